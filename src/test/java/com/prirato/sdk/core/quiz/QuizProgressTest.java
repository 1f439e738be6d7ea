package com.prirato.sdk.core.quiz;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.strings.StringLookup;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizProgressTest {

    @SuppressWarnings("unchecked")
    private static List<Pair<String, Bundle>> loggedEvents() throws Exception {
        Field field = FirebaseAnalytics.class.getDeclaredField("events");
        field.setAccessible(true);
        return (List<Pair<String, Bundle>>) field.get(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void countsAnswersAndLogsTheFifthAndTenthAsMilestones() throws Exception {
        StartupImport.await();
        // Every store key is a hidden string, here the same one: start the count at 0
        MmkvStore.Companion.putInt(StringLookup.lookup(""), 0);
        List<Pair<String, Bundle>> events = loggedEvents();
        int before = events.size();

        for (int i = 0; i < 10; i++) QuizProgress.onQuizAnswered();

        assertEquals(10, QuizProgress.getTotalCount());
        // one event per answer with the running total, one more at 5 and at 10
        assertEquals(before + 12, events.size());
        assertEquals(1, events.get(before + 4).second.size());
        assertEquals(0, events.get(before + 5).second.size());
        assertEquals(0, events.get(before + 11).second.size());
    }
}
