/*
 * Wraps a TextureVideoView together with replay and mute buttons, and plays or pauses the video as
 * the view's visibility changes. startVideoView is the entry point: it inflates the children,
 * starts the bid's video, and attaches the completion and visibility listeners. Until it runs, the
 * child views are null. Detaching the view pauses playback and destroys the InteractionChecker.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obtador.tax.R;
import com.obtador.tax.core.InteractionChecker;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.ads.AdVisibilityListener;

public class NathCustomVideoView extends FrameLayout {

    public TextureVideoView videoView;
    public ImageView replayButton;
    public ImageView muteButton;

    public InteractionChecker interactionChecker;

    public Context context;

    public NathCustomVideoView(Context context) {
        this(context, null);
    }

    public NathCustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NathCustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Kept so startVideoView can inflate the layout later with the same context.
        this.context = context;
        interactionChecker = new InteractionChecker(context);
    }

    /**
     * Not called by any constructor, so videoView and both buttons stay null until startVideoView
     * runs. This is why onDetachedFromWindow checks videoView for null.
     */
    public final void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_custom_videoview, this);
        videoView = findViewById(R.id.nath_tax_custom_video_view);
        replayButton = findViewById(R.id.nath_tax_custom_video_view_replay);
        muteButton = findViewById(R.id.nath_tax_custom_video_view_mute);

        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.rePlayVideo();
                replayButton.setVisibility(GONE);
            }
        });

        // A selected button means sound is on. Clicking passes the current selected state to
        // setMute and then flips the button. For example, with a bid whose mute status is false,
        // the button starts selected, and one click calls setMute(true) and deselects it.
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isMute = muteButton.isSelected();
                videoView.setMute(isMute);
                muteButton.setSelected(!isMute);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if( videoView != null ) {
            videoView.pauseVideo();
        }
        if( interactionChecker != null ){
            interactionChecker.destroy();
            // Cleared after destroy so that a second detach does not destroy the checker again.
            interactionChecker = null;
        }
    }

    /**
     * This creates the child views, so it must run before anything touches videoView. The button
     * starts selected when the bid is not muted.
     */
    public void startVideoView(Bid bid){

        initViews(context);

        videoView.startVideo(bid);

        if( bid != null ){
            muteButton.setSelected( !bid.getMuteStatus() );
        }

        videoView.setPlayListener(new TextureVideoView.PlaybackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {
                // The replay button appears only when playback completes, and its click handler
                // hides it again.
                replayButton.setVisibility(VISIBLE);
            }
        });

        // Playback follows visibility: an impression callback resumes the video and a hide
        // callback pauses it.
        interactionChecker.startCheck( videoView, new AdVisibilityListener() {
            @Override
            public void onHide() {
                if( videoView != null ) {
                    videoView.pauseVideo();
                }
            }

            @Override
            public void onImpression(boolean onTimer) {
                if( videoView != null ) {
                    videoView.playVideo();
                }
            }
        });
    }
}
