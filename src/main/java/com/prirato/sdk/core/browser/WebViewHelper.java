/*
 * Configures a WebView so that third-party cookies are refused and JavaScript alert, confirm,
 * prompt and before-unload dialogs are logged and confirmed without being shown.
 */
package com.prirato.sdk.core.browser;

import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prirato.sdk.core.util2.TaggedLogger;
/**
 * WebView帮助类
 */
public class WebViewHelper {
    public static void disableThirdPartyCookies(final WebView webView) {
        // Goes through the process-wide CookieManager but applies to this WebView only;
        // first-party cookies are not affected.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
    }

    /**
     * 拦截js的alert/confirm/prompt/beforeunload，只记录日志并直接确认，不展示弹窗
     */
    public static void setJsDialogHandler(final WebView webView) {
        // Replaces any WebChromeClient already set on the view, so a client set earlier no longer
        // receives any chrome callbacks.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                TaggedLogger.debug("WebViews", message);
                // Returning true tells WebView the app handles the dialog, so the page's script
                // stays blocked until the result is confirmed or cancelled.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                TaggedLogger.debug("WebViews", message);
                // The page's confirm() gets true, as if OK had been pressed.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                TaggedLogger.debug("WebViews", message);
                // The no-argument confirm is used, so defaultValue is not passed back to the page.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                TaggedLogger.debug("WebViews", message);
                // Confirming lets the navigation go ahead, as if leaving the page had been chosen.
                result.confirm();
                return true;
            }
        });
    }
}
