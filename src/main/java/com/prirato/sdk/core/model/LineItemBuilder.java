package com.prirato.sdk.core.model;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.SecondaryLineItem;

/** Builds the line item handed to app callbacks: a copy of the unit's line item with the adapter's secondary line item. */
public class LineItemBuilder {
    private LineItem lineItem;
    private SecondaryLineItem secondaryLineItem;

    public static LineItemBuilder builder() {
        return new LineItemBuilder();
    }

    public LineItemBuilder setLineItem(LineItem lineItem) {
        this.lineItem = lineItem;
        return this;
    }

    public LineItemBuilder setSecondaryLineItem(SecondaryLineItem secondaryLineItem) {
        this.secondaryLineItem = secondaryLineItem;
        return this;
    }

    /** Null without a line item. */
    public ILineItem build() {
        return lineItem != null ? lineItem.withSecondaryLineItem(secondaryLineItem) : null;
    }
}
