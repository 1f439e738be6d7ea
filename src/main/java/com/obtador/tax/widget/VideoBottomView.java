package com.obtador.tax.widget;

import android.content.Context;

/** The app bar under the video: the same icon, title, description and CTA row as the end cover. */
public class VideoBottomView extends EndCoverView {

    public VideoBottomView(Context context) {
        super(context);
    }
}
