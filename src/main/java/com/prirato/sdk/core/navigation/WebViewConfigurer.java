/*
 * Applies two independent settings to a WebView: third-party cookies are refused through the
 * process-wide CookieManager, and the WebChromeClient is replaced by one that silently handles
 * JavaScript dialogs.
 */
package com.prirato.sdk.core.navigation;

import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.util2.TaggedLogger;
public class WebViewConfigurer {
    public WebViewConfigurer() {
    }

    public static void disableThirdPartyCookies(@NonNull WebView webView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
    }

    public static void suppressJsDialogs(@NonNull WebView webView) {
        // Installing this client replaces any WebChromeClient already set on the view, and setting
        // another client later removes this handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(@NonNull WebView view, @NonNull String url, @NonNull String cause, @NonNull JsResult result) {
                TaggedLogger.debug("WebViews", cause);
                // Each handler logs the dialog message under the WebViews tag, confirms the result
                // and returns true, so no dialog appears and the page carries on as if the user
                // accepted.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(@NonNull WebView view, @NonNull String url, @NonNull String cause, @NonNull JsResult result) {
                TaggedLogger.debug("WebViews", cause);
                // Confirming here lets the page unload without asking the user.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(@NonNull WebView view, @NonNull String url, @NonNull String cause, @NonNull JsResult result) {
                TaggedLogger.debug("WebViews", cause);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(@NonNull WebView view, @NonNull String url, @NonNull String cause, @NonNull String dafaultVale, @NonNull JsPromptResult result) {
                TaggedLogger.debug("WebViews", cause);
                result.confirm();
                return true;
            }
        });
    }
}
