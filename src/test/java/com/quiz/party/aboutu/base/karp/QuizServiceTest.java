package com.quiz.party.aboutu.base.karp;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuizServiceTest {

    @Test
    public void theTimerStartsTheServiceOnItsFirstTick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the timer's running flag outlives one app start in this JVM
        Field running = QuizService.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(null, false);
        QuizService.ServiceController.restartTimer(app);
        ShadowLooper.idleMainLooper(2, SECONDS);

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(QuizService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theServiceGoesForegroundWithItsChannelAndAContentIntentThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        QuizService service = Robolectric.setupService(QuizService.class);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(32505874, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(R.mipmap.ic_notification, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // the channel's id is a hidden string (its manager's service name too, so the channel is not made here)
        assertEquals(StringLookup.lookup(""), notification.getChannelId());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), open.getComponent());
        assertEquals(StringLookup.lookup(""), open.getStringExtra(StringLookup.lookup("")));
    }
}
