package com.tornerel.ads.core.api.ad;

/** Rewarded-video types. */
public final class RewardedVideoAd {
    private RewardedVideoAd() {
    }

    /** What the user earns for watching: a label and an amount. */
    public static class RewardItem {
        private final String label;
        private final int amount;

        public RewardItem(String label, int amount) {
            this.label = label;
            this.amount = amount;
        }

        public String getLabel() {
            return label;
        }

        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "RewardItem{label=" + label + ", amount=" + amount + "}";
        }
    }
}
