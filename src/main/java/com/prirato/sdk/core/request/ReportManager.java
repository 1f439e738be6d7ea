package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.core.codec.StringDecoder;

import java.util.Map;

/**
 * Lazily created process-wide singleton that queues report posts on ThreadManager, plus a userId
 * that UserInfoUploadTask sets after a successful upload.
 */
public class ReportManager {
    public static ReportManager instance;
    public final String logTag = StringDecoder.decode("");
    public String userId;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public void post(String str, Map<String, Object> map, CommonCallback<Boolean> commonCallback) {
        // An empty URL is dropped silently and the callback is never called.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ThreadManager.getInstance().addTask(new ReportTask(this, map, str, commonCallback));
    }
}
