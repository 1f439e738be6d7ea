package com.prirato.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FissionUtilTest {

    @Test
    public void signingKeepsTheParametersAndAddsTheSignature() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user", "u-1");
        params.put("event", "open");
        Map<String, String> copy = new HashMap<>(params);

        HashMap<String, String> signed = FissionUtil.buildParametersWithSigned(null, params);

        assertEquals(copy, params);
        assertTrue(signed.entrySet().containsAll(params.entrySet()));
        // time, nonce and signature are stored under hidden names, here one and the same
        assertEquals(params.size() + 1, signed.size());
    }
}
