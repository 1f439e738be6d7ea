/*
 * Builds a dislike URL for an ad bid and sends it as an HTTP GET from a background task, logging
 * the response code and message. reportDislike posts the task, which calls getDislikeUrl, which
 * delegates to buildDislikeUrl.
 */
package com.prirato.sdk.core.r7;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.http.HttpRequests;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.util.ThreadUtils;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.y7.AdRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class DislikeReporter {
  public static String buildDislikeUrl(final Context context, final int filterId, final Bid ad) {
    String dislikeUrl = null;
    // An empty base URL returns null here, and reportDislike then sends nothing.
    if (TextUtils.isEmpty(dislikeUrl)) {
      return null;
    }
    Map<String, Object> extParams = new HashMap<String, Object>();
    // filterId travels as the extra parameter filter_id, alongside the base parameters from
    // AdRequestBuilder.
    extParams.put("filter_id", filterId);
    return AdRequestBuilder.buildUrl(context, dislikeUrl, AdRequestBuilder.getBaseParams(), extParams, true, ad);
  }

  public static String getDislikeUrl(final Context context, final int filterId, final Bid ad) {
    return buildDislikeUrl(context, filterId, ad);
  }

  public static void reportDislike(final Context context, final int filterId, final Bid ad) {
    ThreadUtils.postToBackground(new Runnable() {
      @Override
      public void run() {
        String url = getDislikeUrl(context, filterId, ad);
        // A null or empty URL skips the request, so no callback runs and nothing is logged.
        if (!TextUtils.isEmpty(url)) {
          HttpRequests.get(url, AdRequestBuilder.getBaseParams(), new HttpRequests.ResultCallback() {
            @Override
            public void onResult(final int code, final String msg) {
              TaggedLogger.info("nath", "send dislike result code : [" + code + "], msg : " + msg + " , url : " + url);
            }
          });
        }
      }
    });
  }
}
