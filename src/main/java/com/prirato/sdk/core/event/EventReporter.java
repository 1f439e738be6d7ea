package com.prirato.sdk.core.event;

import com.prirato.sdk.core.dataflyer.DataFlyer;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.internal.adcore.SdkCore;
import com.tornerel.ads.core.internal.framework.IFramework;

import org.json.JSONObject;

/** Sends the SDK's events ("neid" JSON) through the DataFlyer that SdkCore starts in the main process; elsewhere they are dropped. */
public class EventReporter {
    private static final String TAG = "EventReporter";

    public static void report(JSONObject event) {
        DataFlyer dataFlyer = getDataFlyer();
        if (event == null || dataFlyer == null) {
            TaggedLogger.debug(TAG, "event dropped, no DataFlyer: " + event);
            return;
        }
        dataFlyer.track(event);
    }

    /** Null before init and in secondary processes. */
    static DataFlyer getDataFlyer() {
        IFramework framework = TorneRelAds.getDefault();
        return framework instanceof SdkCore ? ((SdkCore) framework).getDataFlyer() : null;
    }
}
