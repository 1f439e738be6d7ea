package com.prirato.sdk.core.model;

/** An ad unit with the price (eCPM) it was ranked by. */
public final class ScoredAd {
    public final double score;
    public final String unitId;

    public ScoredAd(double score, String unitId) {
        this.score = score;
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "ScoredAd{score=" + score + ", unitId=" + unitId + "}";
    }
}
