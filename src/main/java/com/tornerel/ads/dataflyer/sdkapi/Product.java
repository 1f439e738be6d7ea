package com.tornerel.ads.dataflyer.sdkapi;

/** The product a DataFlyer reports events for. */
public enum Product {
    TorneRel_Ads_Sdk
}
