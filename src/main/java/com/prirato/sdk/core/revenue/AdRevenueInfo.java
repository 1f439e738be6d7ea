package com.prirato.sdk.core.revenue;

/**
 * Revenue of one ad impression as the ad layer reports it: the eCPM (USD per 1000 impressions),
 * readable as {@code amount.value} or {@code data.value}, and the network that served it.
 */
public final class AdRevenueInfo {

    /** The networks a revenue can come from; {@code code} is the number reported with the event. */
    public enum Platform {
        MAX(1),
        TP(2);

        public final int code;

        Platform(int code) {
            this.code = code;
        }
    }

    public static final class Amount {
        /** eCPM in USD. */
        public final double value;

        Amount(double value) {
            this.value = value;
        }
    }

    public static final class Data {
        public final Platform platform;
        /** Name of the network that filled the ad; null when unknown. */
        public final String name;
        /** eCPM in USD. */
        public final double value;

        Data(Platform platform, String name, double value) {
            this.platform = platform;
            this.name = name;
            this.value = value;
        }
    }

    public final Amount amount;
    public final Data data;

    public AdRevenueInfo(Platform platform, String networkName, double ecpm) {
        this.amount = new Amount(ecpm);
        this.data = new Data(platform, networkName, ecpm);
    }
}
