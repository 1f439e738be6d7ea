/*
 * Loads one interstitial ad over HTTP, keeps it as a single cached bid, and launches a full-screen
 * activity to show it. load() guards against overlapping requests and reuses a fresh cached bid.
 * Otherwise requestAd() posts the request, and its callback either hands the body to
 * parseResponse() or reports the error code. parseResponse() decides whether the bid is video or
 * not from its content. The report* methods send tracking events and post every listener callback
 * to the main thread. The `ready`, `loading`, `bid` and `video` fields carry state between load()
 * and show(), so show() must follow a successful load.
 */
package com.prirato.sdk.core.adcallbacks;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.core.interstial.img.InterstitialActivity;
import com.obtador.tax.core.interstial.video.NathFullScreenVideoActivity;
import com.obtador.tax.http.HttpDispatcher;
import com.obtador.tax.http.JsonRequest;
import com.obtador.tax.http.RequestParams;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.RichTextResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.ads.AdCallbackDispatcher;
import com.prirato.sdk.core.ads.AdSdkManager;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.report.EventReporter;
import com.prirato.sdk.core.request.AdRequestBody;
import com.prirato.sdk.core.request.AdRequestBuilder;
import com.prirato.sdk.core.session.RequestSession;
import com.prirato.sdk.core.util.DebugLogger;
import com.prirato.sdk.core.util.LaunchUtils;
import com.prirato.sdk.core.util.ThreadUtils;

import org.json.JSONObject;

public class InterstitialAd2 {
    /**
     * Set true only inside the runnable posted by reportLoadSuccess(), so isReady() stays false
     * until the main thread has run that post. show() clears it after launching the ad.
     */
    public boolean ready;
    public Context context;
    public FullScreenAdListener listener;
    public Bid bid;
    /**
     * True from load() until the HTTP callback finishes or requestAd() throws; a second load()
     * meanwhile fails with "request is ongoing".
     */
    public boolean loading;
    public long requestTime;
    /**
     * Set when the load succeeds; isReady() passes it to AdSdkManager to decide whether the fill
     * has expired.
     */
    public long loadTime;
    public String tagId;
    public String appId;
    /**
     * Chosen by parseResponse(): true only for a native response that carries a video, and it
     * picks which activity show() launches.
     */
    public boolean video;
    public boolean muted;
    public final String logTag = "NathInterstitialAds";


    public InterstitialAd2(Context context) {
        // Only the application context is kept, so this object does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void setTagId(String id) {
        tagId = id;
    }

