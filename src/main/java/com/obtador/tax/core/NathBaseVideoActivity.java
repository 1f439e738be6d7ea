package com.obtador.tax.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtador.tax.R;
import com.obtador.tax.core.feedback.FeedbackActivity;
import com.obtador.tax.openrtp.response.AppResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.obtador.tax.widget.EndCoverView;
import com.obtador.tax.widget.TextureVideoView;
import com.obtador.tax.widget.VideoBottomView;
import com.prirato.sdk.core.action.AdClickHandler;
import com.prirato.sdk.core.model.AppInfo;
import com.prirato.sdk.core.report.EventReporter;
import com.prirato.sdk.core.ads.AdCallbackDispatcher;
import com.prirato.sdk.core.cache.VideoCacheManager;
import com.prirato.sdk.core.config.ConfigManager;
import com.prirato.sdk.core.model.VideoAdData;
import com.prirato.sdk.core.model.VideoAdDataParser;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.util.DisplayUtils;
import com.prirato.sdk.core.util.ImageLoader;
import com.prirato.sdk.core.util.PreferenceStore;
import com.prirato.sdk.core.util.TemplateUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NathBaseVideoActivity extends Activity {
    public static final String CREATIVE_ORIENTATION_KEY = "orientation";
    public static final String HTML_RESPONSE_BODY_KEY = "html-response-body";
    public String logTag = this.getClass().getName();

    /* Creative extras */
    public int creativeOrientation;
    public VideoAdData adData;
    // Layouts
    public FrameLayout rootLayout;
    public ImageView muteButton;

    // Bottom bubble
    public LinearLayout bottomViewContainer;
    public VideoBottomView bottomView;
    public ImageView endCoverImage;

    //end cover
    public LinearLayout endCoverContainer;
    public EndCoverView endCoverView;
    public boolean hasWebEndCover;

    // LoadingView
    public View loadingView;

    public TextView feedbackText;

    //video controller
    public TextureVideoView videoView;
    public LinearLayout progressRoot;

    public TextView timeText;

    public ImageView skipClickArea;

    public ImageView closeClickArea;

    public Timer countdownTimer;
    public TimerTask countdownTask;
    public int countdownSeconds = -1;
    public long pausedDuration = 0L;

    public View skipView;

    // Track whether the video was paused/completed
    public boolean wasPaused = false;
    public long videoStartTime;
    // Base time for the click delay
    public long delayBaseTime;

    // Track whether the video was completed or not
    public boolean videoCompleted = false;
    public int defaultMarker = -1;

    public View closeButton;

    public boolean returnedFromFeedback = false;

    public boolean impTracked = false;
    public boolean clickTracked = false;
    public boolean companionImpTracked = false;
    public boolean companionClickTracked = false;

    //control variable
    public int delayEnabled = 0;
    public int delayValue = 0;
    public int clickAreaEnabled = 0;
    public int clickAreaValue = 0;
    public int delayAppEnabled = 0;
    public int delayAppValue = 0;
    public int clickAreaAppEnabled = 0;
    public int clickAreaAppValue = 0;

    public AppInfo coordinateInfo = new AppInfo();
    public boolean closeClickDisabled = false; // 是否禁用关闭点击

    public Bid bid;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        closeClickDisabled = isRandomlyDisabled();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.nath_tax_activity_rewarded_fullscreen);
        parseIntent();
        setupAd();
    }

    @Override
    public void onDestroy() {
        cancelTimers();
        super.onDestroy();
        if (null != videoView) {
            videoView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != videoView) {
            videoView.pauseVideo();
            pausedDuration = System.currentTimeMillis() - videoStartTime;
            wasPaused = true;
            cancelTimers();
        }

        if (isFinishing()) {
            AdCallbackDispatcher.getInstance().dispatchAdClosed(bid.getRequestId());
            AdCallbackDispatcher.getInstance().dispatchVideoFinished(bid.getRequestId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused && !videoCompleted) {
            videoStartTime = System.currentTimeMillis() - pausedDuration;
            pausedDuration = 0;
            startCountdown();
            videoView.playVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 666 && resultCode == 2) {
            returnedFromFeedback = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();

        // Turn off animation when finishing
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (closeButton.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    public abstract boolean isRewardType();

    public abstract int getMaxShowTime();

    public abstract String getClickAreaType();

    public abstract String getClickAreaTypeApp();

    public abstract String getDelayTimeType();

    public abstract String getDelayTimeTypeApp();

    public void initAdView() {
        rootLayout = findViewById(R.id.ms_layout_root);
        timeText = findViewById(R.id.nath_tax_ms_textView_time);

        muteButton = findViewById(R.id.nath_tax_ms_img_mute);
        if (null != bid) {
            muteButton.setSelected(!bid.getMuteStatus());
        } else {
            muteButton.setSelected(true);
        }
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isMute = muteButton.isSelected();
                videoView.setMute(isMute);

                muteButton.setSelected(!isMute);
            }
        });
        progressRoot = findViewById(R.id.nath_tax_progress_root);
        closeButton = findViewById(R.id.nath_tax_ms_imageview_close);
        closeClickArea = findViewById(R.id.nath_tax_ms_imageview_close_click);
        updateCloseClickListener(); // 根据是否被禁用点击来更新监听器
        skipView = findViewById(R.id.nath_tax_ms_textView_skip);
        skipClickArea = findViewById(R.id.nath_tax_ms_textView_skip_click);
        skipClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipView.setVisibility(View.GONE);
                skipClickArea.setVisibility(View.GONE);
                progressRoot.setVisibility(View.GONE);
                videoCompleted = true;
                cancelTimers();
                if (null != videoView) {
                    videoView.seekToComplete();
                }
                closeButton.setVisibility(View.VISIBLE);
                closeClickArea.setVisibility(View.VISIBLE);
            }
        });
        loadRemoteConfig();
    }

    public final void initBottomView() {
        bottomViewContainer = findViewById(R.id.nath_tax_ms_interstitial_bottom_view);
        if (adData.getClickType() == 2) {
            bottomViewContainer.setVisibility(View.GONE);
        } else {
            AppResponse appResponse = bid.getAppResponse();
            NativeResponse nativeResponse = bid.getNativeResponse();
            String iconUrl;
            String appName = "";
            String packageName = "";
            String title = "";
            String description = "";

            iconUrl = TextUtils.isEmpty(bid.getIconUrl()) ? "" : bid.getIconUrl();
            String callToAction = TextUtils.isEmpty(bid.getCTA()) ? "" : bid.getCTA();
            int clickAction = bid.getClickAction();

            if (null != appResponse) {
                appName = TextUtils.isEmpty(appResponse.getAppName()) ? "" : appResponse.getAppName();
                packageName = TextUtils.isEmpty(appResponse.getPackageName()) ? "" : appResponse.getPackageName();
            }
            if (null != nativeResponse) {
                title = TextUtils.isEmpty(nativeResponse.getTitle()) ? "" : nativeResponse.getTitle();
                description = TextUtils.isEmpty(nativeResponse.getDesc()) ? "" : nativeResponse.getDesc();
            }

            if (TextUtils.isEmpty(iconUrl) && TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
                bottomViewContainer.setVisibility(View.GONE);
            } else {
                bottomView = new VideoBottomView(this);
                bottomView.initData(iconUrl, title, description, appName, packageName, callToAction, clickAction);
                bottomViewContainer.addView(bottomView);
                attachClickTracker(bottomViewContainer);
            }
        }
    }

    public final boolean isRandomlyDisabled() {
        float rate = ConfigManager.getRandomRate();
        Random random = new Random();
        float randomFloat = random.nextFloat();
        return randomFloat < rate; // 1 表示禁用点击，0 表示启用点击
    }


    public final void updateCloseClickListener() {
        if (closeClickDisabled) {
            closeClickArea.setOnClickListener(null); // 移除点击监听器
            closeClickArea.setClickable(false); // 禁用视图的可点击状态
        } else {
            closeClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.onVideoComplete();
                    finish();
                }
            });
        }
    }

    public final void initEndCoverImage() {
        endCoverImage = findViewById(R.id.nath_tax_media_end_cover);
        attachClickTracker(endCoverImage);
        loadEndCoverImage(adData);
    }

    public final void loadEndCoverImage(VideoAdData adData) {
        if (null != adData) {
            String endCoverImageUrl = adData.getCoverUrl();
            if (!TextUtils.isEmpty(endCoverImageUrl)) {
                ImageLoader.loadImage(endCoverImage, endCoverImageUrl);
            }
        }
    }

    public final void initEndCoverView() {
        endCoverContainer = findViewById(R.id.nath_tax_end_cover_view);

        if (adData.getClickType() == 2) {
            WebView webView = adData.createWebView(this);
            if (null != webView) {
                endCoverContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attachTouchTracker(webView, true);
                hasWebEndCover = true;
            } else {
                endCoverContainer.setVisibility(View.GONE);
            }
        } else {
            AppResponse appResponse = bid.getAppResponse();
            NativeResponse nativeResponse = bid.getNativeResponse();
            String iconUrl;
            String appName = "";
            String packageName = "";
            String title = "";
            String description = "";

            iconUrl = TextUtils.isEmpty(bid.getIconUrl()) ? "" : bid.getIconUrl();
            String callToAction = TextUtils.isEmpty(bid.getCTA()) ? "" : bid.getCTA();
            int clickAction = bid.getClickAction();

            if (null != appResponse) {
                appName = TextUtils.isEmpty(appResponse.getAppName()) ? "" : appResponse.getAppName();
                packageName = TextUtils.isEmpty(appResponse.getPackageName()) ? "" : appResponse.getPackageName();
            }
            if (null != nativeResponse) {
                title = TextUtils.isEmpty(nativeResponse.getTitle()) ? "" : nativeResponse.getTitle();
                description = TextUtils.isEmpty(nativeResponse.getDesc()) ? "" : nativeResponse.getDesc();
            }

            if (TextUtils.isEmpty(iconUrl) && TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
                endCoverContainer.setVisibility(View.GONE);
            } else {
                endCoverView = new EndCoverView(this);
                endCoverView.initData(iconUrl, title, description, appName, packageName, callToAction, clickAction);
                endCoverContainer.addView(endCoverView);
                attachClickTracker(endCoverContainer);
            }

        }
    }

    public final void initFeedbackButton() {
        if (PreferenceStore.getInstance().getInt2(getApplicationContext(), "dislike_control") == 1) {
            feedbackText = findViewById(R.id.nath_tax_ms_textView_feedback);
            feedbackText.setVisibility(View.VISIBLE);
            feedbackText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(NathBaseVideoActivity.this.getApplicationContext(), FeedbackActivity.class);
                    intent.putExtra("bid_info", bid);
                    intent.putExtra("status", returnedFromFeedback);
                    startActivityForResultLogged(NathBaseVideoActivity.this, intent, 666);
                }
            });
        }
    }

    public final void initLoadingView() {
        loadingView = findViewById(R.id.nath_tax_media_video_loading);
        loadingView.setVisibility(View.VISIBLE);
        // The video may already be cached, so there is no need to wait for it.
        if (VideoCacheManager.getInstance().isCached(getApplicationContext(), adData.getVideoUrl())) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void hideLoadingView() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void initVideoView() {
        videoView = findViewById(R.id.nath_tax_nath_video_view);
        videoView.registerAdListener(AdCallbackDispatcher.getInstance().getAdListener(bid.getRequestId()), isRewardType());
        videoView.startVideo(bid);
        videoView.setPlayListener(new TextureVideoView.PlaybackListener() {
            @Override
            public void onStart() {
                TaggedLogger.info("nath", "play video start");
                hideLoadingView();
            }

            @Override
            public void onError() {
                TaggedLogger.info("nath", "play video error");
                hideLoadingView();
            }

            //show close buttons
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != countdownTimer) {
                            countdownTimer.cancel();
                        }
                        if (skipView.getVisibility() == View.VISIBLE) {
                            skipView.setVisibility(View.GONE);
                            skipClickArea.setVisibility(View.GONE);
                        }
                        videoCompleted = true;
                        progressRoot.setVisibility(View.GONE);
                        closeButton.setVisibility(View.VISIBLE);
                        closeClickArea.setVisibility(View.VISIBLE);
                        if (bottomViewContainer.getVisibility() == View.VISIBLE) {
                            bottomViewContainer.setVisibility(View.GONE);
                        }

                        if (null != endCoverImage && endCoverImage.getDrawable() instanceof BitmapDrawable) {
                            endCoverImage.setVisibility(View.VISIBLE);
                        } else {
                            if (null != endCoverContainer) {
                                endCoverContainer.setVisibility(View.VISIBLE);
                            }
                            if (hasWebEndCover) {
                                trackCompanionImpEvent();
                            }
                        }
                    }
                });
            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    coordinateInfo.setDownX(String.valueOf((int) event.getRawX()));
                    coordinateInfo.setDownY(String.valueOf((int) event.getRawY()));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    coordinateInfo.setUpX(String.valueOf((int) event.getRawX()));
                    coordinateInfo.setUpY(String.valueOf((int) event.getRawY()));
                    coordinateInfo.setWidth(String.valueOf(DisplayUtils.getScreenWidth(getApplicationContext())));
                    coordinateInfo.setHeight(String.valueOf(DisplayUtils.getScreenHeight(getApplicationContext())));
                    coordinateInfo.setClickTime(String.valueOf(System.currentTimeMillis()));
                    TaggedLogger.debug("CoordinateInfo", "the coordinate info " + coordinateInfo.toString());
                    handleClickWithDelay(coordinateInfo);
                }
                return true;
            }
        });

    }

    public final void setupAd() {
        // Initialize loading view
        initLoadingView();

        // Initialize Video view
        initVideoView();
        initFeedbackButton();

        initBottomView();
        initEndCoverImage();
        initEndCoverView();
        initAdView();

        startPlaybackTracking();
        AdCallbackDispatcher.getInstance().dispatchAdShown(bid.getRequestId());
        trackImpEvent();
    }

    public final void handleClickWithDelay(AppInfo info) {
        closeClickDisabled = false;
        updateCloseClickListener();
        Random random = new Random();
        int percents = random.nextInt(101);
        if (bid.getClickAction() == 0) {
            if (percents <= delayEnabled) {
                if (delayValue == 0) {
                    performClick(info);
                } else {
                    if (0 < delayValue) {
                        if (System.currentTimeMillis() >= delayBaseTime + delayValue) {
                            performClick(info);
                        }
                    } else if (-1 == delayValue) {
                        //disabled click
                    } else {
                        performClick(info);
                    }
                }

            } else {
                performClick(info);
            }
        } else if (bid.getClickAction() == 1) {
            if (percents <= delayAppEnabled) {
                if (delayAppValue == 0) {
                    performClick(info);
                } else {
                    if (0 < delayAppValue) {
                        if (System.currentTimeMillis() >= delayBaseTime + delayAppValue) {
                            performClick(info);
                        }
                    } else if (-1 == delayAppValue) {
                        //disabled click
                    } else {
                        performClick(info);
                    }
                }
            } else {
                performClick(info);
            }
        } else {
            performClick(info);
        }
    }

    public final void startPlaybackTracking() {
        if (null != videoView) {
            videoStartTime = System.currentTimeMillis();
            delayBaseTime = System.currentTimeMillis();
            startCountdown();
        } else {
            AdCallbackDispatcher.getInstance().dispatchPlaybackFailed(bid.getRequestId());
        }
    }

    public final void parseIntent() {
        Intent intent = getIntent();

        if (intent != null) {
            bid = (Bid) intent.getSerializableExtra(HTML_RESPONSE_BODY_KEY);
            adData = VideoAdDataParser.parse(getApplicationContext(), bid);

            creativeOrientation = intent.getIntExtra(CREATIVE_ORIENTATION_KEY, Configuration.ORIENTATION_UNDEFINED);
            //send activity info package name
            if (null != bid && !TextUtils.isEmpty(bid.getBundle())) {
                intent.putExtra(Intent.EXTRA_PACKAGE_NAME, bid.getBundle());
            }
        }
    }

    public final void startCountdown() {
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int passedSeconds = (int) (Long.valueOf(System.currentTimeMillis()) - videoStartTime) / 1000;
                        if (passedSeconds < 0) {
                            passedSeconds = 0;
                        }
                        int videoDurationMillis = videoView.getDuration();
                        if (videoDurationMillis > -1) {
                            countdownSeconds = videoDurationMillis / 1000;
                            if (countdownSeconds > 70) {
                                countdownSeconds = 70;
                            }
                            progressRoot.setVisibility(View.VISIBLE);
                        }
                        if (passedSeconds >= getMaxShowTime()) {
                            skipView.setVisibility(View.VISIBLE);
                            skipClickArea.setVisibility(View.VISIBLE);
                        }
                        if (-1 == countdownSeconds) {
                            return;
                        }
                        int remainingSeconds = countdownSeconds - passedSeconds;
                        if (remainingSeconds > 0) {
                            String time = String.format(Locale.getDefault(), "%d", remainingSeconds);
                            timeText.setText(time);
                        } else {
                            progressRoot.setVisibility(View.GONE);
                        }

                        if (passedSeconds >= 70) {
                            progressRoot.setVisibility(View.GONE);
                            skipView.setVisibility(View.GONE);
                            skipClickArea.setVisibility(View.GONE);
                            closeButton.setVisibility(View.VISIBLE);
                            closeClickArea.setVisibility(View.VISIBLE);
                            videoCompleted = true;
                            cancelTimers();
                            if (null != videoView) {
                                videoView.seekToComplete();
                            }
                        }
                    }
                });
            }
        };
        countdownTimer = new Timer();
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    public final void cancelTimers() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    public final void trackClick(AppInfo info) {
        if (!clickTracked) {
            List<String> clkTrackers = new ArrayList<>();
            if (null != bid) {
                clkTrackers.addAll(bid.getClickTracker());
            }
            clkTrackers.addAll(adData.getClickTrackers());
            clkTrackers = TemplateUtils.fillTemplates(clkTrackers, info);
            EventReporter.sendTrackers(getApplicationContext(), clkTrackers, "ad-click");
            EventReporter.reportEvent(getApplicationContext(), EventReporter.buildEventInfo(bid), "CLICK");
            clickTracked = true;
        }
    }

    public final void performClick(AppInfo info) {
        trackClick(info);

        AdCallbackDispatcher.getInstance().dispatchAdClicked(bid.getRequestId());
        if (adData.getClickType() == 2) {
            if (!TextUtils.isEmpty(bid.getLinkUrl())) {
                AdClickHandler.openLandingPage(getApplicationContext(), bid);
            } else {
                AdClickHandler.openWebPage(getApplicationContext(), bid, adData);
            }
        } else if (adData.getClickType() == 1) {
            AdClickHandler.launch(getApplicationContext(), bid);
        }
    }

    public final void performCompanionClick(AppInfo info) {
        trackCompanionClickEvent(info);
        AdClickHandler.handleCompanionClick(getApplicationContext(), bid, adData, true);
    }

    public final void attachClickTracker(View view) {
        attachTouchTracker(view, false);
    }

    // Records the touch coordinates and handles the click on release.
    public final void attachTouchTracker(View view, final boolean isCompanion) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    coordinateInfo.setDownX(String.valueOf((int) event.getRawX()));
                    coordinateInfo.setDownY(String.valueOf((int) event.getRawY()));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    coordinateInfo.setUpX(String.valueOf((int) event.getRawX()));
                    coordinateInfo.setUpY(String.valueOf((int) event.getRawY()));
                    coordinateInfo.setWidth(String.valueOf(DisplayUtils.getScreenWidth(getApplicationContext())));
                    coordinateInfo.setHeight(String.valueOf(DisplayUtils.getScreenHeight(getApplicationContext())));
                    coordinateInfo.setClickTime(String.valueOf(System.currentTimeMillis()));
                    TaggedLogger.info("nath", "the coordinate info " + coordinateInfo.toString());
                    if (isCompanion) {
                        performCompanionClick(coordinateInfo);
                    } else {
                        performClick(coordinateInfo);
                    }
                }
                return true;
            }
        });
    }

    public final void applyClickAreaSize() {
        Random random = new Random();
        int percent = random.nextInt(101);
        TaggedLogger.debug(logTag, "the percents is " + percent);
        if (bid.getClickAction() == 0) {
            if (percent <= clickAreaEnabled) {
                if (0 == clickAreaEnabled) {
                    // disabled click area
                } else {
                    FrameLayout.LayoutParams skipAreaParams = new FrameLayout.LayoutParams(
                            DisplayUtils.dpToPx(getApplicationContext(), 30f * clickAreaValue / 100),
                            DisplayUtils.dpToPx(getApplicationContext(), 30f * clickAreaValue / 100));
                    skipAreaParams.setMarginEnd(DisplayUtils.dpToPx(getApplicationContext(), 12 - 30f * (clickAreaValue - 100) / 200));
                    skipAreaParams.topMargin = DisplayUtils.dpToPx(getApplicationContext(), 24 - 30f * (clickAreaValue - 100) / 200);
                    skipAreaParams.gravity = Gravity.END | Gravity.TOP;
                    skipClickArea.setLayoutParams(skipAreaParams);
                    closeClickArea.setLayoutParams(skipAreaParams);
                }

            } else {//disabled click
            }
        } else if (bid.getClickAction() == 1) {
            if (percent <= clickAreaAppEnabled) {
                if (0 == clickAreaAppEnabled) {
                    // disabled click area
                } else {
                    FrameLayout.LayoutParams skipAreaParams = new FrameLayout.LayoutParams(
                            DisplayUtils.dpToPx(getApplicationContext(), 30f * clickAreaAppValue / 100),
                            DisplayUtils.dpToPx(getApplicationContext(), 30f * clickAreaAppValue / 100));
                    skipAreaParams.setMarginEnd(DisplayUtils.dpToPx(getApplicationContext(), 12 - 30f * (clickAreaAppValue - 100) / 200));
                    skipAreaParams.topMargin = DisplayUtils.dpToPx(getApplicationContext(), 24 - 30f * (clickAreaAppValue - 100) / 200);
                    skipAreaParams.gravity = Gravity.END | Gravity.TOP;
                    skipClickArea.setLayoutParams(skipAreaParams);
                    closeClickArea.setLayoutParams(skipAreaParams);
                }
            } else {//disabled click

            }
        }
    }

    public final void loadRemoteConfig() {
        String serverConfig = PreferenceStore.getInstance().getString3(getApplicationContext(), "custom_services");
        if (TextUtils.isEmpty(serverConfig)) {
            return;
        }
        try {
            JSONObject customServicesObject = new JSONObject(serverConfig);
            JSONObject appObject = customServicesObject.optJSONObject("app");
            if (null != appObject) {
                JSONObject clickDelayObject = appObject.optJSONObject("clickable_delay");
                JSONObject clickAreaObject = appObject.optJSONObject("exit_clickable_area");
                if (null != clickDelayObject) {
                    JSONObject activationObject = clickDelayObject.optJSONObject(getDelayTimeType());
                    JSONObject installObject = clickDelayObject.optJSONObject(getDelayTimeTypeApp());
                    if (null != activationObject) {
                        delayEnabled = activationObject.optInt("enabled");
                        delayValue = activationObject.optInt("value");
                    }
                    if (null != installObject) {
                        delayAppEnabled = installObject.optInt("enabled");
                        delayAppValue = installObject.optInt("value");
                    }
                }
                if (null != clickAreaObject) {
                    JSONObject activationObject = clickAreaObject.optJSONObject(getClickAreaType());
                    JSONObject installObject = clickAreaObject.optJSONObject(getClickAreaTypeApp());
                    if (null != activationObject) {
                        clickAreaEnabled = activationObject.optInt("enabled");
                        clickAreaValue = activationObject.optInt("value");
                    }
                    if (null != installObject) {
                        clickAreaAppEnabled = installObject.optInt("enabled");
                        clickAreaAppValue = installObject.optInt("value");
                    }

                    if (clickAreaValue < 50) {
                        clickAreaValue = 50;
                    } else if (clickAreaValue > 200) {
                        clickAreaValue = 200;
                    }
                    if (clickAreaAppValue < 50) {
                        clickAreaAppValue = 50;
                    } else if (clickAreaAppValue > 200) {
                        clickAreaAppValue = 200;
                    }
                }
                applyClickAreaSize();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackCompanionClickEvent(AppInfo info) {
        if (!companionClickTracked) {
            List<String> companionClickTrackers = new ArrayList<>();
            if (null != adData) {
                companionClickTrackers.addAll(adData.getCompanionClickTrackers());
            }
            companionClickTrackers = TemplateUtils.fillTemplates(companionClickTrackers, info);
            EventReporter.sendTrackers(getApplicationContext(), companionClickTrackers, "companion-click");
            EventReporter.reportEvent(getApplicationContext(), EventReporter.buildEventInfo(bid), "CLICK");
            companionClickTracked = true;
        }
    }

    public void trackCompanionImpEvent() {
        if (!companionImpTracked) {
            List<String> companionImpTrackers = new ArrayList<>();
            if (null != adData) {
                companionImpTrackers.addAll(adData.getCompanionImpTrackers());
            }
            EventReporter.sendTrackers(getApplicationContext(), companionImpTrackers, "companion-imp");
            companionImpTracked = true;
        }
    }

    public void trackImpEvent() {
        if (!impTracked) {
            List<String> impTrackers = new ArrayList<>();
            if (null != bid) {
                impTrackers.addAll(bid.getImpTracker());
            }
            impTrackers.addAll(adData.getImpTrackers());
            EventReporter.sendTrackers(getApplicationContext(), impTrackers, "ad-imp");
            EventReporter.reportEvent(getApplicationContext(), EventReporter.buildEventInfo(bid), "IMP");
            impTracked = true;
        }
    }

    public static void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);

    }
}
