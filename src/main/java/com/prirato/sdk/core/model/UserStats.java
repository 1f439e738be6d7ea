package com.prirato.sdk.core.model;

import com.quiz.party.aboutu.base.countryConfig.CountryConfig;

import java.util.Map;

/**
 * The user's id, country and asset balances, kept as JSON by AssetStatsManager.
 */
public class UserStats {
    private String id;
    private String countryCode;
    private Map<String, Integer> assetMap;
    private int firstCount;
    private int secondCount;
    private int thirdCount;

    public String getUserId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAssetMap(Map<String, Integer> assetMap) {
        this.assetMap = assetMap;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public void setThirdCount(int thirdCount) {
        this.thirdCount = thirdCount;
    }

    /** Coin points per currency unit in the tier of the user's country. */
    public int getRate() {
        return CountryConfig.Companion.forCountry(countryCode).coinExchangeRate();
    }
}
