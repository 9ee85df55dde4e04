/*
 * Keeps the app's process in the foreground by promoting this service as soon as it is created. On
 * Android 8 and later it first creates a notification channel, then builds a notification whose
 * tap reopens MainActivity, and passes it to startForeground. The service is meant to be started;
 * binding is not provided.
 */
package com.melrelix.device.demo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.melrelix.device.demo.MainActivity;
import com.melrelix.device.demo.R;

public class ManagerService extends Service {

    @Override
    public void onCreate() {
        Intent intent2 = new Intent(this, MainActivity.class);
        // SINGLE_TOP makes a tap reuse a MainActivity already on top of the stack instead of
        // launching another copy.
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{intent2}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // From Android 8 a foreground notification needs a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must equal the one passed to the builder below, so the notification
            // is posted on this channel.
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("ManagerService",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ManagerService");
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("device sdk protect you");
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setOngoing(false);
        builder.setDefaults(0);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Assigning replaces every flag the builder set, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        startForeground(1235, notification);

        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
