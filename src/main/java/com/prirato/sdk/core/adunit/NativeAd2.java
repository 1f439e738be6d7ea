/*
 * Loads native feed ads for one ad unit and forwards their events to the app. The app chooses an
 * ad count, one of three layout kinds and one of two listener kinds. createAdapter copies the
 * count and the layouts into each CustomFeedList adapter it builds, and requestAdUnitFinish writes
 * the count back onto the ad unit. getFeeds pulls the feeds from the ready adapter.
 * setMediatorListener must be called so that the mediator's shown, clicked, closed, loaded and
 * failed events reach the callbacks here. Those callbacks post to the UI thread and prefer the
 * older listener over the newer one.
 */
package com.prirato.sdk.core.adunit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.adapter.FeedAd;
import com.prirato.sdk.core.factory.AdapterFactory;
import com.prirato.sdk.core.frequency.FrequencyController;
import com.prirato.sdk.core.listener.FeedEventListener;
import com.prirato.sdk.core.mediator.Mediator;
import com.prirato.sdk.core.model.AdUnit;
import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.FeedAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.custom.CustomFeedList;

import java.util.List;

public class NativeAd2 extends AbstractAdLoader<FeedAd> implements FeedEventListener {

	/**
	 * The setters below keep only one of listener and newApiListener, because setting either one
	 * clears the other.
	 */
	public FeedAdListener listener;
	public com.tornerel.ads.core.api.listener.newapi.FeedAdListener newApiListener;
	/**
	 * After any layout setter, at most one of these three layout fields is non-null, since each
	 * setter clears the other two and logs an error for each one it overrides.
	 */
	public INativeAdLayoutPolicy layoutPolicy;
	public MultiStyleNativeAdLayout multiStyleLayout;
	public NativeAdLayout nativeLayout;
	/**
	 * Number of ads requested per load; it stays zero until setAdCount is called.
	 */
	public int adCount;

