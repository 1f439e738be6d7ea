package com.tornerel.ads.core.api.ad.mixfull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirato.sdk.core.adapter.NativeAdapter2;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.ViewUtil;
import com.tornerel.ads.core.custom.CustomSplash;

/** Shows a banner, native, feed or splash ad of a MixFullAd full screen; closing it calls the holder's listener. */
public class MixFullAdActivity extends Activity {
    /** A View can't go into an Intent, so the holder waits here until the activity picks it up. */
    private static MixFullAdHolder pendingHolder;
    private MixFullAdHolder holder;
    private View adView;

    public interface MixFullAdCloseListener {
        void onClose();
    }

    /** What to show and whom to tell when it closes. */
    public static class MixFullAdHolder {
        public AdType adType;
        public View view;
        public ILineItem lineItem;
        public boolean enableBack;
        public MixFullAdCloseListener listener;
        public NativeAdapter2 splashAdapter;
        /** Set by the activity; the loader calls it when the splash ad closes, which finishes the activity. */
        public MixFullAdCloseListener splashCloseListener;
    }

    public static void showAd(Context context, MixFullAdHolder holder) {
        pendingHolder = holder;
        Intent intent = new Intent(context, MixFullAdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = pendingHolder;
        pendingHolder = null;
        if (holder == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        adView = holder.view;
        if (holder.adType == AdType.Splash) {
            holder.splashCloseListener = this::finish;
            if (holder.splashAdapter instanceof CustomSplash) {
                adView = ((CustomSplash) holder.splashAdapter).getContainer();
            }
        }
        if (adView != null) {
            ViewUtil.removeFromParent(adView);
            root.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        // Splash ads close themselves; the other types get a close button.
        if (holder.adType != AdType.Splash) {
            ImageView close = new ImageView(this);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(v -> finish());
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        if (holder == null || holder.enableBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (holder != null) {
            ViewUtil.removeFromParent(adView);
            if (holder.listener != null) {
                holder.listener.onClose();
            }
            holder = null;
        }
    }
}
