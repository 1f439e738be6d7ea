/*
 * Sends user account requests for token retrieval, visitor and open-id registration, account and
 * inviter binding, profile, ranking, logout and batch profile lookup. Each method takes the
 * UserSession singleton and the PriraTo Context, reads an endpoint from ApiUrls and a fission key,
 * and checks that both are non-empty. It then passes its parameter map through
 * FissionUtil.buildParametersWithSigned to FissionUtil.requestFission, with a listener that holds
 * the session and the callback. If the URL or key is empty, the callback gets onFailed(-1) at once
 * and nothing is sent. Most methods put the cached user token from PriraToManager first; the two
 * registrations, the ranking and the inviter binding build their maps from other values.
 */
package com.prirato.base;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.http.FissionUtil;
import com.prirato.sdk.core.r9.ApiUrls;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.request.BoolCallbackListener;
import com.prirato.sdk.core.request.BoolResultListener;
import com.prirato.sdk.core.request.LoginRequestListener;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.request.TokenListener;
import com.prirato.sdk.core.request.UserBeanRequestListener;
import com.prirato.sdk.core.request.UserInfoListListener;
import com.prirato.sdk.core.request.UserInfoListener;
import com.prirato.sdk.core.request.UserListListener;
import com.prirato.sdk.core.request.UserLoginListener;
import com.prirato.sdk.core.request.UserSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PriraToUser {

    /**
     * Sends only the cached token and leaves the whole response, including calling the callback,
     * to TokenListener together with the session.
     */
    public static void getUserToken(CommonCallback<UserTokenBean> callback) {
        UserSession userSession = UserSession.getInstance();
        // A null session throws NullPointerException here, before the URL check, so the callback
        // is never told.
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getUserTokenUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new TokenListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * No user token is sent. The map instead carries the current time in milliseconds as decimal
     * text, the visitor type as text and a fixed value from StringDecoder.
     */
    public static void registerVisitor(int visitorType, String deviceId, CommonCallback<UserBean> callback) {
        UserSession userSession = UserSession.getInstance();
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getRegisterVisitorUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), "" + System.currentTimeMillis());
            params.put(StringDecoder.decode(""), "" + visitorType);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // deviceId is optional: a null or empty value leaves its field out rather than sending
            // a blank.
            if (!TextUtils.isEmpty(deviceId)) {
                params.put(StringDecoder.decode(""), deviceId);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new UserLoginListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Like registerVisitor, this sends a timestamp and a fixed value instead of a token. openId
     * and nickname are always put, even if null, while avatarUrl is added only when non-empty. The
     * response goes to LoginRequestListener, not UserLoginListener.
     */
    public static void registerWithWechat(String openId, String nickname, String avatarUrl, CommonCallback<UserBean> callback) {
        UserSession userSession = UserSession.getInstance();
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getRegisterWechatUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), "" + System.currentTimeMillis());
            params.put(StringDecoder.decode(""), nickname);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), openId);
            if (!TextUtils.isEmpty(avatarUrl)) {
                params.put(StringDecoder.decode(""), avatarUrl);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new LoginRequestListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * account, bindType and verify are put without any check, so null or empty values go into the
     * map as they are.
     */
    public static void startBindAccount(String account, String verify, String bindType, CommonCallback<UserBean> callback) {
        UserSession userSession = UserSession.getInstance();
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getBindAccountUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), account);
            params.put(StringDecoder.decode(""), bindType);
            params.put(StringDecoder.decode(""), verify);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new UserBeanRequestListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Unlike the other methods, this reads the fission key from PriraTo.getFissionKey() and
     * identifies the user by PriraTo.getUserId(). It does not use the cached token from
     * PriraToManager.
     */
    public static void bindInviter(String code, CommonCallback<Boolean> callback) {
        UserSession userSession = UserSession.getInstance();
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getBindInviterUrl();
        String fissionKey = PriraTo.getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraTo.getUserId());
            // The invite code is not checked, so an empty code still causes a request.
            params.put(StringDecoder.decode(""), code);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new BoolResultListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    public static void getUserInfo(CommonCallback<UserBean> callback) {
        UserSession userSession = UserSession.getInstance();
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getUserInfoUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new UserInfoListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Sends no user token, only page, size and sort. page and size are sent as decimal text with
     * no range check, so 0 or negative values go out unchanged.
     */
    public static void getUserRanking(int page, int size, String sort, CommonCallback<List<UserBean>> callback) {
        UserSession userSession = UserSession.getInstance();
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getUserRankingUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), "" + page);
            params.put(StringDecoder.decode(""), "" + size);
            params.put(StringDecoder.decode(""), sort);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new UserListListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * The Boolean result comes through BoolCallbackListener. This method itself changes no local
     * session state before or after sending.
     */
    public static void logout(CommonCallback<Boolean> callback) {
        UserSession userSession = UserSession.getInstance();
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getLogoutUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new BoolCallbackListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * users must not be null, because iterator() is called on it once the URL and key check
     * passes. An empty list sends an empty id string.
     */
    public static void getSpecificUsersInfo(List<String> users, CommonCallback<List<SpecificUserInfo>> callback) {
        UserSession userSession = UserSession.getInstance();
        Objects.requireNonNull(userSession);
        Context context = PriraTo.getContext();
        String url = ApiUrls.getSpecificUsersInfoUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            // Join the ids with a separator, then drop the trailing one
            Iterator<String> iterator = users.iterator();
            String joined = "";
            while (iterator.hasNext()) {
                joined = joined + iterator.next() + StringDecoder.decode("");
            }
            // The isEmpty guard keeps substring from getting an end index of -1 when the list is
            // empty. Otherwise exactly one trailing character is cut, whatever the separator's
            // length. For example, ids a and b with a one-character separator s give "asbs", which
            // becomes "asb".
            String userIds = joined.isEmpty() ? joined : joined.substring(0, joined.length() - 1);
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), userIds);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new UserInfoListListener(userSession, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

}
