package com.selrovel.blappsta.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * The system's notification permission of this app.
 */
public class AppUtils {

    public static boolean areNotificationsEnabled(Context context) {
        // Reports the app-wide switch only, not single channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system page where the user can allow this app's notifications.
     */
    public static void openNotificationSettings(Context context) {
        // This settings action exists from Android 8.0 (API 26) on.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
