/*
 * Reacts to three a_2 listener callbacks for an MBTempContainer: each resumes or pauses the
 * container, then builds a small JSON status message, Base64-encodes it and sends it as an
 * onFeedbackAlertStatusNotify event through the g_2 singleton, addressed with the container's d
 * field. All three share this sequence and differ only in the lifecycle call and the status
 * number.
 */
package com.mbridge.msdk.video.bt.module;

import android.util.Base64;

import com.mbridge.msdk.foundation.b.a_2;
import com.mbridge.msdk.foundation.tools.x;
import com.mbridge.msdk.mbsignalcommon.windvane.g_2;

import org.json.JSONObject;

final class MBTempContainer$5 implements a_2 {
    public final MBTempContainer this$0;

    public MBTempContainer$5(MBTempContainer container) {
        this.this$0 = container;
    }

    @Override
    public final void a(final String text) {
        MBTempContainer$5.this.this$0.onResume();
        // If building the JSON throws, this fallback is still encoded and sent, so the notify call
        // happens on every path.
        String payload = "";

        try {
            JSONObject json = new JSONObject();
            // The status key is written only when this controller lookup is non-null; otherwise an
            // empty JSON object is sent.
            if (com.mbridge.msdk.foundation.controller.a.d().f() != null) {
                json.put("status", 2);
            }

            payload = json.toString();
        } catch (Throwable e) {
            x.b(MBTempContainer.a(), e.getMessage(), e);
        }

        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
        payload = Base64.encodeToString(payload.getBytes(), 2);
        g_2.a().a(MBTempContainer$5.this.this$0.d, "onFeedbackAlertStatusNotify", payload);
    }

    @Override
    public final void a() {
        MBTempContainer$5.this.this$0.onPause();
        String payload = "";

        try {
            JSONObject json = new JSONObject();
            if (com.mbridge.msdk.foundation.controller.a.d().f() != null) {
                // Status 1 goes with onPause; the other two callbacks send 2 after onResume.
                json.put("status", 1);
            }

            payload = json.toString();
        } catch (Throwable e) {
            x.b(MBTempContainer.a(), e.getMessage(), e);
        }

        payload = Base64.encodeToString(payload.getBytes(), 2);
        g_2.a().a(MBTempContainer$5.this.this$0.d, "onFeedbackAlertStatusNotify", payload);
    }

    @Override
    public final void b() {
        MBTempContainer$5.this.this$0.onResume();
        String payload = "";

        try {
            JSONObject json = new JSONObject();
            if (com.mbridge.msdk.foundation.controller.a.d().f() != null) {
                json.put("status", 2);
            }

            payload = json.toString();
        } catch (Throwable e) {
            x.b(MBTempContainer.a(), e.getMessage(), e);
        }

        payload = Base64.encodeToString(payload.getBytes(), 2);
        g_2.a().a(MBTempContainer$5.this.this$0.d, "onFeedbackAlertStatusNotify", payload);
    }
}
