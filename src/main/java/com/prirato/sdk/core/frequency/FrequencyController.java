package com.prirato.sdk.core.frequency;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.TorneRelAds;

/**
 * Impression cap and pace of line items. Impressions are counted per line-item id in prefs: the
 * start of the current cap period, the count in it and the time of the last impression.
 */
public class FrequencyController {
    private static final String PREFS = "tr_frequency";
    private static volatile FrequencyController sInstance;

    public static FrequencyController getInstance() {
        if (sInstance == null) {
            synchronized (FrequencyController.class) {
                if (sInstance == null) sInstance = new FrequencyController();
            }
        }
        return sInstance;
    }

    /** The cap's count is reached within its current period. */
    public synchronized boolean isOverImpCap(LineItem lineItem) {
        LineItem.ImpCapSetting cap = lineItem.getImpCapSetting();
        SharedPreferences prefs = prefs();
        if (cap == null || cap.count <= 0 || prefs == null) return false;
        long periodStart = prefs.getLong(lineItem.getId() + "_start", 0);
        if (cap.period > 0 && System.currentTimeMillis() - periodStart >= cap.period) return false;
        return prefs.getInt(lineItem.getId() + "_count", 0) >= cap.count;
    }

    /** Less than the pace interval has passed since the last impression. */
    public synchronized boolean isInImpPace(LineItem lineItem) {
        LineItem.ImpPaceSetting pace = lineItem.getImpPaceSetting();
        SharedPreferences prefs = prefs();
        if (pace == null || pace.interval <= 0 || prefs == null) return false;
        return System.currentTimeMillis() - prefs.getLong(lineItem.getId() + "_last", 0) < pace.interval;
    }

    /** Counts one impression; a period that has run out starts again at this one. */
    public synchronized void recordImpression(LineItem lineItem) {
        SharedPreferences prefs = prefs();
        if (lineItem == null || prefs == null) return;
        long now = System.currentTimeMillis();
        String id = lineItem.getId();
        LineItem.ImpCapSetting cap = lineItem.getImpCapSetting();
        long periodStart = prefs.getLong(id + "_start", 0);
        int count = prefs.getInt(id + "_count", 0);
        if (periodStart == 0 || (cap != null && cap.period > 0 && now - periodStart >= cap.period)) {
            periodStart = now;
            count = 0;
        }
        prefs.edit().putLong(id + "_start", periodStart).putInt(id + "_count", count + 1).putLong(id + "_last", now).apply();
    }

    /** Null before the SDK has a context; nothing is counted or capped then. */
    private SharedPreferences prefs() {
        Context context = TorneRelAds.getDefault().getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
