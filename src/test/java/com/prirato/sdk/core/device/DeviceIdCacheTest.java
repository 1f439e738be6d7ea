package com.prirato.sdk.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdCacheTest {

    @After
    public void clearCache() {
        DeviceIdCache.setCachedDeviceId(null);
    }

    private List<String> request(int expectedCalls) throws InterruptedException {
        List<String> ids = new CopyOnWriteArrayList<>();
        CountDownLatch calls = new CountDownLatch(expectedCalls);
        DeviceIdCache.requestDeviceId(RuntimeEnvironment.getApplication(), deviceId -> {
            ids.add(deviceId);
            calls.countDown();
        });
        assertTrue(calls.await(15, TimeUnit.SECONDS));
        return ids;
    }

    @Test
    public void cachedIdIsGivenAtOnceAndKeptWhenNoIdServiceAnswers() throws Exception {
        DeviceIdCache.setCachedDeviceId("cached-id");

        assertEquals(List.of("cached-id", "cached-id"), request(2));
    }
}
