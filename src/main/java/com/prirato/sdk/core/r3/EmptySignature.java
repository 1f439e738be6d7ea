/*
 * Key singleton that adds no bytes to a digest, so including it leaves a combined digest
 * unchanged; getInstance returns the shared INSTANCE.
 */
package com.prirato.sdk.core.r3;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.v2.Key;

import java.security.MessageDigest;

public final class EmptySignature  implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
