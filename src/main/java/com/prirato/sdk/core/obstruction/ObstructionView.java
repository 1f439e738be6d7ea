package com.prirato.sdk.core.obstruction;

import android.view.View;

/** A view found on top of a tracked ad view during a scan. */
public class ObstructionView {
    public final View view;

    public ObstructionView(View view) {
        this.view = view;
    }
}
