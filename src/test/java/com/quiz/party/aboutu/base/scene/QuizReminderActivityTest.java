package com.quiz.party.aboutu.base.scene;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prirato.sdk.core.offerwall.AdTimeHelper;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.base.app.BaseApplication;
import com.quiz.party.aboutu.main.MainActivity;
import com.quiz.party.aboutu.main.WelcomeActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizReminderActivityTest {

    private Application app;
    // The keyguard service's name is a hidden string (""): this context answers it with the keyguard.
    private Context context;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(name.isEmpty() ? Context.KEYGUARD_SERVICE : name);
            }
        };
        // the show count and the last show time (both hidden keys, ""), after the quiz import the
        // Application started, which writes the same key on its worker thread
        StartupImport.await();
        MmkvStore.Companion.encodeInt(StringLookup.lookup(""), 0);
    }

    @After
    public void tearDown() {
        BaseApplication.getAppReady().set(true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private static void remoteLimits(boolean enabled, long delaySeconds, int maxShows, long intervalSeconds) {
        String json = "{\"enabled\":" + enabled + ",\"delaySeconds\":" + delaySeconds + ",\"maxShows\":" + maxShows
                + ",\"intervalSeconds\":" + intervalSeconds + "}";
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("", json));
    }

    @Test
    public void notShownBeforeTheAppIsReady() {
        remoteLimits(true, 0, 5, 0);
        BaseApplication.getAppReady().set(false);

        assertFalse(QuizReminderActivity.Companion.canShowReminder(context));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shownWhenTheRemoteLimitsAllow() {
        remoteLimits(true, 0, 1, 60);

        assertTrue(QuizReminderActivity.Companion.canShowReminder(context));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(QuizReminderActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the show was recorded: the interval holds the next one back
        assertFalse(QuizReminderActivity.Companion.canShowReminder(context));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void remoteLimitsHoldTheReminderBack() {
        // no remote config
        assertFalse(QuizReminderActivity.Companion.canShowReminder(context));
        // switched off
        remoteLimits(false, 0, 1, 0);
        assertFalse(QuizReminderActivity.Companion.canShowReminder(context));
        // a full-screen ad was just shown
        AdTimeHelper.INSTANCE.onAdShown();
        remoteLimits(true, 60, 1, 0);
        assertFalse(QuizReminderActivity.Companion.canShowReminder(context));
        // the most shows reached
        MmkvStore.Companion.encodeInt(StringLookup.lookup(""), 1);
        remoteLimits(true, 0, 1, 0);
        assertFalse(QuizReminderActivity.Companion.canShowReminder(context));

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openGoesToMainWithItsExtra() {
        QuizReminderActivity reminder = Robolectric.buildActivity(QuizReminderActivity.class).setup().get();

        reminder.getBinding().reminderOpen.performClick();

        Intent next = shadowOf(reminder).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(StringLookup.lookup(""), false));
        assertTrue(reminder.isFinishing());
    }

    @Test
    public void openGoesToTheSplashWhenTheRemoteFlagIsOn() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("", "true"));
        QuizReminderActivity reminder = Robolectric.buildActivity(QuizReminderActivity.class).setup().get();

        reminder.getBinding().reminderOpen.performClick();

        Intent next = shadowOf(reminder).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(StringLookup.lookup(""), false));
    }

    @Test
    public void dismissFinishes() {
        QuizReminderActivity reminder = Robolectric.buildActivity(QuizReminderActivity.class).setup().get();

        reminder.getBinding().reminderDismiss.performClick();

        assertTrue(reminder.isFinishing());
        assertNull(shadowOf(reminder).getNextStartedActivity());
    }
}
