// Stand-in for the AppLovin MAX SDK (not served here): the view a native ad is shown in, built from a binder.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Inflates the binder's layout into itself and looks up the parts by the binder's ids. A part
 * whose id is 0, that the layout lacks, or that has another view type is returned as null.
 */
public class MaxNativeAdView extends FrameLayout {
    private final View mainView;
    private final TextView titleTextView;
    private final TextView bodyTextView;
    private final ImageView iconImageView;
    private final Button callToActionButton;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Activity activity) {
        super(activity);
        if (binder.layoutId != 0) {
            mainView = LayoutInflater.from(activity).inflate(binder.layoutId, this, false);
            addView(mainView);
        } else {
            mainView = null;
        }
        titleTextView = find(binder.titleTextViewId, TextView.class);
        bodyTextView = find(binder.bodyTextViewId, TextView.class);
        iconImageView = find(binder.iconImageViewId, ImageView.class);
        callToActionButton = find(binder.callToActionButtonId, Button.class);
    }

    private <T extends View> T find(int id, Class<T> type) {
        if (mainView == null || id == 0) {
            return null;
        }
        View view = mainView.findViewById(id);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    public View getMainView() {
        return mainView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
