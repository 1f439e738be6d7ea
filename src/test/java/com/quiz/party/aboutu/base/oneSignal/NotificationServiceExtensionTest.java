package com.quiz.party.aboutu.base.oneSignal;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceExtensionTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPushPayloadReachesTheHandlerTheManifestNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // OneSignal makes the handler the manifest names, as here
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        Constructor<?> make = Class.forName(info.metaData.getString("com.onesignal.NotificationServiceExtension")).getDeclaredConstructor();
        make.setAccessible(true);
        OneSignal.OSRemoteNotificationReceivedHandler handler = (OneSignal.OSRemoteNotificationReceivedHandler) make.newInstance();
        Field field = FirebaseAnalytics.class.getDeclaredField("events");
        field.setAccessible(true);
        List<Pair<String, Bundle>> events = (List<Pair<String, Bundle>>) field.get(FirebaseAnalytics.getInstance(app));
        int before = events.size();

        handler.remoteNotificationReceived(app, new OSNotificationReceivedEvent(new OSNotification("{\"page\":\"quiz\"}")));

        // reported with its data (the event and parameter names are hidden strings)
        assertEquals(before + 1, events.size());
        assertEquals("{\"page\":\"quiz\"}", events.get(before).second.getString(""));
    }
}
