package com.tornerel.ads.core.api.requestfilter;

import com.tornerel.ads.core.api.model.ILineItem;

/** Test hook: decides which line items of an ad unit may be requested. */
public interface LineItemFilter {
    boolean accept(ILineItem lineItem);
}
