// Stand-in for the TradPlus ad SDK (not served here): base class of an app-supplied native ad renderer.
// The subclass builds the ad layout from a TPNativeAdView and marks which of its views take clicks; a
// click on such a view is passed to the rendered ad's root view, which reports it (see TPCustomNativeAd).
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

public abstract class TPNativeAdRender {

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView nativeAdView);

    public void setImageView(View view, boolean clickable) {
        registerClick(view, clickable);
    }

    public void setIconView(View view, boolean clickable) {
        registerClick(view, clickable);
    }

    public void setTitleView(View view, boolean clickable) {
        registerClick(view, clickable);
    }

    public void setSubTitleView(View view, boolean clickable) {
        registerClick(view, clickable);
    }

    public void setCallToActionView(View view, boolean clickable) {
        registerClick(view, clickable);
    }

    /** Where the network's ad-choices badge would go; no network runs here, so nothing is placed. */
    public void setAdChoicesContainer(FrameLayout container, boolean clickable) {
    }

    private static void registerClick(View view, boolean clickable) {
        if (view == null || !clickable) {
            return;
        }
        view.setOnClickListener(v -> {
            // Hand the click to the nearest ancestor that listens for clicks (the shown ad's root).
            ViewParent parent = v.getParent();
            while (parent instanceof View) {
                View ancestor = (View) parent;
                if (ancestor.hasOnClickListeners()) {
                    ancestor.performClick();
                    return;
                }
                parent = ancestor.getParent();
            }
        });
    }
}