    public void setListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (loading) {
            //广告请求中
            reportLoadFailed(AdError2.ofCode0("request is ongoing"));
            return;
        }
        // A cached, unexpired bid is reported as loaded again without a new request.
        // reportLoadSuccess() also moves loadTime forward here, so the expiry window starts over.
        if (isReady()) {
            reportLoadSuccess();
            return;
        }
        loading = true;
        appId = AdsSdk.getAppId();
        requestTime = System.currentTimeMillis();
        requestAd();
    }

    public void show() {
        if (isReady()) {
            // The show-call time is stored on the bid before the activity starts, so the activity
            // sees it.
            bid.setCallShowTime(System.currentTimeMillis());
            if (video) {
                // Video ads take a RewardedAdListener adapter that forwards load failure, shown,
                // closed, clicked and show failure to this object's report methods. Video start,
                // completion and reward are dropped.
                AdCallbackDispatcher.getInstance().registerVideoCallback(
                        bid.getRequestId(),
                        new RewardedAdListener() {
                            @Override
                            public void onAdLoaded() {

                            }

                            @Override
                            public void onAdFailedToLoad(AdError2 error) {
                                reportLoadFailed(error);
                            }

                            @Override
                            public void onAdShown() {
                                reportShown();
                            }

                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoCompleted() {

                            }

                            @Override
                            public void onAdClosed() {
                                reportClosed();
                            }

                            @Override
                            public void onAdClicked() {
                                reportClicked();
                            }

                            @Override
                            public void onRewarded(RewardInfo.Reward rewardItem) {

                            }

                            @Override
                            public void onAdShowFailed(AdError2 error) {
                                reportShowFailed(error);
                            }
                        });

                NathFullScreenVideoActivity.start(context, bid, LaunchUtils.getLaunchOption(context));
            } else {
                // Image and HTML ads register the app's listener directly under the bid's request
                // id, so the activity's callbacks reach it without going through the report
                // methods.
                AdCallbackDispatcher.getInstance().registerCallback(bid.getRequestId(), listener);
                InterstitialActivity.start(context, bid, LaunchUtils.getLaunchOption(context));
            }
            // The bid is used once: after launching, isReady() returns false until a new load
            // succeeds.
            ready = false;
        } else {
            //没有广告数据可以展示
            reportShowFailed(AdError2.ofCode5("SHOW_FAILED_INTERSTITIAL_NOT_READY"));
        }
    }

    public boolean isReady() {
        return ready && !AdSdkManager.getInstance().isFillExpired(loadTime);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final void parseResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            RequestSession requestSession = RequestSession.fromJson(jsonObject);
            // Only the first bid of the first item is used. If that item is missing, the exception
            // is caught below and reported as PARSE_AD_ERROR.
            Bid impl = requestSession.getItem(0).getBid(0);
            if (impl == null) {
                reportLoadFailed(AdError2.ofCode6("NO_RESPONSE"));
                return;
            }
            // The request's app id, tag id, request id, time and mute flag are copied onto the bid
            // before it is stored, for the activity and event reporting to use.
            impl.setAppId(appId);
            impl.setTagId(tagId);
            impl.setRequestId(requestSession.getRequestId());
            impl.setRequestTime(requestTime);
            impl.setMuteStatus(muted);
            bid = impl;
            RichTextResponse richTextResponse = impl.getRichTextResponse();
            // Rich text is checked first: non-empty HTML or an image URL makes a non-video ad. If
            // neither is present, the native response is used, where a video takes priority over a
            // non-empty image list.
            if (richTextResponse != null) {
                if (!TextUtils.isEmpty(richTextResponse.getHtml())) {
                    video = false;
                    reportLoadSuccess();
                } else if (!TextUtils.isEmpty(richTextResponse.getImageUrl())) {
                    video = false;
                    reportLoadSuccess();
                } else {
                    reportLoadFailed(AdError2.ofCode6("NO_HTML_CONTENT"));
                }
            } else {
                NativeResponse nativeResponse = impl.getNativeResponse();
                if (nativeResponse != null) {
                    if (nativeResponse.getVideo() != null) {
                        this.video = true;
                        reportLoadSuccess();
                    } else if (nativeResponse.getImages() != null && nativeResponse.getImages().size() > 0) {
                        this.video = false;
                        reportLoadSuccess();
                    } else {
                        reportLoadFailed(AdError2.ofCode6("NO_NATIVE_CONTENT"));
                    }
                } else {
                    reportLoadFailed(AdError2.ofCode6("NO_CONTENT"));
                }
            }
        } catch (Exception | Error e) {
            TaggedLogger.info("nath", "parse interstitial response error : " + e);
            reportLoadFailed(AdError2.ofCode6("PARSE_AD_ERROR"));
        }
    }

    public final void requestAd() {
        try {
            RequestParams requestParams = new RequestParams(JsonRequest.RequestHelper.Method.POST);
            requestParams.setUrl(AdRequestBuilder.getUrl(context));
            requestParams.setHeaders(AdRequestBuilder.getHeaders());
            requestParams.setParams(AdRequestBody.build(context, appId, tagId));
            requestParams.setType("interstitial");
            HttpDispatcher.send(requestParams, new HttpDispatcher.MessageCallback() {
                @Override
                public void onComplete(int errorCode, String message, String body) {
                    // Code 0 means success and code 204 means no fill. Any other code becomes a
                    // generic failure.
                    if (errorCode == 0) {
                        parseResponse(body);
                    } else if (errorCode == 204) {
                        // 204 表示没有广告填充
                        reportLoadFailed(AdError2.ofCode3(message));
                    } else {
                        reportLoadFailed(AdError2.ofCode0(message));
                    }
                    // Cleared only after parseResponse() has run, so a load() called from inside
                    // that path is still rejected as ongoing.
                    loading = false;
                }
            });
            DebugLogger.logError("interstitial", tagId);
        } catch (Exception | Error e) {
            e.printStackTrace();
            // If building or sending the request throws, the callback never runs, so the flag has
            // to be cleared here as well.
            loading = false;
            reportLoadFailed(AdError2.ofCode0("RequestImpl Exception"));
        }
    }

    public final void reportLoadSuccess() {
        loadTime = System.currentTimeMillis();
        // The load latency is loadTime minus requestTime; for example, a request at 1000 ms that
        // succeeds at 1350 ms reports 350.
        EventReporter.reportEvent(context, EventReporter.buildEventInfo(bid), "LOAD_SUCCESS", EventReporter.buildExtra(loadTime - requestTime, null));
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
        DebugLogger.logWarning("interstitial", tagId);
    }

    public final void reportLoadFailed(final AdError2 error) {
        // Errors with code 3 are not reported as LOAD_FAIL events; the listener is still told. A
        // null error is reported with a null message.
        if (error == null || error.getCode() != 3) {
            String message = error != null ? error.getMessage() : null;
            EventReporter.reportError(context, "LOAD_FAIL", message, String.valueOf(System.currentTimeMillis()), appId, tagId);
        }
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
        DebugLogger.logWithExtra("interstitial", tagId, "" + error);
    }

    public final void reportShowFailed(final AdError2 error) {
        String message = error != null ? error.getMessage() : null;
        EventReporter.reportError(context, "SHOW_FAIL", message, String.valueOf(System.currentTimeMillis()), appId, tagId);
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShowFailed(error);
                }
            }
        });
        DebugLogger.logWithPayload("interstitial", tagId, "" + error);
    }

    public final void reportClicked() {
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        DebugLogger.logAndReport("interstitial", tagId);
    }

    public final void reportClosed() {
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    public final void reportShown() {
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }
        });
        DebugLogger.logInfo("interstitial", tagId);
    }
}
