// Stand-in for the Google Mobile Ads SDK (not served here): the main media of a native ad and its video controller.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public MediaContent() {
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
