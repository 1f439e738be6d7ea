package com.obtador.tax.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The VideoView inside NathMediaView's layout. */
public class CustomViedoView extends VideoView {

    public CustomViedoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
