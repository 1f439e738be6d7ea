/*
 * Posts and removes one heads-up notification about usage access, and creates the channel it uses.
 * showUsageAccessNotification calls createDefaultChannel before building, because the builder uses
 * the channel ID that method returns. It posts under a tag taken from c.h and the fixed id
 * 1144789018. cancelPlaytimeNotification passes that same tag call and id, which is how it finds
 * the notification.
 */
package com.prirato.sdk.core.playtime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import io.adjoe.sdk.R;
import io.adjoe.sdk.SharedPreferencesProvider;
import io.adjoe.sdk.c;

/**
 * Handles all Notification producing events
 */
public final class PlaytimeNotifications {

    public PlaytimeNotifications() {}

    /**
     * Cancels the usage access notification in the Status bar
     * @param context The context instance of your app
     */
    public static void cancelPlaytimeNotification(@NonNull Context context) {
        // Cancelling when nothing is shown does nothing, and any failure getting the service is
        // only logged as a warning.
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(c.h(context), 1144789018);
            }
        } catch (Exception e) {
            DebugLogger.logWarning("Adjoe", "Error canceling notification");
        }
    }

    /**
     * Creates the Default Notification Channel
     * @param context The context instance of your app
     * @return The Channel ID
     */
    public static String createDefaultChannel(@NonNull Context context) {
        // Channels exist only from API 26. On older versions nothing is created, but the ID is
        // still returned, because NotificationCompat ignores it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.adjoe_sdk_channel_default_name);
            String description = context.getString(R.string.adjoe_sdk_channel_default_description);
            // From API 26, this channel importance, not the builder priority, decides heads-up
            // display. Calling createNotificationChannel again with an existing ID does not change
            // its importance, only its name and description.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("playtime_default", name, importance);
            mChannel.setDescription(description);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }

        return "playtime_default";
    }

    /**
     * Shows a heads-up Notification about usage access
     * @param context The context instance of your app
     */
    public static void showUsageAccessNotification(Context context) {
        // With a null context the method returns quietly and nothing is posted.
        if (context == null) return;

        final String appName = c.h(context);
        final String currency = SharedPreferencesProvider.g(context, "config_Currency", "rewards");


        String notificationText = context.getString(
                R.string.usage_access_headsup_notification_title, appName);
        // The content string is formatted with the app name first and the currency value second,
        // so the string resource must have its placeholders in that order.
        String notificationMessage = context.getString(
                R.string.usage_access_headsup_notification_content, appName, currency);
        Drawable d;
        Bitmap icon = null;
        // The host app's launcher icon is used. If the package lookup fails, the bundled game
        // drawable is used instead, so there is always a drawable to convert.
        try {
            PackageManager pm = context.getPackageManager();
            d = pm.getApplicationIcon(pm.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            d = context.getResources().getDrawable(R.drawable.adjoe_sdk_ic_games);
        }
        icon = BitmapUtils.drawableToBitmap(d);

        createDefaultChannel(context);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "playtime_default");
        mBuilder.setTicker(notificationText);
        mBuilder.setContentTitle(notificationText);
        mBuilder.setContentText(notificationMessage);

        mBuilder.setSmallIcon(R.drawable.adjoe_sdk_ic_games);
        // The bitmap is wrapped in a circular drawable and then turned back into a bitmap, because
        // setLargeIcon takes a Bitmap and the rounding exists only in drawable form.
        RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), icon);
        circularDrawable.setCircular(true);
        mBuilder.setLargeIcon(BitmapUtils.drawableToBitmap(circularDrawable));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(notificationMessage);
        mBuilder.setStyle(bigTextStyle);

        // The notification is removed after 30000 ms, which is 30 seconds (honored from API 26). A
        // tap does not dismiss it, because autoCancel is off.
        mBuilder.setTimeoutAfter(30000).setAutoCancel(false);
        // Maximum priority is what asks for heads-up display below API 26, where there are no
        // channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        } else {
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        }

        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
                .setVibrate(new long[0]);

        Notification notification = mBuilder.build();
        final NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {

            // Posting again with the same tag and id replaces the shown notification instead of
            // adding a second one.
            mNotifyMgr.notify(appName, 1144789018, notification);
        }
    }
}
