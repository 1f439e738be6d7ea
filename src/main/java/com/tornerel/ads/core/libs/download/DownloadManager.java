package com.tornerel.ads.core.libs.download;

import android.content.Context;

/** The SDK's download manager; init keeps the application context for later downloads. */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private Context context;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
