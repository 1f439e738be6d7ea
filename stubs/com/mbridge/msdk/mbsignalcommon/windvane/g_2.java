// Stand-in for the Mintegral SDK (not served here): sends a named event with a data string to the page in
// an ad WebView, as a DOM CustomEvent on window (detail = the data). Targets that are not WebViews are ignored.
package com.mbridge.msdk.mbsignalcommon.windvane;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private g_2() {
    }

    public static g_2 a() {
        return INSTANCE;
    }

    public void a(Object target, String event, String data) {
        if (!(target instanceof WebView) || event == null) {
            return;
        }
        final WebView webView = (WebView) target;
        final String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                + ", {detail: " + JSONObject.quote(data == null ? "" : data) + "}));";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
