/*
 * Plays one video ad from a bid inside a FrameLayout. initVideoView inflates the layout, parses
 * the bid into VideoAdData, builds the mute, replay, end-cover and bottom info views, then sets
 * listeners on the video view and gives it a URI from the video cache. Once the player is
 * prepared, handleStart starts a 500 ms timer that moves the progress bar and sends the 25, 50 and
 * 75 percent trackers; completion shows the replay button and end cover and fires the reward
 * callbacks and complete trackers. Clicks from the video, bottom bar and end cover all go through
 * handleClick, and flags such as started, completed, clickReported and impReported keep each
 * callback or tracker to one firing. setShowVolume and setShowBottomView must be called before
 * initVideoView, because the init methods read those flags.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obtador.tax.R;
import com.obtador.tax.openrtp.response.AppResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.action.AdClickHandler;
import com.prirato.sdk.core.adcallbacks.RewardInfo;
import com.prirato.sdk.core.adcallbacks.RewardedAdListener;
import com.prirato.sdk.core.cache.VideoCacheManager;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.model.VideoAdData;
import com.prirato.sdk.core.model.VideoAdDataParser;
import com.prirato.sdk.core.report.EventReporter;
import com.prirato.sdk.core.util.ImageLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NathMediaView extends FrameLayout {
    private static final String TAG = "ExchangeMediaView";

    /**
     * This view's bid, set through initVideoView or setBidResponse.
     */
    public Bid currentBid;
    /**
     * Set once the click trackers have gone out, so later clicks still open the ad but report
     * nothing more.
     */
    public boolean clickReported;
    public Context context;
    public RewardedAdListener adListener;
    public CustomViedoView videoView;
    public ProgressBar progressBar;
    public ImageView muteView;
    public ImageView pauseView;
    public ImageView loadingView;
    /**
     * Only created when the video is not cached yet; it spins loadingView until hideLoadingView
     * clears it.
     */
    public RotateAnimation loadingAnimation;
    public ImageView endCoverImageView;
    public LinearLayout bottomLayout;
    public VideoBottomView bottomView;
    public EndCoverView endCoverView;
    public LinearLayout endCoverLayout;
    /**
     * Parsed from the bid in initVideoView. The init, report and click methods dereference it, so
     * they need initVideoView to have run first.
     */
    public VideoAdData adData;
    public PlayListener playListener;
    /**
     * Filled by a background thread in loadCoverImage. It stays null while the download runs or if
     * there is no cover URL, and then completion shows no end image.
     */
    public Bitmap coverBitmap;
    /**
     * Started in handleStart and cancelled in onDetachedFromWindow.
     */
    public Timer progressTimer;
    public TimerTask progressTask;

    /**
     * Null until onPrepared. setMute and the mute button do nothing to the audio while it is null.
     */
    public MediaPlayer mediaPlayer;
    public boolean muted = false;
    public boolean looping = false;
    /**
     * Set by the completion listener. While it is true, playVideo resumes instead of starting, and
     * the progress task skips its ticks.
     */
    public boolean paused;
    /**
     * Set by onVideoPause so that the next seek-complete does not restart playback by itself; the
     * start branch of playVideo clears it.
     */
    public boolean seekPending;
    public boolean started;
    public boolean completed;
    public boolean impReported;
    /**
     * When false, reportClickTrackers sends nothing, but handleClick still opens the target.
     */
    public boolean needReportClickTrack = true;
    /**
     * When false, handleClick returns at once and the video's touch listener passes the gesture on
     * instead of keeping it.
     */
    public boolean needHandleClick = true;
    public boolean reportCloseEnabled = false;
    public boolean showVolume = true;
    public boolean showReplay = true;
    public boolean showBottomView = false;
    /**
     * Set through hideEndView; at completion it hides both end views, whatever endCoverShown and
     * coverBitmap hold.
     */
    public boolean endHidden;
    public boolean endCoverShown;

    /**
     * Length in ms of the window after playback starts in which clicks are held back. A value of
     * -1 holds them back for the whole video, because the progress task then always sets
     * progressVisible to true.
     */
    public int delayTime = 0;
    /**
     * True while clicks are held back; the progress task recomputes it on every tick.
     */
    public boolean progressVisible;
    /**
     * Set by a click made during the delay window. On the next tick it ends the window, but the
     * click that set it is not acted on.
     */
    public boolean clickPending;
    public boolean firstQuartileReported;
    public boolean midPointReported;
    public boolean thirdQuartileReported;
    /**
     * Position saved by onVideoPause and used once by the next onPrepared, which then sets it to
     * -1.
     */
    public int savedPosition;

    public NathMediaView(Context context) {
        this(context, null);
    }

    public NathMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NathMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The resume branch runs after completion, which sets paused. The start branch clears
     * seekPending, so seek completions after that start playback again.
     */
    public void playVideo() {
        if (paused) {
            // 播放完成后重新打开视频
            paused = false;
            videoView.resume();
        } else {
            videoView.start();
            seekPending = false;
        }
    }

    /**
     * Runs once, whether it comes from the completion listener or from closeVideo. Reward data
     * comes from the bid, and the reward callback fires before onVideoCompleted.
     */
    public final void handleCompletion() {
        if (completed) {
            return;
        }
        completed = true;
        if (adListener != null) {
            String rewardType = null;
            int rewardAmount = 0;
            // Any exception here, including a null currentBid, leaves the reward as a null type
            // with an amount of 0, so the callbacks still fire.
            try {
                rewardType = currentBid.getRewardType();
                rewardAmount = currentBid.getRewardAmount();
            } catch (Exception e) {
                //ignore
            }
            RewardInfo.Reward reward = new RewardInfo.Reward(rewardType, rewardAmount);
            adListener.onRewarded(reward);
            adListener.onVideoCompleted();
        }
        reportPlayComplete();
        if (playListener != null) {
            playListener.onComplete();
        }
    }

    /**
     * Runs once per view, from onPrepared. It starts the progress timer before the start callbacks
     * and the start trackers.
     */
    public final void handleStart() {
        if (started) {
            return;
        }
        started = true;
        startProgressTimer();
        if (adListener != null) {
            adListener.onVideoStart();
        }
        reportPlayStart();
        if (playListener != null) {
            playListener.onStart();
        }
    }

    /**
     * Click trackers are reported before the target is opened. They are reported only once,
     * because of clickReported, but the target opens on every click.
     */
    public final void handleClick() {
        if (!needHandleClick) {
            return;
        }
        // 延迟期间只记下点击，不做处理
        if (progressVisible) {
            clickPending = true;
            return;
        }
        reportClickTrackers();
        if (adListener != null) {
            adListener.onAdClicked();
        }
        // Type 2 opens the bid's link URL when there is one and a web page built from the ad data
        // otherwise. Type 1 launches through the bid. Any other type only reports the click.
        if (adData.getClickType() == 2) {
            if (!TextUtils.isEmpty(currentBid.getLinkUrl())) {
                AdClickHandler.openLandingPage(context, currentBid);
            } else {
                AdClickHandler.openWebPage(context, currentBid, adData);
            }
        } else if (adData.getClickType() == 1) {
            AdClickHandler.launch(context, currentBid);
        }
    }

    /**
     * Called from onPrepared and onError. The visibility check makes a second call do nothing.
     */
    public final void hideLoadingView() {
        if (loadingView.getVisibility() == VISIBLE) {
            loadingView.clearAnimation();
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * A cached video loads from disk, so the spinner is hidden at once. Otherwise it turns once
     * per second around its centre at a steady speed and repeats until hideLoadingView.
     */
    public final void initLoadingView() {
        loadingView = findViewById(R.id.nath_tax_media_video_loading);
        boolean cached = VideoCacheManager.getInstance().isCached(context, adData.getVideoUrl());
        if (cached) {
            loadingView.setVisibility(GONE);
        } else {
            loadingAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setFillAfter(false);
            loadingAnimation.setDuration(1000);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            loadingView.setAnimation(loadingAnimation);
            loadingView.startAnimation(loadingAnimation);
        }
    }

    /**
     * The bar stays hidden when it is disabled, when the click type is 2, or when the bid has no
     * icon, title or description. Only in the remaining case is bottomView built, which
     * initVideoView later checks.
     */
    public final void initBottomView() {
        bottomLayout = findViewById(R.id.nath_tax_media_bottom_view);
        if (!showBottomView) {
            bottomLayout.setVisibility(GONE);
            return;
        }

        if (adData.getClickType() == 2) {
            bottomLayout.setVisibility(GONE);
            return;
        }


        AppResponse app = currentBid.getAppResponse();
        NativeResponse nat = currentBid.getNativeResponse();
        // Null or empty bid fields become "", so the view always gets non-null strings.
        String iconUrl = TextUtils.isEmpty(currentBid.getIconUrl()) ? "" : currentBid.getIconUrl();
        String cta = TextUtils.isEmpty(currentBid.getCTA()) ? "" : currentBid.getCTA();
        int clickAction = currentBid.getClickAction();
        String appName = "";
        String pkgName = "";
        String title = "";
        String desc = "";
        if (app != null) {
            appName = TextUtils.isEmpty(app.getAppName()) ? "" : app.getAppName();
            pkgName = TextUtils.isEmpty(app.getPackageName()) ? "" : app.getPackageName();
        }
        if (nat != null) {
            title = TextUtils.isEmpty(nat.getTitle()) ? "" : nat.getTitle();
            desc = TextUtils.isEmpty(nat.getDesc()) ? "" : nat.getDesc();
        }
        // For example, a bid with only a CTA and an app name still hides the bar, because only the
        // icon, title and description count as content.
        if (TextUtils.isEmpty(iconUrl)
                && TextUtils.isEmpty(title)
                && TextUtils.isEmpty(desc)) {
            bottomLayout.setVisibility(GONE);
            return;
        }
        bottomView = new VideoBottomView(getContext());
        bottomView.initData(iconUrl, title, desc, appName, pkgName, cta, clickAction);
        bottomLayout.addView(bottomView);
        bottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
    }

    /**
     * Reads showVolume, so setShowVolume has to come before initVideoView.
     */
    public final void initMuteButton() {
        muteView = findViewById(R.id.nath_tax_media_view_mute);
        if (!showVolume) {
            muteView.setVisibility(GONE);
            return;
        }
        muteView.setVisibility(VISIBLE);
        muteView.setSelected(muted);
        muteView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mediaPlayer != null) {
                            try {
                                // setMute leaves the button selected while the sound is on and
                                // unselected while muted. A tap on a selected button therefore
                                // mutes, and a tap on an unselected one turns the sound back on.
                                if (muteView.isSelected()) {
                                    setMute(true);
                                } else {
                                    setMute(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                // Every touch event is consumed, so the touch never reaches the video below.
                return true;
            }
        });
    }

    /**
     * The touch listener reacts to the first touch event of a gesture, not only to the lift. It
     * hides the replay button even when no player exists yet.
     */
    public final void initPauseButton() {
        pauseView = findViewById(R.id.nath_tax_media_view_pause);
        pauseView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pauseView.setVisibility(GONE);
                if (mediaPlayer != null) {
                    playVideo();
                }
                return true;
            }
        });
    }

    /**
     * The end image opens the ad like a video click when it is tapped.
     */
    public final void initEndCoverImage() {
        endCoverImageView = findViewById(R.id.nath_tax_media_end_cover);
        endCoverImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
    }

    /**
     * The end cover is built only for click types other than 2, and only when the bid has an icon,
     * title or description.
     */
    public final void initEndCoverView() {
        endCoverLayout = findViewById(R.id.nath_tax_end_cover_view);
        if (adData.getClickType() == 2) {
            endCoverLayout.setVisibility(GONE);
            return;
        }

        // endCoverShown is set after the content check, so it is true only when the end cover
        // is built.
        AppResponse app = currentBid.getAppResponse();
        NativeResponse nat = currentBid.getNativeResponse();
        String iconUrl = TextUtils.isEmpty(currentBid.getIconUrl()) ? "" : currentBid.getIconUrl();
        String cta = TextUtils.isEmpty(currentBid.getCTA()) ? "" : currentBid.getCTA();
        int clickAction = currentBid.getClickAction();
        String appName = "";
        String pkgName = "";
        String title = "";
        String desc = "";
        if (app != null) {
            appName = TextUtils.isEmpty(app.getAppName()) ? "" : app.getAppName();
            pkgName = TextUtils.isEmpty(app.getPackageName()) ? "" : app.getPackageName();
        }
        if (nat != null) {
            title = TextUtils.isEmpty(nat.getTitle()) ? "" : nat.getTitle();
            desc = TextUtils.isEmpty(nat.getDesc()) ? "" : nat.getDesc();
        }
        if (TextUtils.isEmpty(iconUrl)
                && TextUtils.isEmpty(title)
                && TextUtils.isEmpty(desc)) {
            endCoverLayout.setVisibility(GONE);
            return;
        }
        endCoverShown = true;
        endCoverView = new EndCoverView(getContext());
        endCoverView.initData(iconUrl, title, desc, appName, pkgName, cta, clickAction);
        endCoverLayout.addView(endCoverView);
        endCoverLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
    }

    /**
     * The download runs on a new thread and writes coverBitmap directly, and nothing waits for it.
     * If it has not finished by completion, the end image is skipped.
     */
    public final void loadCoverImage(VideoAdData ad) {
        if (ad == null) {
            return;
        }

        final String url = ad.getCoverUrl();
        if (!TextUtils.isEmpty(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    coverBitmap = ImageLoader.downloadBitmap(url);
                }
            }).start();
        }
    }

    /**
     * The bar's maximum is the duration in ms, so positions can be set on it directly. This must
     * run after the player is prepared, or the duration is not known yet.
     */
    public final void startProgressTimer() {
        progressBar = findViewById(R.id.nath_tax_media_view_progress);
        progressBar.setMax(videoView.getDuration());
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (paused) {
                    return;
                }
                // TimerTask runs on the timer's own thread. The video view is read and the bar
                // updated on the main looper.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int currentPos = videoView.getCurrentPosition();
                        // With delayTime 5000, a position of 2000 ms gives progressVisible true,
                        // and 6000 ms or a pending click gives false. A position of 0, before
                        // playback moves, also counts as outside the window.
                        if ((currentPos <= 0 || currentPos >= delayTime || clickPending)
                                && delayTime != -1) {
                            progressVisible = false;
                        } else {
                            progressVisible = true;
                        }
                        // With a duration of 20000 ms, a position of 10500 gives 0.525, which
                        // sends the midpoint event.
                        float scale = currentPos / (float) videoView.getDuration();
                        progressBar.setProgress(videoView.getCurrentPosition());
                        // Only the highest band reached is checked on each tick. If one tick jumps
                        // from below 0.25 straight to 0.75 or more, the 25 and 50 percent events
                        // are never sent.
                        if (scale >= 0.75f) {
                            if (!thirdQuartileReported) {
                                TaggedLogger.debug(TAG, "report ThirdQuartile Event");
                                thirdQuartileReported = true;
                                reportQuartileEvent(0.75f);
                            }
                        } else if (scale >= 0.5f) {
                            if (!midPointReported) {
                                TaggedLogger.debug(TAG, "report MidPoint Event");
                                midPointReported = true;
                                reportQuartileEvent(0.5f);
                            }
                        } else if (scale >= 0.25f) {
                            if (!firstQuartileReported) {
                                TaggedLogger.debug(TAG, "report FirstQuartile Event");
                                firstQuartileReported = true;
                                reportQuartileEvent(0.25f);
                            }
                        }
                    }
                });
            }
        };
        progressTimer = new Timer();
        // The first run happens at once, then one run every 500 ms, until onDetachedFromWindow
        // cancels it.
        progressTimer.schedule(progressTask, 0, 500);
    }

    /**
     * Joins the bid's click trackers with those from the ad data into one list, and sends them
     * together with a CLICK event.
     */
    public final void reportClickTrackers() {
        if (needReportClickTrack && !clickReported) {
            ArrayList<String> es = new ArrayList<>();
            if (currentBid != null) {
                es.addAll(currentBid.getClickTracker());
            }
            es.addAll(adData.getClickTrackers());
            EventReporter.sendTrackers(context, es, "ad-click");
            EventReporter.reportEvent(context, EventReporter.buildEventInfo(currentBid), "CLICK");
            clickReported = true;
        }
    }

    public final void reportPlayStart() {
        EventReporter.sendTrackers(context, adData.getStartTrackers(), "play-start");
        EventReporter.reportEvent(context, EventReporter.buildEventInfo(currentBid), "PLAY_START");
    }

    /**
     * The exact float comparison works because the only callers pass the literals 0.25f, 0.5f and
     * 0.75f.
     */
    public final void reportQuartileEvent(float process) {
        if (process == 0.25f) {
            EventReporter.sendTrackers(context, adData.getFirstQuartileTrackers(), "play-25");
            EventReporter.reportEvent(context, EventReporter.buildEventInfo(currentBid), "PLAY_25");
        } else if (process == 0.5f) {
            EventReporter.sendTrackers(context, adData.getMidPointTrackers(), "play-50");
            EventReporter.reportEvent(context, EventReporter.buildEventInfo(currentBid), "PLAY_50");
        } else if (process == 0.75f) {
            EventReporter.sendTrackers(context, adData.getThirdQuartileTrackers(), "play-75");
            EventReporter.reportEvent(context, EventReporter.buildEventInfo(currentBid), "PLAY_75");
        }
    }


    public final void reportPlayComplete() {
        EventReporter.sendTrackers(context, adData.getCompleteTrackers(), "play-complete");
        EventReporter.reportEvent(context, EventReporter.buildEventInfo(currentBid), "PLAY_COMPLETE");
    }

    /**
     * Attaches the layout to this view, so the findViewById calls below find its children.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.nath_tax_layout_mediaview, this);
    }

    /**
     * The order of steps matters. The layout has to be inflated before any lookup, adData has to
     * be parsed before the init methods use it, and the bottom and end views have to be built
     * before the noEndCover check below.
     */
    public void initVideoView(Bid bid) {
        inflateLayout(context);
        currentBid = bid;
        this.adData = VideoAdDataParser.parse(context, bid);
        initMuteButton();
        initPauseButton();
        initEndCoverImage();
        initEndCoverView();
        loadCoverImage(adData);
        initBottomView();
        initLoadingView();
        videoView = findViewById(R.id.nath_tax_media_view_videoView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Stored here, because getDuration, setMute and the mute button need the player.
                mediaPlayer = mp;
                hideLoadingView();
                // If the player prepares again after completion has set paused, it moves to its
                // end instead of starting again.
                if (paused) {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                    return;
                }
                if (pauseView.getVisibility() == VISIBLE) {
                    pauseView.setVisibility(GONE);
                }
                if (endCoverImageView.getVisibility() == VISIBLE) {
                    endCoverImageView.setVisibility(GONE);
                }
                if (endCoverLayout.getVisibility() == VISIBLE) {
                    endCoverLayout.setVisibility(GONE);
                }
                if (showVolume) {
                    muteView.setVisibility(VISIBLE);
                }
                // Applies a mute state that was set before the player existed.
                setMute(muted);
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // After onVideoPause the seek does not start playback; otherwise every
                        // seek completion calls playVideo.
                        if (seekPending) {
                            return;
                        }
                        TaggedLogger.debug(TAG, "seekComplete");
                        playVideo();
                    }
                });
                TaggedLogger.debug(TAG, "onPrepared, duration: " + mp.getDuration());
                handleStart();
                // With a saved position, playback starts from the seek-complete listener and not
                // here. Setting it to -1 makes later prepares start from the beginning.
                if (savedPosition > 0) {
                    TaggedLogger.debug(TAG, "seekTo: " + savedPosition);
                    videoView.seekTo(savedPosition);
                    savedPosition = -1;
                } else {
                    playVideo();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                TaggedLogger.debug(TAG, "onCompletion");
                // Set before handleCompletion, so a looping replay goes through the resume branch
                // of playVideo.
                paused = true;
                handleCompletion();
                if (looping) {
                    playVideo();
                    return;
                }
                if (muteView.getVisibility() == VISIBLE) {
                    muteView.setVisibility(GONE);
                }
                if (bottomLayout.getVisibility() == VISIBLE) {
                    bottomLayout.setVisibility(GONE);
                }
                if (showReplay) {
                    pauseView.setVisibility(VISIBLE);
                }
                // Prefers the built end cover; the downloaded cover image is only a fallback.
                if (endHidden) {
                    endCoverLayout.setVisibility(GONE);
                    endCoverImageView.setVisibility(GONE);
                } else {
                    if (endCoverShown) {
                        endCoverLayout.setVisibility(VISIBLE);
                    } else if (coverBitmap != null) {
                        endCoverImageView.setVisibility(VISIBLE);
                        endCoverImageView.setImageBitmap(coverBitmap);
                    }
                }
                videoView.pause();
                videoView.stopPlayback();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                TaggedLogger.debug(TAG, "onError: " + what + ", " + extra);
                hideLoadingView();
                // Returning true marks the error as handled, so no error dialog or completion
                // follows.
                return true;
            }
        });
        // Returning false leaves every info event to the default handling.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        // True when neither the bottom bar nor the end cover was built.
        boolean noEndCover = (bottomView == null) && (endCoverView == null);
        // The video itself takes clicks only when the bid's click action is 0, the click type is
        // 2, or there is no bar or cover to click instead.
        if ((currentBid.getClickAction() == 0) || (adData.getClickType() == 2) || noEndCover) {
            videoView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP counts as a click. Trackers still go out once because of
                    // clickReported. The gesture is kept only while this view handles clicks;
                    // otherwise it goes on to the host, which handles them.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        handleClick();
                    }
                    return needHandleClick;
                }
            });
        }
        VideoCacheManager.getInstance().isCached(context, adData.getVideoUrl());
        // The cache manager gives the path to play, whether it is cached or not. Setting the URI
        // starts loading, so all the listeners above are in place before any callback fires.
        videoView.setVideoURI(Uri.parse(VideoCacheManager.getInstance().getVideoPath(context, adData.getVideoUrl())));
    }

    /**
     * Jumps to the end. The seek-complete listener then calls playVideo, unless onVideoPause has
     * set seekPending.
     */
    public void seekToComplete() {
        if (videoView != null) {
            videoView.seekTo(videoView.getDuration());
        }
    }

    /**
     * Read only when the video completes, so it can be called at any time before that.
     */
    public void hideEndView(boolean hide) {
        endHidden = hide;
    }

    public void pauseVideo() {
        videoView.pause();
    }

    /**
     * A zero or negative position is stored as 0, which the next onPrepared treats as no saved
     * position. seekPending stops a later seek from restarting playback.
     */
    public void onVideoPause() {
        savedPosition = videoView.getCurrentPosition();
        if (savedPosition <= 0) {
            savedPosition = 0;
        }
        pauseVideo();
        seekPending = true;
        TaggedLogger.debug(TAG, "pause: " + savedPosition);
    }

    /**
     * Returns -1 before the player is prepared, or if the player throws.
     */
    public int getDuration() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public void registerAdListener(RewardedAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Fires the same reward and completion callbacks as a normal end. If playback already
     * completed, it does nothing.
     */
    public void closeVideo() {
        handleCompletion();
    }

    /**
     * The timer must stop here, or its task keeps posting updates to a view that has been removed.
     * The close callback fires only if setReportCloseListener enabled it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressTask != null) {
            TaggedLogger.debug(TAG, "cancel progress task");
            progressTask.cancel();
        }
        if (progressTimer != null) {
            TaggedLogger.debug(TAG, "cancel timer");
            progressTimer.cancel();
        }
        if (reportCloseEnabled && adListener != null) {
            adListener.onAdClosed();
        }
    }

    public void setNeedReportClickTrack(boolean needReportClickTrack) {
        this.needReportClickTrack = needReportClickTrack;
    }

    public void setNeedHandleClick(boolean needHandleClick) {
        this.needHandleClick = needHandleClick;
    }

    public void setReportCloseListener(boolean report) {
        this.reportCloseEnabled = report;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setShowReplay(boolean show) {
        this.showReplay = show;
    }

    public void setShowVolume(boolean show) {
        this.showVolume = show;
    }

    public void setShowBottomView(boolean show) {
        this.showBottomView = show;
    }

    /**
     * In milliseconds; -1 holds clicks back for the whole video.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * The flag is stored even before the player exists, so onPrepared can apply it later.
     */
    public void setMute(boolean mute) {
        this.muted = mute;
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mute) {
                mediaPlayer.setVolume(0f, 0f);
                if (showVolume) {
                    muteView.setSelected(false);
                }
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f);
                if (showVolume) {
                    muteView.setSelected(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the button only; it does not change the mute state.
     */
    public void hideVolume() {
        if (muteView.getVisibility() == VISIBLE) {
            muteView.setVisibility(GONE);
        }
    }

    public Bid getBid() {
        return currentBid;
    }

    /**
     * Replaces the bid without parsing adData again, so values taken from the ad data stay those
     * of the earlier bid.
     */
    public void setBidResponse(Bid bid) {
        currentBid = bid;
    }

    /**
     * Runs once per view. The bid's impression trackers and those from the ad data go out in one
     * list, so initVideoView must have run first.
     */
    public void trackImpEvent() {
        if (!impReported) {
            ArrayList<String> es = new ArrayList<>();
            if (currentBid != null) {
                es.addAll(currentBid.getImpTracker());
            }
            es.addAll(adData.getImpTrackers());
            EventReporter.sendTrackers(context, es, "ad-imp");
            EventReporter.reportEvent(context, EventReporter.buildEventInfo(currentBid), "IMP");
            impReported = true;
        }
    }

    /**
     * A second listener next to the rewarded one, called after it on start and on completion.
     */
    public interface PlayListener {
        void onStart();

        void onComplete();
    }
}
