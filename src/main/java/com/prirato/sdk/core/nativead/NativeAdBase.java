/*
 * Shared base for native ad managers. Subclasses supply loading and ecpm lookup. The base adds a
 * one-minute age check for load entries and a helper that swaps one view for another inside its
 * parent layout.
 */
package com.prirato.sdk.core.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.codec.StringDecoder;

public abstract class NativeAdBase {

    public static double revenueCache = 0.0;

    /**
     * Expected ecpm of the ad ready for adUnitId; NativeAdManager returns -1.0 when none is ready.
     */
    public abstract double getEcpm(String adUnitId);

    public abstract void loadAd(Activity activity, ViewGroup viewGroup, String adUnitId, int reserved, int reservedExtra, int layoutId, AdListener adListener, boolean autoShow);
    
    /**
     * Time a load began, from System.currentTimeMillis(); stays 0 until a subclass sets it.
     */
    public static class LoadTimestamp {
        public long loadTime = 0;
    }

    // 缓存有效期: 1 分钟
    static final long EXPIRE_INTERVAL_IN_MS = 60 * 1000L;

    /**
     * A null entry is never expired. Otherwise it expires once 60000 ms have passed since
     * loadTime: created at t, it is fresh at t+59999 and expired at t+60000.
     */
    public final boolean isExpired(LoadTimestamp adTime) {
        boolean expired = false;
        if (adTime != null) {
            long elapsedTime = System.currentTimeMillis() - adTime.loadTime;
            Logger2.debug(StringDecoder.decode("") + elapsedTime + StringDecoder.decode("") + "");
            expired = elapsedTime >= EXPIRE_INTERVAL_IN_MS;
        }
        return expired;
    }

    /**
     * 用 copy 替换 target 在父布局中的位置，保留其 id、尺寸、边距和 RelativeLayout 规则。
     *
     * @param target 显示广告的原有 layout。
     * @param copy   占用原有位置的 layout。
     */
    public static void copyLayout(View target, View copy) {
        Logger2.debug(StringDecoder.decode(""));
        if (target == null || copy == null) {
            return;
        }
        copy.setId(target.getId());
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target must already have layout params; the copy always gets RelativeLayout params
        // of the same width and height.
        RelativeLayout.LayoutParams copyParams = new RelativeLayout.LayoutParams(params.width, params.height);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            copyParams.setMargins(
                    marginLayoutParams.getMarginStart(),
                    marginLayoutParams.topMargin,
                    marginLayoutParams.getMarginEnd(),
                    marginLayoutParams.bottomMargin
            );
        }
        if (params instanceof RelativeLayout.LayoutParams) {
            int[] rules = ((RelativeLayout.LayoutParams) params).getRules();
            // getRules is indexed by verb, so each slot is re-added under the same verb; a 0
            // subject leaves that rule unset.
            for (int i = 0; i < rules.length; i++) {
                copyParams.addRule(i, rules[i]);
            }
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // With no parent only the id is copied. Otherwise copy takes the target's child index, so
        // sibling order is kept.
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(copy, index, copyParams);
        }
    }

}
