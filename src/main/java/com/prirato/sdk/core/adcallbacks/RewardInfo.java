package com.prirato.sdk.core.adcallbacks;

import android.content.Context;

import com.obtador.tax.core.interstial.video.NathFullScreenVideoActivity;
import com.obtador.tax.http.HttpDispatcher;
import com.obtador.tax.http.JsonRequest;
import com.obtador.tax.http.RequestParams;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.ads.AdCallbackDispatcher;
import com.prirato.sdk.core.ads.AdSdkManager;
import com.prirato.sdk.core.report.EventReporter;
import com.prirato.sdk.core.request.AdRequestBody;
import com.prirato.sdk.core.request.AdRequestBuilder;
import com.prirato.sdk.core.session.RequestSession;
import com.prirato.sdk.core.util.DebugLogger;
import com.prirato.sdk.core.util.LaunchUtils;
import com.prirato.sdk.core.util.ThreadUtils;
import com.prirato.sdk.core.util2.TaggedLogger;

import org.json.JSONObject;

/**
 * The rewarded twin of InterstitialAd2: loads one video bid over HTTP and shows it in the video
 * activity, which grants the bid's reward when the video completes. Every listener callback is
 * posted to the main thread.
 */
public class RewardInfo {

    /** What the user earns: the bid's reward type (e.g. "coin") and amount. */
    public static class Reward {
        public final String type;
        public final int amount;

        public Reward(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }

        public String getLabel() {
            return type;
        }

        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "Reward{" + type + ", " + amount + "}";
        }
    }

    public boolean ready;
    public Context context;
    public RewardedAdListener listener;
    public Bid bid;
    public boolean loading;
    public long requestTime;
    public long loadTime;
    public String tagId;
    public String appId;
    public boolean muted;
    public final String logTag = "NathRewardedAds";

    public RewardInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setTagId(String id) {
        tagId = id;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Same rules as InterstitialAd2.load: a second load while one is pending fails with code 0, a
     * still valid ad is announced again without a request.
     */
    public void load() {
        if (loading) {
            reportLoadFailed(AdError2.ofCode0("request is ongoing"));
            return;
        }
        if (isReady()) {
            reportLoadSuccess();
            return;
        }
        loading = true;
        appId = AdsSdk.getAppId();
        requestTime = System.currentTimeMillis();
        requestAd();
    }

    /**
     * The video activity reports through the dispatcher under the bid's request id; a bid is shown
     * only once. The reward (the bid's type and amount) is granted once, when the video completes:
     * by the player when it grants rewards, otherwise here just before onVideoCompleted.
     */
    public void show() {
        if (isReady()) {
            bid.setCallShowTime(System.currentTimeMillis());
            final Bid shownBid = bid;
            AdCallbackDispatcher.getInstance().registerVideoCallback(bid.getRequestId(), new RewardedAdListener() {
                boolean rewarded;

                @Override
                public void onRewarded(final Reward reward) {
                    if (rewarded) {
                        return;
                    }
                    rewarded = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRewarded(reward);
                        }
                    });
                }

                @Override
                public void onAdShown() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdShown();
                        }
                    });
                    DebugLogger.logInfo("reward", tagId);
                }

                @Override
                public void onAdClicked() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClicked();
                        }
                    });
                    DebugLogger.logAndReport("reward", tagId);
                }

                @Override
                public void onVideoCompleted() {
                    onRewarded(new Reward(shownBid.getRewardType(), shownBid.getRewardAmount()));
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVideoCompleted();
                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(AdError2 error) {
                    reportLoadFailed(error);
                }

                @Override
                public void onAdShowFailed(AdError2 error) {
                    reportShowFailed(error);
                }

                @Override
                public void onVideoStart() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVideoStart();
                        }
                    });
                }

                @Override
                public void onAdClosed() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClosed();
                        }
                    });
                }
            });
            NathFullScreenVideoActivity.start(context, bid, LaunchUtils.getLaunchOption(context));
            ready = false;
        } else {
            reportShowFailed(AdError2.ofCode5("SHOW_FAILED_REWARDED_NOT_READY"));
        }
    }

    public boolean isReady() {
        return ready && !AdSdkManager.getInstance().isFillExpired(loadTime);
    }

    /**
     * Uses the first bid of the first item; only a bid with a video can be a rewarded ad.
     */
    public final void parseResponse(String body) {
        try {
            RequestSession requestSession = RequestSession.fromJson(new JSONObject(body));
            Bid impl = requestSession.getItem(0).getBid(0);
            if (impl == null) {
                reportLoadFailed(AdError2.ofCode6("NO_RESPONSE"));
                return;
            }
            impl.setAppId(appId);
            impl.setTagId(tagId);
            impl.setRequestId(requestSession.getRequestId());
            impl.setRequestTime(requestTime);
            impl.setMuteStatus(muted);
            bid = impl;
            NativeResponse nativeResponse = impl.getNativeResponse();
            if (nativeResponse != null && nativeResponse.getVideo() != null) {
                reportLoadSuccess();
            } else {
                reportLoadFailed(AdError2.ofCode6("NO_VIDEO_CONTENT"));
            }
        } catch (Exception | Error e) {
            TaggedLogger.info("nath", "parse reward response error : " + e);
            reportLoadFailed(AdError2.ofCode6("PARSE_AD_ERROR"));
        }
    }

    public final void requestAd() {
        try {
            RequestParams requestParams = new RequestParams(JsonRequest.RequestHelper.Method.POST);
            requestParams.setUrl(AdRequestBuilder.getUrl(context));
            requestParams.setHeaders(AdRequestBuilder.getHeaders());
            requestParams.setParams(AdRequestBody.build(context, appId, tagId));
            requestParams.setType("reward");
            HttpDispatcher.send(requestParams, new HttpDispatcher.MessageCallback() {
                @Override
                public void onComplete(int errorCode, String message, String body) {
                    if (errorCode == 0) {
                        parseResponse(body);
                    } else if (errorCode == 204) {
                        reportLoadFailed(AdError2.ofCode3(message));
                    } else {
                        reportLoadFailed(AdError2.ofCode0(message));
                    }
                    loading = false;
                }
            });
            DebugLogger.logError("reward", tagId);
        } catch (Exception | Error e) {
            e.printStackTrace();
            loading = false;
            reportLoadFailed(AdError2.ofCode0("RequestImpl Exception"));
        }
    }

    public final void reportLoadSuccess() {
        loadTime = System.currentTimeMillis();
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
        DebugLogger.logWarning("reward", tagId);
    }

    /** No fill (code 3) is not sent as an error event; the listener is told either way. */
    public final void reportLoadFailed(final AdError2 error) {
        if (error == null || error.getCode() != 3) {
            String message = error != null ? error.getMessage() : null;
            EventReporter.reportError(context, "LOAD_FAIL", message, String.valueOf(System.currentTimeMillis()), appId, tagId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(error);
            }
        });
        DebugLogger.logWithExtra("reward", tagId, "" + error);
    }

    public final void reportShowFailed(final AdError2 error) {
        String message = error != null ? error.getMessage() : null;
        EventReporter.reportError(context, "SHOW_FAIL", message, String.valueOf(System.currentTimeMillis()), appId, tagId);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowFailed(error);
            }
        });
        DebugLogger.logWithPayload("reward", tagId, "" + error);
    }

    /** Runs the callback on the main thread if a listener is set when it runs. */
    private void post(final Runnable callback) {
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    callback.run();
                }
            }
        });
    }
}
