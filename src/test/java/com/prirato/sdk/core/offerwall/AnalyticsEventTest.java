package com.prirato.sdk.core.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.strings.StringLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {

    @SuppressWarnings("unchecked")
    private static List<Pair<String, Bundle>> loggedEvents() throws Exception {
        Field field = FirebaseAnalytics.class.getDeclaredField("events");
        field.setAccessible(true);
        return (List<Pair<String, Bundle>>) field.get(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void reviewRequestLogsItsEvent() throws Exception {
        StartupImport.await();
        // the prompt's shown flag is a hidden key, the same as every other here: not shown yet
        MmkvStore.Companion.encodeBoolean(StringLookup.lookup(""), false);
        Activity activity = Robolectric.buildActivity(
                com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        List<Pair<String, Bundle>> events = loggedEvents();
        int before = events.size();

        ReviewHelper.INSTANCE.setFairyUiReviewMode(activity, 1);

        assertEquals(before + 1, events.size());
        assertNotNull(events.get(before).second);
    }

    @Test
    public void firstAttributionLogsItsTrackerOnce() throws Exception {
        StartupImport.await();
        // the first-attribution flag is a hidden key, the same as every other here: not logged yet
        MmkvStore.Companion.encodeBoolean(StringLookup.lookup(""), false);
        Application application = RuntimeEnvironment.getApplication();
        AdjustConfig config = new AdjustConfig(application, "token", "sandbox");
        AdjustTracker.INSTANCE.configureListeners(config, application);
        Field field = AdjustConfig.class.getDeclaredField("onAttributionChangedListener");
        field.setAccessible(true);
        OnAttributionChangedListener listener = (OnAttributionChangedListener) field.get(config);
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "organic";
        attribution.trackerName = "tracker-1";
        List<Pair<String, Bundle>> events = loggedEvents();
        int before = events.size();

        listener.onAttributionChanged(attribution);
        listener.onAttributionChanged(attribution);

        assertEquals(before + 1, events.size());
        // The parameter names are hidden strings, so both values share one name; the last one stays.
        assertEquals("tracker-1", events.get(before).second.getString(""));
    }
}
