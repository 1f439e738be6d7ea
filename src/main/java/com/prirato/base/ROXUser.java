/*
 * Static user-account API. Most methods build a request task on the ReportManager singleton and
 * queue it on ThreadManager, so they return at once and results arrive later through the
 * CommonCallback. The exceptions are these: startVirtualBind launches VirtualActivity and hands it
 * the callback through a static field; virtualRegister chooses between two register tasks based on
 * locally stored values; updateUserInfo completes synchronously through PriraTo; and the three
 * bindInviter methods post directly with ReportManager.post.
 */
package com.prirato.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prirato.base.activity.VirtualActivity;
import com.prirato.base.bean.user.QttUserInfo;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.core.request.BaseParamsPostTask;
import com.prirato.sdk.core.request.CommonUtils;
import com.prirato.sdk.core.request.GuestLoginTask;
import com.prirato.sdk.core.request.LoginTask;
import com.prirato.sdk.core.request.LogoutRequest;
import com.prirato.sdk.core.request.QttUserInfoRequest;
import com.prirato.sdk.core.request.ReportManager;
import com.prirato.sdk.core.request.SessionPostTask;
import com.prirato.sdk.core.request.UserIdTask;
import com.prirato.sdk.core.request.UserInfoTask;
import com.prirato.sdk.core.request.UserInfoTask2;
import com.prirato.sdk.core.request.UserInfoUploadTask;
import com.prirato.sdk.core.request.UserLoginRequest;
import com.prirato.sdk.core.request.UserRegisterRequest;
import com.prirato.sdk.core.request.VerifyTask;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util.PreferenceStore;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

/**
 * @description 在RichOX提供的功能中，可以通过LP进行特定用户的登录以及账户绑定的操作。
 * 该类封装了对于用户相关的功能。
 */
public class ROXUser {
    /**
     * 此接口用于根据用户微信信息进行账户注册登录操作
     *
     * @param wechatCode 用户微信信息
     * @param callback 回调函数实例化
     */
    public static void registerWithWechat(String wechatCode, final String appId, final CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        // The callback is handed to the task; this method never calls it directly.
        ThreadManager.getInstance().addTask(new LoginTask(manager, wechatCode, appId, callback));
    }

    /**
     * 此接口用于根据用户Facebook信息进行账户注册登录操作
     *
     * @param accessToken Facebook授权信息
     * @param callback 回调函数实例化
     */
    public static void registerWithFacebook(final String accessToken,final String appId, final CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        ThreadManager.getInstance().addTask(new UserInfoTask(manager, accessToken, appId, callback));
    }

    /**
     * 此接口用于根据用户谷歌信息进行账户注册登录操作
     *
     * @param accessToken 谷歌授权信息
     * @param callback 回调函数实例化
     */
    public static void registerWithGoogle(final String accessToken,final CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        // Unlike the WeChat and Facebook variants, this path passes no app id.
        ThreadManager.getInstance().addTask(new GuestLoginTask(manager, accessToken, callback));
    }

    /**
     * 访客注册接口.
     *
     * @param callback 回调函数实例化
     */
    public static void registerVisitor(final String userName,final CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        // virtualRegister queues this same task with an empty user name when it falls back to
        // visitor registration.
        ThreadManager.getInstance().addTask(new UserInfoUploadTask(manager, userName, callback));
    }

    /**
     * 此接口用于进行用户登出操作
     *
     * @param callback 回调函数实例化
     */
    public static void logout(final CommonCallback<Boolean> callback) {
        ReportManager manager = ReportManager.getInstance();
        ThreadManager.getInstance().addTask(new LogoutRequest(manager, callback));
    }

    /**
     * 此接口用于获取当前用户信息
     *
     * @param callback 回调函数实例化
     */
    public static void getUserInfo(final CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        // This shares UserIdTask with getSpecialUserInfo, passing an empty tracking id where that
        // method passes the caller's id.
        ThreadManager.getInstance().addTask(new UserIdTask(manager, "", callback));
    }

    /**
     * 此接口用于获取指定用户的信息
     *
     * @param callback 回调函数实例化
     */
    public static void getSpecialUserInfo(String trackingId, final CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        ThreadManager.getInstance().addTask(new UserIdTask(manager, trackingId, callback));
    }

    /**
     * 此接口用于进行绑定账户的交互流程
     *
     * @param appId APP ID
     * @param nonce Nonce
     * @param popup Popup
     * @param callback 回调函数实例化
     */
    public static void startBindAccount(final String appId,
                                        final String nonce,
                                        final String popup,
                                        final CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        // The task takes the nonce before the app id, which is the reverse of this method's
        // parameter order.
        ThreadManager.getInstance().addTask(new SessionPostTask(manager, nonce, appId, popup, callback));
    }

    /**
     * 启动溯源的交互流程
     *
     * @param callback 回调函数实例化
     */
    public static void startRetrieveInviter(final CommonCallback<ROXUserInfo> callback){
        ReportManager manager = ReportManager.getInstance();
        ThreadManager.getInstance().addTask(new UserInfoTask2(manager, callback));
    }

