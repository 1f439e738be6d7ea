/*
 * Loads and shows interstitial ads for one ad unit. createAdapter screens each line item and
 * builds a network adapter, and showAd hands the ready adapter an activity and a scene. Video
 * start and completion events come back through the mediator and go on to the app's listener.
 * setMediatorListener must be run on a mediator before those events can reach this class. Each
 * callback goes to the older listener type when one is set, otherwise to the newer type with the
 * matching line item attached.
 */
package com.prirato.sdk.core.adunit;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.adapter.InterstitialAdapter;
import com.prirato.sdk.core.factory.AdapterFactory;
import com.prirato.sdk.core.frequency.FrequencyController;
import com.prirato.sdk.core.listener.AdVideoListener;
import com.prirato.sdk.core.mediator.Mediator;
import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.InterstitialAdListener;
import com.tornerel.ads.core.api.listener.newapi.base.BaseInterstitialAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.custom.CustomInterstitial;

public class InterstitialAd2 extends AbstractAdLoader<InterstitialAdapter> implements AdVideoListener {

	public InterstitialAd2(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<InterstitialAdapter> createAdapter(LineItem line) {
		com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<InterstitialAdapter> result =
				new com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<>();
		// Checks run in a fixed order, and the first one that fails fills result.error and leaves
		// result.adapter null: wrong ad type, impression cap reached, impression pacing still
		// active, then adapter creation. For example, a FeedList line item returns INVALID_REQUEST
		// naming its type and never reaches the frequency controller.
		if (line.getAdType() != AdType.Interstitial) {
			result.error = AdError.INVALID_REQUEST().appendError("LineItem AdType[" + line.getAdType().getName() + "] Can't Be Used In Interstitial");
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
		// Only a CustomInterstitial is kept and given the network and ad configs. A null from the
		// factory reports "Create Adapter Failed", while any other adapter type reports "Is Not
		// Interstitial".
		if (adapter instanceof CustomInterstitial) {
			result.adapter = (InterstitialAdapter) adapter;
			CustomInterstitial customInterstitial =
					(CustomInterstitial) adapter;
			customInterstitial.setNetworkConfigs(mNetworkConfigs);
			customInterstitial.setAdConfig(mAdConfig);
		} else {
			result.error = AdError.INVALID_REQUEST().appendError("LineItem[" + line.getName() + "]"
                    + (adapter != null ? " Is Not Interstitial"
					: " Create Adapter Failed"));
		}
		return result;
	}

	public void showAd(Activity activity, String scene) {
		InterstitialAdapter adapter = getReadyAdapter();
		if (adapter != null) {
			TaggedLogger.debug(TAG, "show with sceneId: " + scene);
			// The scene id is set before innerShow so that it is already on the adapter when the
			// show starts.
			adapter.setSceneId(scene);
			adapter.innerShow(activity);
		}
		// The show call is reported even when no adapter is ready, in which case a null adapter is
		// passed along with the scene.
		reportAdUnitCallShow(adapter, scene);
	}

	@Override
	public void onVideoCompleted(final String lineItemId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The older listener wins when both kinds are set. Exceptions and errors
					// thrown by app code are printed and swallowed so they do not escape the
					// posted runnable.
					if (mAdListener instanceof InterstitialAdListener) {
						((InterstitialAdListener) mAdListener).onVideoCompleted();
					} else if (mNewAdListener instanceof BaseInterstitialAdListener) {
						LineItem line = mAdUnit.findLineItem(lineItemId);
						((BaseInterstitialAdListener) mNewAdListener).onVideoCompleted(generateCallbackLineItem(line));
					}
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onVideoStarted(final String lineItemId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (mAdListener instanceof InterstitialAdListener) {
						((InterstitialAdListener) mAdListener).onVideoStarted();
					} else if (mNewAdListener instanceof BaseInterstitialAdListener) {
						LineItem line = mAdUnit.findLineItem(lineItemId);
						((BaseInterstitialAdListener) mNewAdListener).onVideoStarted(generateCallbackLineItem(line));
					}
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onVideoReady(String lineItemId) {
	}

	@Override
	public AdType getAdType() {
		return AdType.Interstitial;
	}

	@Override
	public void setMediatorListener(Mediator<InterstitialAdapter> mediator) {
		// Registers this object as the mediator's video listener, which is how onVideoStarted and
		// onVideoCompleted get called.
		mediator.setAdVideoListener(this);
	}
}
