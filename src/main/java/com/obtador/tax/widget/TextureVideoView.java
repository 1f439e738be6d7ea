package com.obtador.tax.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.adcallbacks.RewardedAdListener;

/**
 * NathMediaView as the bare ad video player of the fullscreen activity and NathCustomVideoView:
 * playback, video trackers and reward stay here; the host brings its own mute, replay, end cover,
 * loading view and click handling.
 */
public class TextureVideoView extends NathMediaView {

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startVideo(Bid bid) {
        setShowVolume(false);
        setShowReplay(false);
        hideEndView(true);
        setNeedHandleClick(false);
        if (bid != null) {
            setMute(bid.getMuteStatus());
        }
        initVideoView(bid);
        hideLoadingView();
        // The host layout has its own views under these ids; keep ours out of its findViewById.
        loadingView.setId(NO_ID);
        endCoverImageView.setId(NO_ID);
        endCoverLayout.setId(NO_ID);
    }

    /** NathMediaView reports the reward on completion either way; a non-rewarded ad's listener drops it. */
    public void registerAdListener(RewardedAdListener adListener, boolean rewarded) {
        registerAdListener(adListener);
    }

    public void rePlayVideo() {
        playVideo();
    }

    public void onVideoComplete() {
        closeVideo();
    }

    public void destroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    // The hosts' playback-error hook; NathMediaView's error listener does not call it.
    public interface PlaybackListener extends PlayListener {
        void onError();
    }
}
