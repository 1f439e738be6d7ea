package com.tornerel.ads.core.api.ad;

/** Where the Unity ad container sits on screen. */
public final class UnityAdPosition {
    public static final int TOP_LEFT = 0;
    public static final int TOP_CENTER = 1;
    public static final int TOP_RIGHT = 2;
    public static final int CENTER = 3;
    public static final int BOTTOM_LEFT = 4;
    public static final int BOTTOM_CENTER = 5;
    public static final int BOTTOM_RIGHT = 6;

    private static final String[] DESC = {"TopLeft", "TopCenter", "TopRight", "Center",
            "BottomLeft", "BottomCenter", "BottomRight"};

    private UnityAdPosition() {
    }

    public static String getDesc(int position) {
        return position >= 0 && position < DESC.length ? DESC[position] : "Unknown(" + position + ")";
    }
}
