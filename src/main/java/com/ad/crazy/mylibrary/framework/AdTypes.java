package com.ad.crazy.mylibrary.framework;

/** The ad formats the mediation config groups its units by. */
public enum AdTypes {
    NATIVE,
    INS,
    VIDEO
}
