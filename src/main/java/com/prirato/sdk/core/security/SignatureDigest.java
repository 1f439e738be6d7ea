package com.prirato.sdk.core.security;

import com.prirato.sdk.core.util.HashUtils;

/**
 * The hex digest of an app's signing certificate.
 */
public final class SignatureDigest {
    private SignatureDigest() {
    }

    public static String digest(byte[] certificate) {
        return HashUtils.digest(certificate, "SHA-256");
    }
}
