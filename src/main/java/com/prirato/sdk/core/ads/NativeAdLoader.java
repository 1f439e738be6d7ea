/*
 * Requests one native ad from the exchange, turns the first bid of the reply into a NativeAdData,
 * and later renders and tracks it once the app binds it to its views. loadAd posts the request and
 * hands a successful body to parseResponse, which stamps the loader's app id, tag id and mute flag
 * onto the bid, reports the load, and calls buildNativeAd to copy text, trackers, the media kind
 * and an ad-choice icon into the data object. NativeAdData is an inner class: it uses the loader's
 * context and writes parsed video data into the loader's exchangeAd field, so all ads built by one
 * loader share that field. bindView renders the media, then wires visibility and touch checks that
 * send the impression, bill and click trackers.
 */
package com.prirato.sdk.core.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obtador.tax.MediaView;
import com.obtador.tax.R;
import com.obtador.tax.core.InteractionChecker;
import com.obtador.tax.http.HttpDispatcher;
import com.obtador.tax.http.JsonRequest;
import com.obtador.tax.http.RequestParams;
import com.obtador.tax.openrtp.response.ImageResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.obtador.tax.widget.NathCustomVideoView;
import com.prirato.sdk.core.adcallbacks.AdError2;
import com.prirato.sdk.core.config.AdSettings;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.session.RequestSession;
import com.prirato.sdk.core.request.AdRequestBody;
import com.prirato.sdk.core.request.AdRequestBuilder;
import com.prirato.sdk.core.model.AppInfo;
import com.prirato.sdk.core.model.VideoAdData;
import com.prirato.sdk.core.model.VideoAdDataParser;
import com.prirato.sdk.core.report.EventReporter;
import com.prirato.sdk.core.tracking.ClickHandler;
import com.prirato.sdk.core.util.DisplayUtils;
import com.prirato.sdk.core.util.ImageLoader;
import com.prirato.sdk.core.util.PackageUtil;
import com.prirato.sdk.core.util.ResourceUtil;
import com.prirato.sdk.core.util.TemplateUtils;
import com.prirato.sdk.core.util.ThreadUtils;
import com.prirato.sdk.core.util.UrlOpener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdLoader {
    public final String tag = "ExchangeNativeAd";
    public Context context;
    /**
     * Video data parsed in renderMedia for a video ad; each NativeAdData of this loader that
     * renders a video overwrites it.
     */
    public VideoAdData exchangeAd;

    public String appId;
    public String tagId;
    public float scale;
    /**
     * Copied onto each bid as parseResponse reads it, so a change only affects responses parsed
     * afterwards.
     */
    public boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public NativeAdLoader(Context context, String appId, String tagId, float scale) {
        this.context = context;
        this.appId = appId;
        this.tagId = tagId;
        this.scale = scale;
    }

    /**
     * Appends list to target; a null target, or a null or empty list, leaves target unchanged.
     */
    public static void addAllIfNotEmpty(List<String> target, List<String> list) {
        if (target != null && list != null && !list.isEmpty()) {
            target.addAll(list);
        }
    }


    /**
     * Sends a native-type POST built from this loader's app id and tag id. startTime is used only
     * to measure load time for the LOAD_SUCCESS event; with a null callback the result is dropped.
     */
    public void loadAd(final AdLoadCallback callback, final long startTime) {
        RequestParams params = new RequestParams(JsonRequest.RequestHelper.Method.POST);
        params.setUrl(AdRequestBuilder.getUrl(context));
        params.setHeaders(AdRequestBuilder.getHeaders());
        params.setParams(AdRequestBody.build(context, appId, tagId));
        params.setType("native");
        HttpDispatcher.send(params, new HttpDispatcher.MessageCallback() {
            @Override
            public void onComplete(int code, String msg, String body) {
                // A code of 0 from the dispatcher means a body arrived; any other code is mapped
                // to an ad error and parsing is skipped.
                if (code == 0) {
                    parseResponse(body, callback, startTime);
                } else {
                    if (callback != null) {
                        callback.onAdLoadFailed(HttpErrorMapper.mapHttpStatusToError(code));
                    }
                }
            }
        });
    }

    /**
     * Only the first bid of the first item in the reply is used. An empty body fails with NO
     * CONTENT and a missing bid with NO BID; otherwise the bid gets this loader's app id, tag id
     * and mute flag before the load is reported.
     */
    public final void parseResponse(String resp, AdLoadCallback callback, long startTime) {
        if (TextUtils.isEmpty(resp)) {
            if (callback != null) {
                callback.onAdLoadFailed(AdError2.ofCode1("NO CONTENT"));
            }
            return;
        }
        try {
            Bid bid = RequestSession.fromJson(new JSONObject(resp)).getItem(0).getBid(0);
            if (bid != null) {
                bid.setAppId(appId);
                bid.setTagId(tagId);
                bid.setMuteStatus(muted);
                // The extra carries elapsed milliseconds, e.g. a startTime of 1000 and a current
                // time of 1350 give 350.
                EventReporter.reportEvent(context, EventReporter.buildEventInfo(bid), "LOAD_SUCCESS",
                        EventReporter.buildExtra(System.currentTimeMillis() - startTime, null));
            } else {
                if (callback != null){
                    callback.onAdLoadFailed(AdError2.ofCode1("NO BID"));
                }
                return;
            }

            // buildNativeAd returns null when the bid has no native response, and that null is
            // what onAdLoaded receives.
            NativeAdData adData = buildNativeAd(context, bid);
            if (callback != null) {
                callback.onAdLoaded(adData);
            }
        } catch (Exception e) {
            // Malformed JSON maps to PARSE_AD_ERROR; any other exception raised while reading the
            // reply or building the ad maps to UNKNOWN_ERROR.
            if (e instanceof JSONException) {
                if (callback != null) {
                    callback.onAdLoadFailed(AdError2.ofCode1("PARSE_AD_ERROR"));
                }
            } else {
                if (callback != null) {
                    callback.onAdLoadFailed(AdError2.ofCode1("UNKNOWN_ERROR"));
                }
            }
        }
    }

    /**
     * Fills a NativeAdData from the bid: title, description and call to action, the icon, the
     * bid's click, impression and bill trackers, its click action and price, then the media kind.
     * Returns null for a null bid or one without a native response.
     */
    public NativeAdLoader.NativeAdData buildNativeAd(Context context, Bid bid) {
        NativeAdLoader.NativeAdData adData = new NativeAdLoader.NativeAdData();
        if (bid == null) {
            return null;
        }
        NativeResponse nativeResponse = bid.getNativeResponse();
        if (nativeResponse == null) {
            return null;
        }
        adData.bid = bid;
        adData.title = nativeResponse.getTitle();
        adData.description = nativeResponse.getDesc();
        adData.callToAction = adData.bid.getCTA();
        // Without call-to-action text from the bid, a localized string is looked up by resource
        // name instead.
        if (TextUtils.isEmpty(adData.callToAction)) {
            if (adData.ctaType == 0) {
                adData.callToAction = ResourceUtil.getStringByName(context, "nath_tax_ads_know_more");
            } else if (adData.ctaType == 1) {
                if (PackageUtil.isPackageLaunchable(this.context, adData.bid.getAppResponse().getPackageName())) {
                    adData.callToAction = ResourceUtil.getStringByName(context, "nath_tax_ads_open_direct");
                } else {
                    adData.callToAction = ResourceUtil.getStringByName(context, "nath_tax_ads_download_direct");
                }
            } else {
                adData.callToAction = ResourceUtil.getStringByName(context, "nath_tax_ads_know_more");
            }

        }
        adData.iconUrl = adData.bid.getIconUrl();
        // Icon and main image are preloaded here so their loading starts before the ad is bound.
        ImageLoader.preload(adData.getIconUrlValue());
        addAllIfNotEmpty(adData.clickTrackers, adData.bid.getClickTracker());
        addAllIfNotEmpty(adData.impressionTrackers, adData.bid.getImpTracker());
        addAllIfNotEmpty(adData.billTrackers, adData.bid.getBillTracker());

        adData.ctaType = adData.bid.getClickAction();
        adData.rating = adData.bid.getPrice();

        // build the ad choice icon on the main thread
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // The icon is a 14dp square whose click opens the ad-choice URL. adView is set
                    // only when this runnable runs, after buildNativeAd has returned, so it can
                    // still be null right after load; any exception here leaves it null.
                    ImageView adChoiceView = new ImageView(NativeAdLoader.this.context);
                    adChoiceView.setImageResource(R.drawable.nath_tax_ic_privacy);
                    int padding = DisplayUtils.dpToPx(NativeAdLoader.this.context, 14F);
                    ViewGroup.LayoutParams parmas = new ViewGroup.LayoutParams(padding, padding);
                    adChoiceView.setLayoutParams(parmas);
                    adChoiceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlOpener.handleUrl(context, AdSettings.getAdChoiceUrl(), "ad_choice");
                        }
                    });
                    adData.adView = adChoiceView;
                } catch (Exception e) {
                }

            }
        });

        // Media kind: a video in the native response wins (adType 2), else the first image if it
        // is non-null, else the bid's own image (both adType 1). With none of these adType stays 0
        // and renderMedia adds nothing to the media view.
        ArrayList<ImageResponse> images = nativeResponse.getImages();
        if (nativeResponse.getVideo() != null) {
            adData.bid = bid;
            adData.adType = 2;
        } else if (images != null && !images.isEmpty() && images.get(0) != null) {
            adData.imageUrl = images.get(0).getImageUrl();
            adData.adType = 1;
            ImageLoader.preload(adData.getImageUrl3());
        } else if (bid.getImage() != null) {
            adData.imageUrl = bid.getImage();
            adData.adType = 1;
            ImageLoader.preload(adData.getImageUrl3());
        }
        return adData;
    }

    public interface AdLoadCallback {
        void onAdLoaded(NativeAdData data);

        void onAdLoadFailed(AdError2 error);
    }


    /**
     * One loaded native ad: its text, trackers, media kind and the state of its tracking. The
     * flags impressed, clicked and billed make each tracker batch go out at most once per
     * instance.
     */
    public class NativeAdData {
        public String title;
        public String description;
        public String callToAction;
        public int ctaType;
        public String landingUrl;

        public ArrayList<String> clickTrackers = new ArrayList<>();
        public ArrayList<String> impressionTrackers = new ArrayList<>();
        public ArrayList<String> billTrackers = new ArrayList<>();
        public boolean impressed;
        public boolean clicked;
        public boolean billed;
        public Bid bid;
        /**
         * One touch record shared by all click views; each tap overwrites it before the click
         * trackers are filled from it.
         */
        public AppInfo coordinates = new AppInfo();

        public String iconUrl;
        public String imageUrl;
        public float rating;
        public String subtitle;
        public String price;
        public View adView;
        public InteractionChecker interactionChecker;
        public int videoWidth;
        /**
         * 0 for no media, 1 for an image, 2 for a video, as chosen in buildNativeAd.
         */
        public int adType;

        public NativeAdData() {

        }

        /**
         * Parses the trimmed price string, e.g. " 1.25 " gives 1.25; null or empty gives 0, and
         * text that is not a number throws NumberFormatException.
         */
        public double getPriceAsDouble() {
            if (!TextUtils.isEmpty(price)) {
                return Double.valueOf(price.trim()).doubleValue();
            }
            return 0;
        }

        /**
         * view and mediaView are required. Media is rendered on every call, but the visibility
         * check and touch listeners are wired only on the first call, while interactionChecker is
         * still null; later calls with other views do not rewire them.
         */
        public void bindView(final View view, final ImageView iconView, final MediaView mediaView, final List<View> clickViews, final AdInteractionListener listener) {
            if (view == null || mediaView == null) {
                throw new IllegalArgumentException("view or media view can not be null");
            }

            renderMedia(iconView, mediaView);

            if (interactionChecker == null) {
                interactionChecker = new InteractionChecker(context);
                // Impressions are watched only when the root view is a ViewGroup; otherwise this
                // binding never sends an impression or a bill.
                if (view instanceof ViewGroup) {
                    interactionChecker.startCheck(view, new AdVisibilityListener() {
                        @Override
                        public void onImpression(boolean result) {
                            // A visible result tells the listener and sends the impression and
                            // bill trackers together; the tracker methods skip repeats, the
                            // listener call does not.
                            if (result) {
                                if (listener != null) {
                                    listener.onImpression();
                                }
                                trackImpression();
                                trackBill();

                            }
                        }

                        @Override
                        public void onHide() {

                        }
                    });
                }

                if (clickViews != null) {
                    for (final View clickView : clickViews) {
                        clickView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Coordinates are the touch position in the tapped view's own
                                // pixels, cut to int and stored as strings; the up event also
                                // records the view's size and the click time.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    coordinates.setDownX(String.valueOf((int) event.getX()));
                                    coordinates.setDownY(String.valueOf((int) event.getY()));
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    coordinates.setUpX(String.valueOf((int) event.getX()));
                                    coordinates.setUpY(String.valueOf((int) event.getY()));
                                    coordinates.setHeight(String.valueOf(v.getHeight()));
                                    coordinates.setWidth(String.valueOf(v.getWidth()));
                                    coordinates.setClickTime(String.valueOf(System.currentTimeMillis()));
                                    TaggedLogger.debug("CoordinateInfo", "the coordinate info " + coordinates.toString());
                                    if (listener != null) {
                                        listener.onClicked();
                                    }
                                    trackClick(coordinates);
                                }

                                // Returning true consumes every touch, so an OnClickListener on
                                // the same view does not fire; the click is handled here on
                                // ACTION_UP.
                                return true;
                            }
                        });
                    }
                }
            }
        }

        /**
         * Loads the icon if an icon view is given, then adds to mediaView either a centered,
         * fit-to-center image filling it or a video view started with the bid. Every call adds a
         * new child.
         */
        public final void renderMedia(ImageView iconView, MediaView mediaView) {
            if (iconView != null) {
                ImageLoader.loadImage(iconView, getIconUrlValue());
            }

            if (mediaView != null) {
                if (adType == 1) {
                    ImageView imageView = new ImageView(mediaView.getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setAdjustViewBounds(true);
                    ImageLoader.loadImage(imageView, getImageUrl3());
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    mediaView.addView(imageView, params);
                } else if (adType == 2) {
                    // For video, the parsed data supplies the video width and extra impression and
                    // click trackers appended to this ad's lists; since bindView renders before
                    // watching visibility, those trackers are in place before an impression can
                    // fire.
                    exchangeAd = VideoAdDataParser.parse(mediaView.getContext(), bid);
                    if (exchangeAd != null) {
                        videoWidth = exchangeAd.getVideoWidth();
                        addAllIfNotEmpty(impressionTrackers, exchangeAd.getImpTrackers());
                        addAllIfNotEmpty(clickTrackers, exchangeAd.getClickTrackers());
                    }
                    NathCustomVideoView videoView = new NathCustomVideoView(context);
                    videoView.startVideoView(bid);
                    mediaView.addView(videoView);
                }
            }
        }


        /**
         * Sends the bill trackers and a BILL event at most once; the flag is set after sending.
         */
        public final void trackBill() {
            if (billed) {
                return;
            }
            EventReporter.sendTrackers(context, billTrackers, "ad-bill");
            EventReporter.reportEvent(context, EventReporter.buildEventInfo(bid), "BILL");
            billed = true;
        }

        /**
         * The click action runs on every call, but the click trackers, filled from the coordinate
         * info, and the CLICK event go out only on the first.
         */
        public final void trackClick(AppInfo coordinateInfo) {

            ClickHandler.handleClick(context, bid);
            if (clicked) {
                return;
            }
            EventReporter.sendTrackers(context, TemplateUtils.fillTemplates(clickTrackers, coordinateInfo), "ad-click");
            EventReporter.reportEvent(context, EventReporter.buildEventInfo(bid), "CLICK");
            clicked = true;
        }

        /**
         * Sends the impression trackers, including any added for video, and an IMP event at most
         * once.
         */
        public final void trackImpression() {
            if (impressed) {
                return;
            }
            EventReporter.sendTrackers(context, impressionTrackers, "ad-imp");
            EventReporter.reportEvent(context, EventReporter.buildEventInfo(bid), "IMP");
            impressed = true;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCallToActionText() {
            return callToAction;
        }


        public String getLandingUrl() {
            return landingUrl;
        }


        public String getIconUrlValue() {
            return iconUrl;
        }

        public float getRating() {
            return rating;
        }

        public String getSubtitle() {
            return subtitle;
        }


        /**
         * The ad-choice icon, or null until the main-thread task from buildNativeAd has run.
         */
        public View getAdView() {
            return adView;
        }

        public String getImageUrl3() {
            return imageUrl;
        }
    }

}
