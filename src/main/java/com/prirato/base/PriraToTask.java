/*
 * Sends task-related requests for the current user to a remote service and reports the results
 * through CommonCallback. Every public method follows the same path. It takes the RequestManager
 * singleton and the PriraTo Context, then reads an endpoint from ApiUrls and the fission key from
 * PriraToManager. Only when both are non-empty does it build a parameter map that starts with the
 * cached user token. That map goes through FissionUtil.buildParametersWithSigned to
 * FissionUtil.requestFission, together with a response listener that holds the RequestManager and
 * the caller's callback. Otherwise the callback gets onFailed(-1) at once, on the calling thread.
 * The class keeps no state of its own; the singletons carry it.
 */
package com.prirato.base;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.bean.task.RecentDaysTaskBean;
import com.prirato.base.bean.task.TaskCoinsBean;
import com.prirato.base.bean.task.TaskConfigBean;
import com.prirato.base.bean.task.TaskCountBean;
import com.prirato.base.bean.task.TaskRewardedBean;
import com.prirato.base.http.FissionUtil;
import com.prirato.sdk.core.r9.ApiUrls;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.request.RecentDaysTaskListener;
import com.prirato.sdk.core.request.RequestManager;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.request.TaskCoinsListener;
import com.prirato.sdk.core.request.TaskConfigListListener;
import com.prirato.sdk.core.request.TaskCountListener;
import com.prirato.sdk.core.request.TaskRewardedListener;
import com.prirato.sdk.core.request.TaskRewardedListener2;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PriraToTask {

    /**
     * Lists every task configuration, sending only the cached user token. The callback is handed
     * to TaskConfigListListener, so on the request path this method never calls it directly.
     */
    public static void queryAllTasks(CommonCallback<List<TaskConfigBean>> callback) {
        RequestManager requestManager = RequestManager.getInstance();
        Context context = PriraTo.getContext();
        // requireNonNull runs before the URL and key check, so a null RequestManager throws
        // NullPointerException instead of reaching onFailed.
        Objects.requireNonNull(requestManager);
        String url = ApiUrls.getAllTasksUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        // TextUtils.isEmpty treats null and "" alike, so a missing URL or fission key of either
        // kind means no request is made.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new TaskConfigListListener(requestManager, callback));
        } else {
            // The failure code -1 is reported synchronously, before any network work has started.
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * groupId is sent as decimal text with no range check, so 0 and negative ids still go out, for
     * example as "0" or "-5".
     */
    public static void startQueryTaskCountInfo(String taskType, int groupId, CommonCallback<TaskCountBean> callback) {
        RequestManager requestManager = RequestManager.getInstance();
        Context context = PriraTo.getContext();
        Objects.requireNonNull(requestManager);
        String url = ApiUrls.getTaskCountInfoUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), taskType);
            // Concatenating with the empty string turns the int into text, so groupId 12 becomes
            // "12".
            params.put(StringDecoder.decode(""), "" + groupId);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new TaskCountListener(requestManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Zero is a valid value here and is sent as "0", unlike in startQueryRecentDayTasks. For
     * example, progress 3 with step -1 sends only the progress field, as "3".
     */
    public static void startSubmitTask(String taskId, int progress, int step, CommonCallback<TaskRewardedBean> callback) {
        RequestManager requestManager = RequestManager.getInstance();
        Context context = PriraTo.getContext();
        Objects.requireNonNull(requestManager);
        String url = ApiUrls.getSubmitTaskUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            // taskId is put exactly as given. A null id is stored as a null map value, since
            // HashMap allows null values.
            params.put(StringDecoder.decode(""), taskId);
            // Integer.MIN_VALUE and negative values leave the field out
            if (progress != Integer.MIN_VALUE && progress >= 0) {
                params.put(StringDecoder.decode(""), "" + progress);
            }
            if (step != Integer.MIN_VALUE && step >= 0) {
                params.put(StringDecoder.decode(""), "" + step);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new TaskRewardedListener(requestManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Unlike startSubmitTask, multipy is always sent, even when it is zero or negative. prizeid is
     * put without a check, and the response goes to TaskRewardedListener2 rather than
     * TaskRewardedListener.
     */
    public static void startMultiplyTask(String taskId, String prizeid, int multipy, CommonCallback<TaskRewardedBean> callback) {
        RequestManager requestManager = RequestManager.getInstance();
        Context context = PriraTo.getContext();
        Objects.requireNonNull(requestManager);
        String url = ApiUrls.getMultiplyTaskUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), taskId);
            params.put(StringDecoder.decode(""), prizeid);
            params.put(StringDecoder.decode(""), "" + multipy);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new TaskRewardedListener2(requestManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * days, pageNum and pageSize are each dropped when zero or negative. For example, (id, 7, 0,
     * 20) sends days "7" and pageSize "20" with no pageNum field.
     */
    public static void startQueryRecentDayTasks(String taskId, int days, int pageNum, int pageSize, CommonCallback<RecentDaysTaskBean> callback) {
        RequestManager requestManager = RequestManager.getInstance();
        Context context = PriraTo.getContext();
        Objects.requireNonNull(requestManager);
        String url = ApiUrls.getRecentDayTasksUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), taskId);
            // Only positive values are sent
            if (days > 0) {
                params.put(StringDecoder.decode(""), "" + days);
            }
            if (pageNum > 0) {
                params.put(StringDecoder.decode(""), "" + pageNum);
            }
            if (pageSize > 0) {
                params.put(StringDecoder.decode(""), "" + pageSize);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new RecentDaysTaskListener(requestManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Takes nothing besides the callback: the user token is the only parameter, and
     * TaskCoinsListener handles the response.
     */
    public static void startGetTodayCoins(CommonCallback<TaskCoinsBean> callback) {
        RequestManager requestManager = RequestManager.getInstance();
        Context context = PriraTo.getContext();
        Objects.requireNonNull(requestManager);
        String url = ApiUrls.getTodayCoinsUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new TaskCoinsListener(requestManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

}
