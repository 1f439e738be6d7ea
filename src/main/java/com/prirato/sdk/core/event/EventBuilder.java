package com.prirato.sdk.core.event;

import android.text.TextUtils;

import com.prirato.sdk.core.model.AdUnit;
import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.model.SecondaryLineItem;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds an ad-unit event JSON with the keys of the loaders' own events (neid, ad, li, res, props...). */
public class EventBuilder {
    private final JSONObject json = new JSONObject();
    private final JSONObject props = new JSONObject();

    public static EventBuilder builder() {
        return new EventBuilder();
    }

    public EventBuilder setEventId(int eventId) {
        return put(json, "neid", eventId);
    }

    /** Left out when empty. */
    public EventBuilder setScene(String scene) {
        return TextUtils.isEmpty(scene) ? this : put(json, "sc", scene);
    }

    public EventBuilder setAdUnit(AdUnit adUnit) {
        if (adUnit == null) return this;
        put(json, "ad", adUnit.getId());
        put(json, "ad_format_id", adUnit.getAdType() != null ? adUnit.getAdType().getType() : null);
        put(json, "adreq", adUnit.getRequestId());
        return put(json, "cb", adUnit.getCallbackId());
    }

    /** The line item's callback id replaces the unit's. */
    public EventBuilder setLineItem(LineItem lineItem) {
        if (lineItem == null) return this;
        put(json, "li", lineItem.getId());
        put(json, "li_format_id", lineItem.getAdType() != null ? lineItem.getAdType().getType() : null);
        put(json, "nw", lineItem.getNetwork() != null ? lineItem.getNetwork().getNetworkId() : null);
        put(json, "msdkv", lineItem.getMediationVersion());
        put(json, "nsdkv", lineItem.getNetworkSdkVersion());
        put(json, "cb", lineItem.getCallbackId());
        return put(props, "nwad", lineItem.getNetworkAdUnitId());
    }

    /** SecondaryLineItem carries no fields yet, so nothing of it is written. */
    public EventBuilder setSecondaryLineItem(SecondaryLineItem secondaryLineItem) {
        return this;
    }

    public EventBuilder setResultCode(int resultCode) {
        return put(json, "res", resultCode);
    }

    /** Left out when empty. */
    public EventBuilder setDetail(String detail) {
        return TextUtils.isEmpty(detail) ? this : put(json, "msg", detail);
    }

    public JSONObject build() {
        if (props.length() > 0) put(json, "props", props);
        return json;
    }

    private EventBuilder put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
