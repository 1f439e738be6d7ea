package com.obtador.tax.core.interstial.img;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obtador.tax.R;
import com.obtador.tax.core.NathBaseVideoActivity;
import com.obtador.tax.openrtp.response.ImageResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.RichTextResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.ads.AdCallbackDispatcher;
import com.prirato.sdk.core.browser.WebViewHelper;
import com.prirato.sdk.core.model.AppInfo;
import com.prirato.sdk.core.report.EventReporter;
import com.prirato.sdk.core.tracking.ClickHandler;
import com.prirato.sdk.core.util.ImageLoader;
import com.prirato.sdk.core.util.TemplateUtils;
import com.prirato.sdk.core.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fullscreen image or rich-text (HTML) interstitial. Shown, clicked and closed events go to the
 * listener registered with AdCallbackDispatcher under the bid's request id.
 */
public class InterstitialActivity extends Activity {
    public Bid bid;
    public boolean clickTracked = false;
    public AppInfo coordinateInfo = new AppInfo();

    /**
     * launchOption is the orientation the ad is shown from (LaunchUtils.getLaunchOption), passed as
     * the "orientation" extra.
     */
    public static void start(Context context, Bid bid, int launchOption) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra(NathBaseVideoActivity.HTML_RESPONSE_BODY_KEY, bid);
        intent.putExtra(NathBaseVideoActivity.CREATIVE_ORIENTATION_KEY, launchOption);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.nath_tax_activity_interstitial);
        bid = (Bid) getIntent().getSerializableExtra(NathBaseVideoActivity.HTML_RESPONSE_BODY_KEY);
        if (bid == null) {
            finish();
            return;
        }
        findViewById(R.id.nath_tax_interstitial_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout content = findViewById(R.id.nath_tax_interstitial_content);
        RichTextResponse richText = bid.getRichTextResponse();
        if (richText != null && !TextUtils.isEmpty(richText.getHtml())) {
            WebView webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            WebViewHelper.disableThirdPartyCookies(webView);
            WebViewHelper.setJsDialogHandler(webView);
            webView.loadDataWithBaseURL(null, richText.getHtml(), "text/html", "utf-8", null);
            content.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            attachClickTracker(webView);
        } else {
            ImageView imageView = findViewById(R.id.nath_tax_interstitial_image);
            ImageLoader.loadImage(imageView, getImageUrl(richText, bid.getNativeResponse()));
            attachClickTracker(imageView);
        }
        AdCallbackDispatcher.getInstance().dispatchAdShown(bid.getRequestId());
        EventReporter.sendTrackers(getApplicationContext(), bid.getImpTracker(), "ad-imp");
        EventReporter.reportEvent(getApplicationContext(), EventReporter.buildEventInfo(bid), "IMP");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing() && bid != null) {
            AdCallbackDispatcher.getInstance().dispatchAdClosed(bid.getRequestId());
            AdCallbackDispatcher.getInstance().unregisterCallback(bid.getRequestId());
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The rich-text image URL, else the first native image, else the bid's image.
     */
    public final String getImageUrl(RichTextResponse richText, NativeResponse nativeResponse) {
        if (richText != null && !TextUtils.isEmpty(richText.getImageUrl())) {
            return richText.getImageUrl();
        }
        if (nativeResponse != null) {
            ArrayList<ImageResponse> images = nativeResponse.getImages();
            if (images != null && !images.isEmpty() && images.get(0) != null) {
                return images.get(0).getImageUrl();
            }
        }
        return bid.getImage();
    }

    // Records the touch coordinates and handles the click on release.
    public final void attachClickTracker(View view) {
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
                    performClick(coordinateInfo);
                }
                return true;
            }
        });
    }

    /**
     * Click trackers and the CLICK event go out once; the listener and the click target run on
     * every click.
     */
    public final void performClick(AppInfo info) {
        if (!clickTracked) {
            List<String> clickTrackers = TemplateUtils.fillTemplates(bid.getClickTracker(), info);
            EventReporter.sendTrackers(getApplicationContext(), clickTrackers, "ad-click");
            EventReporter.reportEvent(getApplicationContext(), EventReporter.buildEventInfo(bid), "CLICK");
            clickTracked = true;
        }
        AdCallbackDispatcher.getInstance().dispatchAdClicked(bid.getRequestId());
        ClickHandler.handleClick(getApplicationContext(), bid);
    }
}