	public NativeAd2(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<FeedAd> createAdapter(LineItem line) {
		com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<FeedAd> result =
				new com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<>();
		// Same screening order as the interstitial loader: the ad type must be FeedList, then come
		// the impression cap and pacing checks, then the factory. The first failure sets
		// result.error and returns with no adapter.
		if (line.getAdType() != AdType.FeedList) {
			result.error = AdError.INVALID_REQUEST()
					.appendError("LineItem AdType[" + line.getAdType().getName()
                            + "] Can't Be Used In FeedList");
			return result;
		}

		if (FrequencyController.getInstance().isOverImpCap(line)) {
			result.error = AdError.OVER_IMP_CAP()
					.appendError(line.getImpCapSetting().toString());
			return result;
		}
		if (FrequencyController.getInstance().isInImpPace(line)) {
			result.error = AdError.IN_IMP_PACE()
					.appendError(line.getImpPaceSetting().toString());
			return result;
		}

		AdAdapter adapter = AdapterFactory.create(mContext, line);
		if (adapter instanceof CustomFeedList) {
			result.adapter = (FeedAd) adapter;
			CustomFeedList feedList = (CustomFeedList) adapter;
			// All three layout overloads are called, nulls included; when the fields are set only
			// through this class's setters, at most one of the three passed values is non-null.
			feedList.setCount(adCount);
			feedList.setNativeAdLayout(nativeLayout);
			feedList.setNativeAdLayout(layoutPolicy);
			feedList.setNativeAdLayout(multiStyleLayout);
			// Network and ad configs are handed over only to adapters that passed the
			// CustomFeedList check.
			feedList.setNetworkConfigs(mNetworkConfigs);
			feedList.setAdConfig(mAdConfig);
		} else {
			result.error = AdError.INVALID_REQUEST()
					.appendError("LineItem[" + line.getName() + "]"
                            + (adapter != null ? " Is Not FeedList"
							: " Create Adapter Failed"));
		}
		return result;
	}

	/**
	 * Example: with a NativeAdLayout already set, calling this clears it, logs that the policy
	 * overrides it and stores the policy. The next createAdapter then receives only the policy as
	 * a non-null layout.
	 */
	public void setLayoutPolicy(INativeAdLayoutPolicy policy) {
		if (nativeLayout != null) {
			nativeLayout = null;
			TaggedLogger.error(TAG, "NativeAdLayoutPolicy Will Override NativeAdLayout");
		}
		if (multiStyleLayout != null) {
			multiStyleLayout = null;
			TaggedLogger.error(TAG, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
		}
		layoutPolicy = policy;
	}

	public void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout layout) {
		if (nativeLayout != null) {
			nativeLayout = null;
			TaggedLogger.error(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
		}
		if (layoutPolicy != null) {
			layoutPolicy = null;
			TaggedLogger.error(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
		}
		multiStyleLayout = layout;
	}

	public void setNativeAdLayout(NativeAdLayout layout) {
		if (layoutPolicy != null) {
			layoutPolicy = null;
			TaggedLogger.error(TAG, "NativeAdLayout Will Override NativeAdLayoutPolicy");
		}
		if (multiStyleLayout != null) {
			multiStyleLayout = null;
			TaggedLogger.error(TAG, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
		}
		nativeLayout = layout;
	}

	public void setListener(FeedAdListener listener) {
		this.listener = listener;
		this.newApiListener = null;
	}

	public void setNewApiListener(com.tornerel.ads.core.api.listener.newapi.FeedAdListener listener) {
		this.newApiListener = listener;
		this.listener = null;
	}

	public List<Feed> getFeeds() {
		List<Feed> feeds = null;
		FeedAd adapter = getReadyAdapter();
		// The show call is reported before the adapter check, so it is recorded even when no
		// adapter is ready; in that case the method returns null rather than an empty list.
		reportAdUnitCallShow(adapter, null);
		if (adapter != null) {
			feeds = adapter.innerGetFeedList();
		}
		return feeds;
	}
	@Override
	public void onAdShown(final String lineItemId, @Nullable final Feed feed) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The older listener is checked first, so the new-API listener only gets
					// events when the older one is null, and it also receives the line item found
					// by lineItemId. Throwables from app code are printed and dropped.
					if (NativeAd2.this.listener != null) {
						NativeAd2.this.listener.onAdShown(feed);
					} else if (NativeAd2.this.newApiListener != null) {
						LineItem line = mAdUnit.findLineItem(lineItemId);
						NativeAd2.this.newApiListener.onAdShown(generateCallbackLineItem(line), feed);
					}
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onAdClosed(final String lineItemId, @Nullable final Feed feed) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (NativeAd2.this.listener != null) {
						NativeAd2.this.listener.onAdClosed(feed);
					} else if (NativeAd2.this.newApiListener != null) {
						LineItem line = mAdUnit.findLineItem(lineItemId);
						NativeAd2.this.newApiListener.onAdClosed(generateCallbackLineItem(line), feed);
					}
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		});
		// The close is tracked on the calling thread without waiting for the posted callback,
		// whichever listener is set and even if none is.
		TorneRelAdsTracker.getInstance().trackAdUnitClosed(mAdUnit);
	}

	@Override
	public void onAdClicked(final String lineItemId, @Nullable final Feed feed) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (NativeAd2.this.listener != null) {
						NativeAd2.this.listener.onAdClicked(feed);
					} else if (NativeAd2.this.newApiListener != null) {
						LineItem line = mAdUnit.findLineItem(lineItemId);
						NativeAd2.this.newApiListener.onAdClicked(generateCallbackLineItem(line), feed);
					}
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onAdLoaded(final String lineItemId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (NativeAd2.this.listener != null) {
						NativeAd2.this.listener.onAdLoaded();
					} else if (NativeAd2.this.newApiListener != null) {
						LineItem line = mAdUnit.findLineItem(lineItemId);
						NativeAd2.this.newApiListener.onAdLoaded(generateCallbackLineItem(line));
					}
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onAdFailedToLoad(String adSource, AdError error) {
		// Failures are logged before dispatch. Neither listener kind receives a line item here,
		// only the error.
		TaggedLogger.error(TAG, "***** Notify AdUnit Failed To Load ***** Error is:\n" + error);
		final AdError finalError = error;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (NativeAd2.this.listener != null) {
						NativeAd2.this.listener.onAdFailedToLoad(finalError);
					} else if (NativeAd2.this.newApiListener != null) {
						NativeAd2.this.newApiListener.onAdFailedToLoad(finalError);
					}
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void requestAdUnitFinish(AdUnit adUnit) {
		// The superclass finishes first, and then the ad count is set on the ad unit; a null ad
		// unit skips that step.
		super.requestAdUnitFinish(adUnit);
		if (adUnit != null) {
			adUnit.setAdCount(adCount);
		}
	}

	@Override
	public void setMediatorListener(Mediator<FeedAd> mediator) {
		// Makes this object the mediator's feed event listener, the route by which the callbacks
		// above are invoked.
		mediator.setFeedEventListener(this);
	}

	public FeedAdListener getListener() {
		return listener;
	}

	public com.tornerel.ads.core.api.listener.newapi.FeedAdListener getNewApiListener() {
		return newApiListener;
	}

	public void setAdCount(int count) {
		adCount = count;
	}

	@Override
	public AdType getAdType() {
		return AdType.FeedList;
	}
}