    public static void startVirtualBind(final CommonCallback<ROXUserInfo> callback) {
        // The callback goes into a static field before the activity starts so VirtualActivity can
        // reach it. A second call before the first flow finishes overwrites it.
        VirtualActivity.callback = callback;
        Intent activityIntent = new Intent();
        activityIntent.setClass(PriraTo.getContext(), VirtualActivity.class);
        // The stored context is the application context, not an Activity, and starting an activity
        // from such a context requires FLAG_ACTIVITY_NEW_TASK.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(PriraTo.getContext(), activityIntent);
    }

    public static void registerVirtualWechat(String openId, String unionId, String nickName, CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        ThreadManager.getInstance().addTask(new UserRegisterRequest(manager, openId, unionId, nickName, callback));
    }

    public static void virtualRegister(final CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        String prefName = StringDecoder.decode("");
        try {
            // All three values are read from the same preference file. Any Exception or Error
            // during these reads or the queuing below is reported as code 5901.
            String nickName = PreferenceStore.getInstance().getString2(PriraTo.getContext(), prefName, StringDecoder.decode(""));
            String openId = PreferenceStore.getInstance().getString2(PriraTo.getContext(), prefName, StringDecoder.decode(""));
            String unionId = PreferenceStore.getInstance().getString2(PriraTo.getContext(), prefName, StringDecoder.decode(""));
            TaggedLogger.debug(manager.logTag, StringDecoder.decode("") + nickName);
            TaggedLogger.debug(manager.logTag, StringDecoder.decode("") + openId);
            TaggedLogger.debug(manager.logTag, StringDecoder.decode("") + unionId);
            // 本地已保存微信信息时按虚拟微信注册，否则按访客注册
            if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(unionId)) {
                TaggedLogger.debug(manager.logTag, StringDecoder.decode(""));
                ThreadManager.getInstance().addTask(new UserRegisterRequest(manager, openId, unionId, nickName, callback));
            } else {
                TaggedLogger.debug(manager.logTag, StringDecoder.decode(""));
                // The fallback runs if any one of the three values is empty, and it sends an empty
                // user name.
                ThreadManager.getInstance().addTask(new UserInfoUploadTask(manager, "", callback));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(5901, StringDecoder.decode(""));
        }
    }

    public static void bindVirtualWechat(String openId, String unionId, String nickName, CommonCallback<ROXUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        // This takes the same three arguments as registerVirtualWechat but queues a login request
        // instead of a register request.
        ThreadManager.getInstance().addTask(new UserLoginRequest(manager, openId, unionId, nickName, callback));
    }

    public static void qttUserInfoQuery(final CommonCallback<QttUserInfo> callback) {
        ReportManager manager = ReportManager.getInstance();
        ThreadManager.getInstance().addTask(new QttUserInfoRequest(manager, callback));
    }

    public static void getAPAuthInfo(final CommonCallback<String> callback){
        ReportManager manager = ReportManager.getInstance();
        ThreadManager.getInstance().addTask(new BaseParamsPostTask(manager, callback));
    }

    public static void bindWallet(String status, String description, CommonCallback<Boolean> callback) {
        ReportManager manager = ReportManager.getInstance();
        ThreadManager.getInstance().addTask(new VerifyTask(manager, status, description, callback));
    }

    public static void updateUserInfo(String userId, String countryCode, CommonCallback<Boolean> callback) {
        ReportManager manager = ReportManager.getInstance();
        // Both values must be non-empty. The id is then set on ReportManager and passed to
        // PriraTo.setUserId, which may send a user report, and success is returned synchronously.
        // Otherwise the callback fails with code 5913.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(countryCode)) {
            manager.userId = userId;
            PriraTo.setUserId(userId);
            PriraTo.setCountryCode(countryCode);
            callback.onSuccess(Boolean.TRUE);
        } else {
            callback.onFailed(5913, StringDecoder.decode(""));
        }
    }

    public static void bindInviter(String userId, CommonCallback<Boolean> callback) {
        ReportManager manager = ReportManager.getInstance();
        // Unlike the task-based methods, this posts straight through ReportManager.post with a
        // one-entry map. The endpoint path is appended to the shared base URL.
        String url = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), userId);
        manager.post(url, params, callback);
    }

    public static void bindInviterByLpFission(String lpCode, CommonCallback<Boolean> callback) {
        ReportManager manager = ReportManager.getInstance();
        String url = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        // The code is parsed as query parameters. A null result is replaced by an empty map, so
        // the post still goes out, just with no parameters.
        HashMap<String, Object> params = CommonUtils.parseQueryParams(lpCode);
        manager.post(url, params == null ? new HashMap<>() : params, callback);
    }

    public static void bindInviterByExtend(String extra, CommonCallback<Boolean> callback) {
        ReportManager manager = ReportManager.getInstance();
        String url = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> params = CommonUtils.parseQueryParams(extra);
        // This uses the same parsing and empty-map fallback as bindInviterByLpFission, applied to
        // the extra string against its own endpoint.
        manager.post(url, params == null ? new HashMap<>() : params, callback);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("");
        // A null intent makes this return silently, so nothing starts and the stored
        // VirtualActivity callback is never reached.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
