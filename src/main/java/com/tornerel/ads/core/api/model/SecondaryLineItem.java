package com.tornerel.ads.core.api.model;

/** The sub-network that actually filled a line item served through another mediation network. */
public class SecondaryLineItem {
}
