package com.prirato.sdk.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ForegroundMonitorTest {
    private final List<String> events = new ArrayList<>();
    private ForegroundMonitor monitor;
    private Activity activity;

    @Before
    public void setUp() {
        monitor = new ForegroundMonitor(RuntimeEnvironment.getApplication());
        monitor.listener = new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground(WeakReference<Activity> activityRef) {
                events.add("foreground");
            }

            @Override
            public void onBackground() {
                events.add("background");
            }
        };
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void pauseReportsBackgroundOnlyAfterTheDelay() {
        monitor.onActivityPaused(activity);
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertTrue(events.isEmpty());

        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("background"), events);
        assertTrue(monitor.backgrounded);
    }

    @Test
    public void resumeWithinTheDelayCancelsTheBackground() {
        monitor.onActivityPaused(activity);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        monitor.onActivityResumed(activity);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertEquals(List.of("foreground"), events);
        assertFalse(monitor.backgrounded);
        assertEquals(activity, monitor.resumedActivity.get());
    }
}
