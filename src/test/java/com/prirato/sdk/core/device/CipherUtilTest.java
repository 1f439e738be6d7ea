package com.prirato.sdk.core.device;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {

    @Test
    public void aFailedEncryptionIsLoggedWithoutATagAndAnswersNull() {
        // the cipher's algorithm name is a hidden string, so the cipher fails and the catch path logs it
        assertNull(CipherUtil.encrypt(new byte[] {1, 2, 3}, "0123456789abcdef", "0123456789abcdef"));

        assertTrue(ShadowLog.getLogs().stream().anyMatch(item ->
                item.type == Log.ERROR && item.tag == null && item.msg.contains("NoSuchAlgorithmException")));
    }
}
