package com.ad.crazy.mylibrary.framework;

/**
 * View ids inside one native-ad layout, per network; 0 = the layout has no such view.
 * Filled by whoever registers the layout ({@link AdCrazySDK#registerNativeConfig}).
 */
public class NativeLayoutConfig {
    // MAX (MaxNativeAdViewBinder)
    public int title_text_view_id;
    public int body_text_view;
    public int advertiser_textView;
    public int icon_image_view;
    public int media_view_container;
    public int options_view;
    public int cta_button;

    // AdMob (NativeAdView)
    public int admob_ad_media;
    public int admob_ad_headline;
    public int admob_ad_body;
    public int admob_ad_call_to_action;
    public int admob_ad_app_icon;
    public int admob_ad_price;
    public int admob_ad_stars;
    public int admob_ad_store;
    public int admob_ad_advertiser;

    // TradPlus (NativeAdRenderer)
    public int tp_native_main_image;
    public int tp_mopub_native_main_image;
    public int tp_native_icon_image;
    public int tp_native_title;
    public int tp_native_text;
    public int tp_native_cta_btn;
    public int native_adchoices;

    public int getTitle_text_view_id() {
        return title_text_view_id;
    }

    public int getBody_text_view() {
        return body_text_view;
    }

    public int getAdvertiser_textView() {
        return advertiser_textView;
    }

    public int getIcon_image_view() {
        return icon_image_view;
    }

    public int getMedia_view_container() {
        return media_view_container;
    }

    public int getOptions_view() {
        return options_view;
    }

    public int getCta_button() {
        return cta_button;
    }

    public int getAdmob_ad_media() {
        return admob_ad_media;
    }

    public int getAdmob_ad_headline() {
        return admob_ad_headline;
    }

    public int getAdmob_ad_body() {
        return admob_ad_body;
    }

    public int getAdmob_ad_call_to_action() {
        return admob_ad_call_to_action;
    }

    public int getAdmob_ad_app_icon() {
        return admob_ad_app_icon;
    }

    public int getAdmob_ad_price() {
        return admob_ad_price;
    }

    public int getAdmob_ad_stars() {
        return admob_ad_stars;
    }

    public int getAdmob_ad_store() {
        return admob_ad_store;
    }

    public int getAdmob_ad_advertiser() {
        return admob_ad_advertiser;
    }

    public int getTp_native_main_image() {
        return tp_native_main_image;
    }

    public int getTp_mopub_native_main_image() {
        return tp_mopub_native_main_image;
    }

    public int getTp_native_icon_image() {
        return tp_native_icon_image;
    }

    public int getTp_native_title() {
        return tp_native_title;
    }

    public int getTp_native_text() {
        return tp_native_text;
    }

    public int getTp_native_cta_btn() {
        return tp_native_cta_btn;
    }

    public int getNative_adchoices() {
        return native_adchoices;
    }
}
