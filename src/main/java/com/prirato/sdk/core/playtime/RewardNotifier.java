package com.prirato.sdk.core.playtime;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import io.adjoe.sdk.R;
import io.adjoe.sdk.SharedPreferencesProvider;
import io.adjoe.sdk.c;
import io.adjoe.sdk.s0;

/**
 * This class handles all notification and toast producing events.
 */
public final class RewardNotifier {

    public RewardNotifier() {}

    /**
     * Creates and displays a Notification that a user have received Rewards for playing an App
     * @param context The {@link Context} instance of your app
     * @param app     The {@link s0} that the User played in order to be rewarded
     * @param coins   The number of coins the User has received for playing this app
     */
    public static void showRewardNotification(@NonNull Context context, @Nullable s0 app, long coins, long minutes) {
        // Without an app or its v() there is nothing to tag or identify the notification by, so
        // nothing is shown.
        if (app == null || app.v() == null) {
            return;
        }
        try {
            PlaytimeNotifications.createDefaultChannel(context);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "playtime_default");

            final String currency = SharedPreferencesProvider.g(context, "config_Currency", "rewards");

            // the passed duration is converted to whole minutes, at least one
            int playedMinutes = minutes / 60 > 0 ? (int) (minutes / 60) : 1;

            String content = "";

            // x() > 0 takes precedence. Otherwise the timed text is used only for inputs 1..3599,
            // since 3600 gives playedMinutes 60. Zero or negative input, including the -1 from
            // showRewardToast, falls to the general text.
            if (app.x() > 0) {
                content = context.getResources().getString(R.string.pir_reward_notification_text);
            } else if (minutes > 0 && playedMinutes < 60) {
                if (minutes > 0) {
                    content = context.getResources().getQuantityString(R.plurals.fg_notification_2_text_with_time, playedMinutes, currency, playedMinutes);
                }
            } else {
                content = context.getResources().getString(R.string.fg_notification_2_text_more_general, currency);
            }

            // build and set text and title
            builder.setContentText(content);
            builder.setTicker(content);
            builder.setContentTitle(context.getResources().getString(R.string.fg_notification_2_title_value_currency, coins, currency));

            // set small icon
            builder.setSmallIcon(R.drawable.adjoe_sdk_ic_games);

            // set the large icon
            Bitmap listIcon = BitmapUtils.loadBitmap(context, app.v());
            // Falls back to the host app's icon; if that is missing too, no large icon is set.
            if (listIcon == null) {
                // app icon can't be found, load the host app's icon
                listIcon = BitmapUtils.loadBitmap(context, context.getPackageName());
            }

            if (listIcon != null) {
                RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), listIcon);
                circularDrawable.setCircular(true);
                builder.setLargeIcon(BitmapUtils.drawableToBitmap(circularDrawable));
            }


            builder.setPriority(NotificationCompat.PRIORITY_MAX);

            // The notification is removed automatically after 5 seconds.
            builder.setTimeoutAfter(5000);
            builder.setOngoing(false);

            builder.setAutoCancel(true);

            final Notification notification = builder.build();
            // Tag and id both derive from v(), so a new reward for the same app replaces its
            // previous notification; the int sum may wrap, which is harmless.
            int id = app.v().hashCode() + 84751;
            final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(app.v(), id, notification);
            }
        } catch (Exception e) {
            // Failures are only logged; reward notifications never throw to the caller.
            DebugLogger.logException("Pokemon", e);
        }
    }

    /**
     * Shows a Toast containing Rewards information
     * @param context     The {@link Context} instance of your app
     * @param packageName The package name of the partner app
     * @param coins       The coins received by playing the partner app
     * @param message     The message passed on to the toast
     */
    public static void showRewardToast(@NonNull Context context, @NonNull String packageName, long coins, String message) {
        try {
            s0 app = PartnerAppLookup.findPartnerApp(context, packageName);

            if (app == null || app.v() == null) {
                DebugLogger.logWarning("Adjoe", "Could not retrieve partner app for reward toast: " + packageName);
                return;
            }
            // This path passes -1 as the duration, so the notification always shows the general
            // text.
            if (c.I(context)) {
                showRewardNotification(context, app, coins, -1L);
            } else {
                final String bestPlay= app.v();
                // The toast is suppressed only when the preference is exactly "allow"; an unset
                // preference defaults to "" and the toast is shown.
                if (!"allow".equals(SharedPreferencesProvider.g(context, "config_BestPlayOfferwall", ""))) {
                    RewardToaster.show(context, bestPlay, coins, message, "#FFFFFF");
                }
            }
        }catch (Exception e){
            DebugLogger.logError("Adjoe", "Exception while displaying reward toast", e);
        }
    }
}
