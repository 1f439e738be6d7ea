/*
 * Sends one dislike report when run. It asks DislikeRequest for a report URL built from the filter
 * id and bid and, if one comes back, issues an HTTP GET with the shared headers.
 */
package com.prirato.sdk.core.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.http.HttpRequests;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.http.HttpClient;
import com.prirato.sdk.core.util2.TaggedLogger;

public final class DislikeReportTask implements Runnable {
    public final Context ctx;
    public final int filter_id;
    public final Bid adBid  ;

    public DislikeReportTask(Context _ctx, int _filter_id, Bid  adBid) {
        this.ctx = _ctx;
        this.filter_id = _filter_id;
        this.adBid = adBid;
    }

    @Override
    public void run() {
        final String url = DislikeRequest.reportDislike(ctx, filter_id,adBid);
        // A null or empty URL means no report endpoint is configured, so no request is made.
        if (!TextUtils.isEmpty(url)) {
            HttpRequests.get(
                    url,
                    HttpClient.getHeaders(),
                    new HttpRequests.ResultCallback() {
                        @Override
                        public void onResult(int code, String msg) {
                            // The callback only logs the response code, message and URL.
                            TaggedLogger.info("nath", "send dislike result code : [" + code + "], msg : " + msg + " , url : " + url);
                        }
                    }
            );
        }
    }
}
