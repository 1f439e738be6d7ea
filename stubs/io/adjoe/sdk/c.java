// Stand-in for the adjoe SDK (not served here): app helpers. h() gives the app's label from the
// PackageManager; I() tells whether the app may post notifications (so a reward is shown as a
// notification rather than a toast).
package io.adjoe.sdk;

import android.app.NotificationManager;
import android.content.Context;

public final class c {
    private c() {
    }

    public static String h(Context context) {
        CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        return label == null ? null : label.toString();
    }

    public static boolean I(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }
}
