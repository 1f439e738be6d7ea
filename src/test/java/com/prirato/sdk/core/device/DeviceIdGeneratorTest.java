package com.prirato.sdk.core.device;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.provider.Settings;

import com.prirato.sdk.core.strings.StringLookup;
import com.tornerel.ads.core.api.TorneRelAds;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdGeneratorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreAppKey() {
        TorneRelAds.getDefault().init(app, StringLookup.lookup(""));
    }

    private long lowBitsFor(String androidId) {
        // the android id's settings key is a hidden string, here ""
        Settings.Secure.putString(app.getContentResolver(), "", androidId);
        return UUID.fromString(DeviceIdGenerator.generateDeviceId(app)).getLeastSignificantBits();
    }

    @Test
    public void theAndroidIdStillShowsWhenTheAppKeyHashIsNegative() {
        // "app-key".hashCode() is negative
        TorneRelAds.getDefault().init(app, "app-key");

        assertNotEquals(lowBitsFor("9774d56d682e549c"), lowBitsFor("1a2b3c4d5e6f7a8b"));
    }
}
