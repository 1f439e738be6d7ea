package com.tornerel.ads.core.api.ad.nativead.layout;

/** Which part of a native ad layout takes clicks. */
public class InteractiveArea {
    private final boolean all;

    private InteractiveArea(boolean all) {
        this.all = all;
    }

    /** The whole layout is clickable. */
    public static InteractiveArea All() {
        return new InteractiveArea(true);
    }

}
