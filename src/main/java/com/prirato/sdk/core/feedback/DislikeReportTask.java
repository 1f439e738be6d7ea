package com.prirato.sdk.core.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.ads.data.bid.model.AdBid;
import com.obtador.ads.net.HttpHelper;
import com.prirato.sdk.core.http.HttpClient;

public final class DislikeReportTask implements Runnable {
    public final Context ctx;
    public final int filter_id;
    public final AdBid adBid  ;

    public DislikeReportTask(Context _ctx, int _filter_id, AdBid  adBid) {
        this.ctx = _ctx;
        this.filter_id = _filter_id;
        this.adBid = adBid;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(
                DislikeRequest.reportDislike(ctx, filter_id,adBid))) {
            HttpHelper.get(
                    DislikeRequest.reportDislike(ctx, filter_id,adBid),
                    HttpClient.getHeaders(),
                    new HttpHelper.Callback() {
                        @Override
                        public void onSuccess(String resp) {
                        }
                        @Override
                        public void onFail(int error_code) {
                        }
                    }
            );
        }
    }
}
