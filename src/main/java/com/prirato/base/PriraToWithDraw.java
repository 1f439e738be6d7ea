/*
 * Starts two kinds of withdrawal request and queries withdrawal missions for the current user.
 * Each method takes the WithdrawApi singleton and the PriraTo Context, then checks that the
 * ApiUrls endpoint and the PriraToManager fission key are non-empty. If either is empty, it
 * reports onFailed(-1) without sending anything. The two withdrawal calls also read the app's
 * label from PackageManager and send it along with the amount. All three send the cached user
 * token and pass the signed map to FissionUtil.requestFission with a listener that holds
 * WithdrawApi and the callback.
 */
package com.prirato.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.bean.withdraw.WithdrawMissionsBean;
import com.prirato.base.http.FissionUtil;
import com.prirato.sdk.core.r9.ApiUrls;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.request.WithdrawApi;
import com.prirato.sdk.core.request.WithdrawListener;
import com.prirato.sdk.core.request.WithdrawListener2;
import com.prirato.sdk.core.request.WithdrawMissionsListener;

import java.util.HashMap;
import java.util.Objects;

public class PriraToWithDraw {

    /**
     * amount is sent as the caller's string, with no parsing or range check. remark is optional
     * and left out when null or empty, and the response goes to WithdrawListener2.
     */
    public static void startRequestWXWithdraw(String amount, String remark, CommonCallback<WithdrawBean> callback) {
        WithdrawApi withdrawApi = WithdrawApi.getInstance();
        Context context = PriraTo.getContext();
        Objects.requireNonNull(withdrawApi);
        String url = ApiUrls.getWXWithdrawUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            String appName = "";
            try {
                PackageManager packageManager = context.getPackageManager();
                // getApplicationLabel returns a CharSequence, so a label that is not a String
                // makes this cast throw ClassCastException. That exception, and
                // NameNotFoundException from getApplicationInfo, both land in the catch below.
                appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(),
                        0));
            } catch (Exception | Error e) {
                // The app name stays empty if the label can't be read
            }
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), amount);
            params.put(StringDecoder.decode(""), appName);
            if (!TextUtils.isEmpty(remark)) {
                params.put(StringDecoder.decode(""), remark);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new WithdrawListener2(withdrawApi, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * phone and realname are put without a check, while bankType and subbranch are optional and
     * dropped when null or empty. The response goes to WithdrawListener instead of
     * WithdrawListener2.
     */
    public static void startRequestWithdraw(String amount, String phone, String realname, String bankType, String subbranch, CommonCallback<WithdrawBean> callback) {
        WithdrawApi withdrawApi = WithdrawApi.getInstance();
        Context context = PriraTo.getContext();
        Objects.requireNonNull(withdrawApi);
        String url = ApiUrls.getWithdrawUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            // The label lookup runs only after the URL and key check passes, so the failure path
            // does no PackageManager work.
            String appName = "";
            try {
                PackageManager packageManager = context.getPackageManager();
                appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(),
                        0));
            } catch (Exception | Error e) {
                // The app name stays empty if the label can't be read
            }
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), amount);
            params.put(StringDecoder.decode(""), phone);
            params.put(StringDecoder.decode(""), realname);
            params.put(StringDecoder.decode(""), appName);
            if (!TextUtils.isEmpty(bankType)) {
                params.put(StringDecoder.decode(""), bankType);
            }
            if (!TextUtils.isEmpty(subbranch)) {
                params.put(StringDecoder.decode(""), subbranch);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new WithdrawListener(withdrawApi, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Sends only the cached user token and needs no app label, so there is no PackageManager
     * lookup here.
     */
    public static void startQueryWithdraw(CommonCallback<WithdrawMissionsBean> callback) {
        WithdrawApi withdrawApi = WithdrawApi.getInstance();
        Context context = PriraTo.getContext();
        Objects.requireNonNull(withdrawApi);
        String url = ApiUrls.getWithdrawMissionsUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new WithdrawMissionsListener(withdrawApi, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

}
