package com.tornerel.ads.core.internal.impression;

import android.view.View;

/** Called once when a tracked view counts as seen. */
public interface SimpleImpressionInterface {
    void recordImpression(View view);
}
