// Stand-in for the Mintegral SDK (not served here): feedback-alert callback interface (obfuscated name as
// the caller writes it). Implemented by com.mbridge.msdk.video.bt.module.MBTempContainer$5.
package com.mbridge.msdk.foundation.b;

public interface a_2 {
    void a(String text);

    void a();

    void b();
}
