/*
 * NativeLoadAdLoader attaches this callback to native ads with video. At video end it only calls
 * the base method.
 */
package com.prirato.sdk.core.nativead;

import com.google.android.gms.ads.VideoController;

public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
