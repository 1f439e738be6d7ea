package com.prirato.sdk.core.tracking2;

import android.view.View;
import android.view.ViewParent;

import com.a.a.a.a.h.d;
import com.prirato.sdk.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The ad views the impression scanner watches, and per scan which of them are on screen.
 * Used on the main thread only.
 */
public class ViewabilityTracker {
    private final Map<String, TrackedAd> ads = new LinkedHashMap<String, TrackedAd>();
    private final Map<View, String> visibleAdViews = new HashMap<View, String>();
    private final Set<View> parentViews = new HashSet<View>();
    private final Map<View, OverlayInfo> overlays = new HashMap<View, OverlayInfo>();
    private HashSet<String> hiddenAdIds = new HashSet<String>();
    private HashSet<String> visibleAdIds = new HashSet<String>();
    private boolean adViewSeen;

    /** Sorts the watched ads into visible and hidden ones and marks the ancestors of visible ad views. */
    public void beginScan() {
        hiddenAdIds = new HashSet<String>();
        visibleAdIds = new HashSet<String>();
        for (Map.Entry<String, TrackedAd> entry : ads.entrySet()) {
            String adId = entry.getKey();
            TrackedAd ad = entry.getValue();
            if (!ViewUtils.isValidView(ad.view)) {
                hiddenAdIds.add(adId);
                continue;
            }
            visibleAdIds.add(adId);
            visibleAdViews.put(ad.view, adId);
            parentViews.add(ad.view);
            for (ViewParent parent = ad.view.getParent(); parent instanceof View; parent = parent.getParent()) {
                parentViews.add((View) parent);
            }
            for (View overlay : ad.overlays) {
                OverlayInfo info = overlays.get(overlay);
                if (info == null) {
                    info = new OverlayInfo();
                    overlays.put(overlay, info);
                }
                info.adIds.add(adId);
            }
        }
    }

    public void endScan() {
        visibleAdViews.clear();
        parentViews.clear();
        overlays.clear();
        adViewSeen = false;
    }

    /** Ancestors of visible ad views (and those views) are PARENT_VIEW; other views are obstructions once an ad view was passed, else underlying. */
    public d getViewType(View view) {
        if (parentViews.contains(view)) {
            return d.PARENT_VIEW;
        }
        return adViewSeen ? d.OBSTRUCTION_VIEW : d.UNDERLYING_VIEW;
    }

    public String findAdId(View view) {
        return visibleAdViews.get(view);
    }

    public boolean getViewDetails(View view) {
        return view.hasWindowFocus();
    }

    /** Called when the walk reached an ad view: every view visited after it lies on top of it. */
    public void clearAdIds() {
        adViewSeen = true;
    }

    public OverlayInfo getOverlayInfo(View view) {
        return overlays.get(view);
    }

    /** Watched ads whose view is not on screen in this scan; each one is reported on its own. */
    public Set<String> getAdSessionIds() {
        return hiddenAdIds;
    }

    public View getViewForSession(String adId) {
        TrackedAd ad = ads.get(adId);
        return ad != null ? ad.view : null;
    }

    /** Watched ads whose view is on screen in this scan; they are reported with the full view tree. */
    public HashSet<String> getUnmatchedViewIds() {
        return visibleAdIds;
    }

    /** Id given to the ad when it was added, or null when it is not watched. */
    public String getSessionId(String adId) {
        TrackedAd ad = ads.get(adId);
        return ad != null ? ad.sessionId : null;
    }

    /** The ads that declared a view as their own overlay. */
    public static class OverlayInfo {
        public final List<String> adIds = new ArrayList<String>();
    }

    private static final class TrackedAd {
        final View view;
        final List<View> overlays;
        final String sessionId = UUID.randomUUID().toString();

        TrackedAd(View view, List<View> overlays) {
            this.view = view;
            this.overlays = overlays;
        }
    }
}
