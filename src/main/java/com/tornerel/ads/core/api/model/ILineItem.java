package com.tornerel.ads.core.api.model;

/** Public view of a line item, as handed to new-style listeners. */
public interface ILineItem {
    String getId();

    String getName();
}
