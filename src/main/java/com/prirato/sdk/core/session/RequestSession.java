/*
 * Wraps a single ad parsed from JSON in a session with a generated request id, so items starts
 * with that one AdItem.
 */
package com.prirato.sdk.core.session;

import com.prirato.sdk.core.ad.AdItem;
import com.prirato.sdk.core.util.HashUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class RequestSession {
    public String requestId;
    public ArrayList<AdItem> items = new ArrayList<>();

    public static RequestSession fromJson(JSONObject jsonObject) {
        RequestSession reqSession = new RequestSession();

        // The id hashes the current time in milliseconds plus a random number from 0 to 9999. For
        // example, 1000 + 42 hashes the string 1042, so two sessions built in the same millisecond
        // can still get different ids.
        reqSession.requestId = HashUtils.hashString(String.valueOf(System.currentTimeMillis() + new Random().nextInt(10000)));
        AdItem item = AdItem.fromJson(jsonObject);
        reqSession.items = new ArrayList<>();
        reqSession.items.add(item);

        return reqSession;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * For a session built by fromJson, only position 0 exists.
     */
    public AdItem getItem(int position) {
        return items.get(position);
    }
}
