/*
 * Builds the view for one TradPlus native ad. It inflates the given layout resource and fills the
 * media, icon, title, subtitle, call-to-action and AdChoices slots, whose view ids come from
 * NativeLayoutConfig. A slot is filled only when the view exists in the layout and the ad supplies
 * a matching asset, with fixed fallbacks for the icon and AdChoices. The filled views are then
 * passed to the base class setters. Any exception during rendering is logged and gives a null
 * view.
 */
package com.prirato.sdk.core.nativead;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.crazy.mylibrary.R;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.common.Logger2;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.common.TPImageLoader;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

public final class NativeAdRenderer extends TPNativeAdRender {
    public final int layoutResId; //  Layout id
    public final Activity activity;
    public final NativeLayoutConfig layoutConfig;
    /**
     * Read only to try the mbridge AdChoices view before the generic fallbacks.
     */
    public final TPCustomNativeAd customAd;

    @Override
    public final ViewGroup createAdLayoutView() {
        // A negative id is only logged, and inflation is still attempted with it.
        if (layoutResId < 0) {
            Logger2.debug(StringDecoder.decode(""));
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflating with a null parent leaves the root unattached, so the caller places the
        // returned layout itself.
        ViewGroup ad_layout = (ViewGroup) layoutInflater.inflate(layoutResId, null);
        return ad_layout;
    }

    @Override
    public final ViewGroup renderAdView(TPNativeAdView tpNativeAdView) {
        try {
            ViewGroup ad_layout = createAdLayoutView();

            // With no native ad view, the bare inflated layout is returned and no views are
            // registered.
            if (tpNativeAdView != null) {
                ImageView imageView = null;
                View mediaView = tpNativeAdView.getMediaView();
                Drawable mainImage = tpNativeAdView.getMainImage();
                String mainImageUrl = tpNativeAdView.getMainImageUrl();
                // For the main image, a media view wins over a drawable, and a drawable over a
                // URL. When the media view is used, imageView stays null, so setImageView below
                // receives null.
                if (mediaView != null) {
                    ViewGroup mediaLayout = (ViewGroup) ad_layout.findViewById(layoutConfig.getTp_native_main_image());
                    if (mediaLayout != null) {
                        // -1 is MATCH_PARENT in both directions, so the media view fills its slot.
                        mediaLayout.addView(mediaView, new ViewGroup.LayoutParams(-1, -1));
                    }
                } else if (mainImage != null) {
                    imageView = ad_layout.findViewById(layoutConfig.getTp_mopub_native_main_image());
                    if (imageView != null) {
                        imageView.setImageDrawable(mainImage);
                    }
                } else if (mainImageUrl != null) {
                    imageView = ad_layout.findViewById(layoutConfig.getTp_mopub_native_main_image());
                    if (imageView != null) {
                        TPImageLoader.getInstance().loadImage(imageView, mainImageUrl);
                    }
                }

                ImageView icon = null;
                // The icon slot may be a container or an ImageView. A container gets a new
                // ImageView for a drawable, URL or default, or else the ad's own icon view. An
                // ImageView slot tries the ad's icon view first.
                View icon_layout = ad_layout.findViewById(layoutConfig.getTp_native_icon_image());
                if (icon_layout instanceof ViewGroup) {
                    if (tpNativeAdView.getIconImage() != null) {
                        icon = new ImageView(activity);
                        icon.setImageDrawable(tpNativeAdView.getIconImage());
                        ((ViewGroup) icon_layout).addView(icon);
                    } else if (tpNativeAdView.getIconImageUrl() != null) {
                        icon = new ImageView(activity);
                        TPImageLoader.getInstance().loadImage(icon, tpNativeAdView.getIconImageUrl());
                        ((ViewGroup) icon_layout).addView(icon);
                    } else if (tpNativeAdView.getIconView() == null) {
                        icon = new ImageView(activity);
                        icon.setImageResource(R.drawable.default_icon_ad);
                        ((ViewGroup) icon_layout).addView(icon);
                    } else {
                        ((ViewGroup) icon_layout).addView(tpNativeAdView.getIconView());
                    }
                } else if (icon_layout instanceof ImageView) {
                    icon = (ImageView) icon_layout;

                    if (tpNativeAdView.getIconView() != null) {
                        NativeAdBase.copyLayout(icon, tpNativeAdView.getIconView());
                    } else if (tpNativeAdView.getIconImage() != null) {
                        icon.setImageDrawable(tpNativeAdView.getIconImage());
                    } else if (tpNativeAdView.getIconImageUrl() != null) {
                        TPImageLoader.getInstance().loadImage(icon, tpNativeAdView.getIconImageUrl());
                    } else
                        icon.setImageResource(R.drawable.default_icon_ad);
                }

                TextView headline = ad_layout.findViewById(layoutConfig.getTp_native_title());
                if (headline != null && tpNativeAdView.getTitle() != null) {
                    headline.setText(tpNativeAdView.getTitle());
                }

                TextView body = ad_layout.findViewById(layoutConfig.getTp_native_text());
                String content = tpNativeAdView.getSubTitle();
                if (body != null && content != null) {
                    body.setText(content);
                }

                TextView call_to_action = ad_layout.findViewById(layoutConfig.getTp_native_cta_btn());
                String action = tpNativeAdView.getCallToAction();
                // A null or empty call to action is replaced by a decoded default string, so the
                // button is not left blank.
                if (TextUtils.isEmpty(action)) {
                    action = StringDecoder.decode("");
                }
                if (call_to_action != null && action != null) {
                    call_to_action.setText(action);
                }
                ViewGroup adchoiceLayout = ad_layout.findViewById(layoutConfig.getNative_adchoices());
                if (adchoiceLayout != null) {
                    boolean done = false;
                    // The order is the mbridge AdChoices view, then the ad's AdChoices drawable,
                    // then its URL, then an empty container.
                    if (NativeAdManager2.addAdChoice(adchoiceLayout, this.customAd, activity)) {
                        done = true;
                    }
                    if (!done) {
                        Drawable choiceImage = tpNativeAdView.getAdChoiceImage();
                        String choiceUrl = tpNativeAdView.getAdChoiceUrl();
                        Logger2.debug(StringDecoder.decode("") + choiceImage);
                        Logger2.debug(StringDecoder.decode("") + choiceUrl);

                        if (choiceImage != null) {
                            ImageView adchoiceImg = new ImageView(activity);
                            adchoiceImg.setImageDrawable(choiceImage);
                            adchoiceLayout.addView(adchoiceImg);
                        } else if (choiceUrl != null) {
                            ImageView adchoiceImg = new ImageView(activity);
                            TPImageLoader.getInstance().loadImage(adchoiceImg, choiceUrl);
                            adchoiceLayout.addView(adchoiceImg);
                        } else {
                            FrameLayout frameLayout = new FrameLayout(activity);
                            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                            // This converts 20dp to pixels with rounding. Example: density 2.75
                            // gives 55.5, which truncates to 55 px.
                            int height = (int) (dm.density * 20 + 0.5f);
                            adchoiceLayout.addView(frameLayout, ViewGroup.LayoutParams.WRAP_CONTENT, height);
                            // The empty 20dp-high frame is handed to the base class as the
                            // AdChoices container when the ad supplies no image or URL.
                            setAdChoicesContainer(frameLayout, false);
                        }
                    }
                }
                // Null views are passed as well, for example imageView when a media view was used
                // or when the layout lacks a slot.
                setImageView(imageView, true);
                setIconView(icon, true);
                setTitleView(headline, true);
                setSubTitleView(body, true);
                setCallToActionView(call_to_action, true);
            }

            return ad_layout;
        } catch (Exception e) {
            // Any failure while rendering is only logged. The method then returns null instead of
            // a partly built layout.
            Logger2.debug(StringDecoder.decode("") + e);
        }
        return null;
    }

    public NativeAdRenderer(int layoutResId, Activity activity, NativeLayoutConfig layoutConfig, TPCustomNativeAd customAd) {
        super();
        this.layoutResId = layoutResId;
        this.activity = activity;
        this.layoutConfig = layoutConfig;
        this.customAd = customAd;
    }
}
