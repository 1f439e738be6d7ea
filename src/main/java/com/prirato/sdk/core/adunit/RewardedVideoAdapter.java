/*
 * Loads rewarded videos through the mediator, shows the ready one and forwards its playback and
 * reward callbacks to the app's listener on the UI thread. createAdapter accepts RewardedVideo
 * line items that pass the impression cap and pacing checks and hands each new adapter the network
 * and ad configs. Each notify method prefers the legacy listener in mAdListener. Only when that
 * listener is unset is the newer listener called, with a callback line item built from the line
 * item found by id. Failures inside a callback are printed and dropped so they do not propagate.
 */
package com.prirato.sdk.core.adunit;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirato.sdk.core.factory.AdapterFactory;
import com.prirato.sdk.core.frequency.FrequencyController;
import com.prirato.sdk.core.listener.AdCloseListener2;
import com.prirato.sdk.core.mediator.Mediator;
import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.listener.newapi.base.BaseRewardedVideoAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.custom.CustomRewardedVideo;

public class RewardedVideoAdapter extends AbstractAdLoader<com.prirato.sdk.core.adapter.RewardedVideoAdapter> implements AdCloseListener2 {

    public RewardedVideoAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<com.prirato.sdk.core.adapter.RewardedVideoAdapter> createAdapter(LineItem lineItem) {
        com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<com.prirato.sdk.core.adapter.RewardedVideoAdapter> result = new com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<>();

        if (lineItem.getAdType() == AdType.RewardedVideo) {
            // Cap is checked before pacing, so a line item that fails both reports OVER_IMP_CAP.
            if (FrequencyController.getInstance().isOverImpCap(lineItem)) {
                result.error = AdError.OVER_IMP_CAP().appendError(lineItem.getImpCapSetting().toString());
            } else if (FrequencyController.getInstance().isInImpPace(lineItem)) {
                result.error = AdError.IN_IMP_PACE().appendError(lineItem.getImpPaceSetting().toString());
            } else {
                com.prirato.sdk.core.adapter.AdAdapter adapter = AdapterFactory.create(mContext, lineItem);
                // A null from the factory reports Create Adapter Failed; any other adapter kind
                // reports Is Not RewardedVideo.
                if (adapter instanceof CustomRewardedVideo) {
                    result.adapter = (com.prirato.sdk.core.adapter.RewardedVideoAdapter) adapter;
                    CustomRewardedVideo rv = (CustomRewardedVideo) adapter;
                    rv.setNetworkConfigs(mNetworkConfigs);
                    rv.setAdConfig(mAdConfig);
                } else {
                    result.error = AdError.INVALID_REQUEST()
                            .appendError("LineItem[" + lineItem.getName() + "]" + (adapter != null ? " Is Not RewardedVideo" : " Create Adapter Failed"));
                }
            }
        } else {
            result.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType[" + lineItem.getAdType().getName() + "] Can't Be Used In RewardedVideo");
        }

        return result;
    }

    @Override
    public void setMediatorListener(Mediator<com.prirato.sdk.core.adapter.RewardedVideoAdapter> mediator) {
        // Registers this loader as the listener on the mediator.
        mediator.setListener(this);
    }

    @Override
    public AdType getAdType() {
        return AdType.RewardedVideo;
    }

    public void showRewardedVideo(Activity activity, String sceneId) {
        com.prirato.sdk.core.adapter.RewardedVideoAdapter readyAdapter = getReadyAdapter();

        if (readyAdapter != null) {
            TaggedLogger.debug(TAG, "show with sceneId: " + sceneId);
            // The scene id is set before innerShow so the adapter already has it when the ad is
            // shown.
            readyAdapter.setSceneId(sceneId);
            readyAdapter.innerShow(activity);
        }
        // Reported after the show attempt and also when no adapter is ready, in which case a null
        // adapter is passed and nothing is shown.
        reportAdUnitCallShow(readyAdapter, sceneId);
    }

    @Nullable
    public RewardedVideoAd.RewardItem currentRewardItem() {
        // Null until an ad unit is set; otherwise it is the unit's configured reward, which can
        // differ from the reward passed to notifyRewarded.
        return mAdUnit != null ? mAdUnit.getRewardItem() : null;
    }

    @Override
    public void notifyRewarded(final String lineItemId, final RewardedVideoAd.RewardItem reward) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    RewardedVideoAd.RewardItem rewardItem;

                    // When the unit asks for it, its configured reward replaces the one reported
                    // by the network; otherwise the network's reward, possibly null, is passed on.
                    if (mAdUnit.useUnitRewardItem()) {
                        rewardItem = mAdUnit.getRewardItem();
                    } else {
                        rewardItem = reward;
                    }
                    // A null reward logs an empty string.
                    TaggedLogger.debug(TAG, "onRewarded: " + (rewardItem != null ? rewardItem.toString() : ""));
                    if (mAdListener != null) {
                        ((RewardedVideoAdListener) mAdListener).onRewarded(rewardItem);
                    } else if (mNewAdListener != null) {
                        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        // The TId is cleared first so a value from an earlier callback cannot
                        // carry over; it is refilled only when the mediator still holds an adapter
                        // for this line item.
                        lineItem.setTId(null);
                        if (mMediator != null) {
                            com.prirato.sdk.core.adapter.RewardedVideoAdapter adapter = mMediator.findAdapter(lineItem);
                            if (adapter != null) {
                                lineItem.setTId(adapter.getTId());
                            }
                        }
                        ((BaseRewardedVideoAdListener) mNewAdListener).onRewarded(generateCallbackLineItem(lineItem), rewardItem);
                    }
                } catch (Exception | Error e) {
                    // Any failure, such as a missing ad unit or an id that yields no line item, is
                    // printed and drops this callback.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void notifyRewardFailed(final String lineItemId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same listener precedence as notifyRewarded, but the line item's TId is not
                    // refreshed.
                    if (mAdListener != null) {
                        ((RewardedVideoAdListener) mAdListener).onRewardFailed();
                    } else if (mNewAdListener != null) {
                        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        ((BaseRewardedVideoAdListener) mNewAdListener).onRewardFailed(generateCallbackLineItem(lineItem));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void notifyVideoStarted(final String lineItemId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Legacy listener first; otherwise the newer listener gets the callback line
                    // item for this id.
                    if (mAdListener != null) {
                        ((RewardedVideoAdListener) mAdListener).onVideoStarted();
                    } else if (mNewAdListener != null) {
                        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        ((BaseRewardedVideoAdListener) mNewAdListener).onVideoStarted(generateCallbackLineItem(lineItem));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void notifyVideoCompleted(final String lineItemId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same precedence as the other callbacks: legacy listener first, then the
                    // newer one with the matching line item.
                    if (mAdListener != null) {
                        ((RewardedVideoAdListener) mAdListener).onVideoCompleted();
                    } else if (mNewAdListener != null) {
                        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        ((BaseRewardedVideoAdListener) mNewAdListener).onVideoCompleted(generateCallbackLineItem(lineItem));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
