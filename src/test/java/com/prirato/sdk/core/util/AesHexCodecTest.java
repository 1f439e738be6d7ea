package com.prirato.sdk.core.util;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesHexCodecTest {

    @Test
    public void aLongInputIsCutToItsFirstSixteenBytes() throws Exception {
        // two different 20-byte inputs give two different keys, each the input's first 16 bytes
        byte[] first = "abcdefghijklmnopqrst".getBytes(US_ASCII);
        byte[] second = "ABCDEFGHIJKLMNOPQRST".getBytes(US_ASCII);

        assertArrayEquals(Arrays.copyOf(first, 16), AesHexCodec.pad16(first));
        assertArrayEquals(Arrays.copyOf(second, 16), AesHexCodec.pad16(second));
    }
}
