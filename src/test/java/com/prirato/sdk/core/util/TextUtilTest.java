package com.prirato.sdk.core.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    @Test
    public void aCharacterAcrossTheReadBufferEdgeIsKeptWhole() throws Exception {
        // "é" takes two bytes in UTF-8; after 4095 ASCII bytes it straddles the 4096-byte buffer
        String text = "a".repeat(4095) + "é and more";

        assertEquals(text, TextUtil.readStream(new ByteArrayInputStream(text.getBytes(UTF_8))));
    }
}
