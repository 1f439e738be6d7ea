package com.obtador.tax.core.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prirato.sdk.core.browser.IntentLauncher;

/**
 * Opens an ad's URL with the app that handles it and reports what was done.
 */
public class UrlRouter {
    // The URL is opened by the app that handles it (the browser for web pages).
    public static final int DEFAULT_MODE = 0;

    public final int mode;
    public final UrlCallback callback;

    public UrlRouter(int mode, UrlCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    public void handle(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (IntentLauncher.canHandleIntent(context, new Intent(Intent.ACTION_VIEW, uri))) {
            IntentLauncher.openUri(context, uri, url);
            if (callback != null) {
                callback.onSuccess(url, UrlAction.OPEN_URL);
            }
        } else if (callback != null) {
            callback.onFailure(url, UrlAction.NO_HANDLER);
        }
    }

    public interface UrlCallback {
        void onSuccess(String url, UrlAction urlAction);

        void onFailure(String url, UrlAction urlAction);
    }

    public static class UrlRouterBuilder {
        public int mode = DEFAULT_MODE;
        public UrlCallback callback;

        public UrlRouterBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public UrlRouterBuilder setCallback(UrlCallback callback) {
            this.callback = callback;
            return this;
        }

        public UrlRouter build() {
            return new UrlRouter(mode, callback);
        }
    }
}
