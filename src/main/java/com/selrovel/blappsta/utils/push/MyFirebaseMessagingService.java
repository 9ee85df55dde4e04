package com.selrovel.blappsta.utils.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.collection.SimpleArrayMap;
import androidx.core.app.NotificationCompat$BigTextStyle;
import androidx.core.app.NotificationCompat$Builder;

import com.blappsta.ahebert.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessaging$$ExternalSyntheticLambda2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParseException;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.utils.analytics.Analytics;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Receive push notifications.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Default code.
     */
    public static final int defaultCode = 0;

    /**
     * Subscribe the device to a topic.
     *
     * @param topic topic
     */
    public static void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().i.q(new FirebaseMessaging$$ExternalSyntheticLambda2(topic)).b(new OnCompleteListener<Void>() {
            @Override
            public final void a(Task<Void> task) {
                if (!task.p()) {
                    Crashlytics.logException(task.k());
                }
            }
        });
    }

    @Override
    public final void d(RemoteMessage remoteMessage) {
        // A message is displayed at most once: data messages win, and the notification branch acts
        // only when there was no data. Anything carrying "channel_type" is never displayed here.
        String from = remoteMessage.a.getString("from");
        boolean hasData = false;

        if (((SimpleArrayMap)remoteMessage.r()).c > 0) {
            remoteMessage.r().toString();
            hasData = true;
            if (!((SimpleArrayMap)remoteMessage.r()).containsKey("channel_type")) {
                showIfAllowed(remoteMessage);
            }
        }
        if (remoteMessage.s() != null) {
            String notification = remoteMessage.s().a;
            if (!hasData && !((SimpleArrayMap)remoteMessage.r()).containsKey("channel_type")) {
                showIfAllowed(remoteMessage);
            }
        }

    }

    @Override
    public final void e(String token) {
        Log.e("MyFirebaseMsgService", "Token refreshed");
        // The token is stored first because category loading, Azure registration and the request
        // body all read it back from preferences.
        NHSharedPreferences.putString2(this, "FCMPushtoken", token);

        String loc_id = NHSharedPreferences.getString2(this, "userlocationid");
        Map<String, String> locIds = new HashMap<>();
        if (!StringUtils.isEmpty(loc_id)) {
            locIds.put("locationid", loc_id);
        }
        NH_Application.backendApi.loadCategories(locIds, new MyFirebaseMessagingService$2(this));
    }

    /**
     * Show the message, if this is not blocked by the device settings.
     *
     * @param remoteMessage the message
     */
    public final void showIfAllowed(RemoteMessage remoteMessage) {
        boolean show = true;
        // Only below Android 13 can the app-side override suppress display; "pushAllowed" counts
        // as true when unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // always shown on Android 13 and higher
        } else if (NHSharedPreferences.getBoolean2(this, "androidSystemPushOverride")) {
            show = NHSharedPreferences.getBooleanDefaultTrue(this, "pushAllowed");
        }
        if (show) {
            this.showNotification(remoteMessage);
        }
    }


    /**
     * Show a push notification.
     *
     * @param remoteMessage remote message
     */
    public final void showNotification(RemoteMessage remoteMessage) {
        String type;
        String id;

        // deeplink
        Intent intent = new Intent(this, MainActivity.class);
        // Without a data payload the intent carries no extras and simply opens MainActivity.
        if (((SimpleArrayMap)remoteMessage.r()).c > 0) {
            intent.putExtra("push_arrives", true);
            if (((SimpleArrayMap)remoteMessage.r()).containsKey("title")) {
                intent.putExtra("title", (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("title", null));
            }
            if (((SimpleArrayMap)remoteMessage.r()).containsKey("msg")) {
                intent.putExtra("msg", (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("msg", null));
            } else if (((SimpleArrayMap)remoteMessage.r()).containsKey("body")) {
                intent.putExtra("msg", (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("body", null));
            }
            if (((SimpleArrayMap)remoteMessage.r()).containsKey("type")) {
                type = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("type", null);
                intent.putExtra("type", type);
            }
            // "id" takes priority; otherwise the second element of the JSON array in
            // articleHierarchyIDs is used, and an array with fewer than two elements is skipped.
            if (((SimpleArrayMap)remoteMessage.r()).containsKey("id")) {
                id = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("id", null);
                intent.putExtra("id", id);
            } else if (((SimpleArrayMap)remoteMessage.r()).containsKey("articleHierarchyIDs")) {
                String crumbsString = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("articleHierarchyIDs", null);
                String [] crumbs = null;
                try {
                    crumbs = JsonUtils.createGson().fromJson(crumbsString, String[].class);
                } catch (JsonParseException e) {
                    e.toString();
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                if (crumbs != null && crumbs.length > 1) {
                    intent.putExtra("articleHierarchyIDs", crumbs[1]);
                }
            }

            if (((SimpleArrayMap)remoteMessage.r()).containsKey("conversationId")) {
                id = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("conversationId", null);
                intent.putExtra("conversationId", id);
                new Analytics(this).logEvent(AnalyticsTriggerPoints.CHAT_USER_GET_MESSAGE);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes every notification share one PendingIntent slot,
        // so the newest extras replace the old ones. The flags are distinct bits, so adding them
        // works like OR.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT + PendingIntent.FLAG_IMMUTABLE);

        // message
        String message = "";
        // Message text precedence: data "msg", then data "body", then the notification body.
        if (((SimpleArrayMap)remoteMessage.r()).c > 0 && ((SimpleArrayMap)remoteMessage.r()).containsKey("msg")) {
            message = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("msg", null);
        } else if (((SimpleArrayMap)remoteMessage.r()).c > 0
                && ((SimpleArrayMap)remoteMessage.r()).containsKey("body")) {
            message = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("body", null);
        } else if (remoteMessage.s() != null) {
            message = remoteMessage.s().a;
        }

        // notification channel name
        String channelName = AppConfig.secondaryFalse
                ? getString(R.string.default_notification_channel_name)
                : getString(R.string.default_notification_channel_name);
        // For each setting below, data-payload keys override the notification fields, and empty
        // values keep the defaults.
        if (((SimpleArrayMap)remoteMessage.r()).c > 0
                && ((SimpleArrayMap)remoteMessage.r()).containsKey("android_channel_name")) {
            type = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("android_channel_name", null);
            if (!StringUtils.isEmpty(type)) {
                channelName = type;
            }
        } else if (remoteMessage.s() != null) {
            // The notification field d serves as both the channel name and the channel id.
            type = remoteMessage.s().d;
            if (!StringUtils.isEmpty(type)) {
                channelName = type;
            }
        }

        // notification channel id
        String channelId = AppConfig.secondaryFalse
                ? getString(R.string.default_notification_channel_id)
                : getString(R.string.default_notification_channel_id);
        if (((SimpleArrayMap)remoteMessage.r()).c > 0
                && ((SimpleArrayMap)remoteMessage.r()).containsKey("android_channel_id")) {
            type = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("android_channel_id", null);
            if (!StringUtils.isEmpty(type)) {
                channelId = type;
            }
        } else if (remoteMessage.s() != null) {
            type = remoteMessage.s().d;
            if (!StringUtils.isEmpty(type)) {
                channelId = type;
            }
        }

        // notification sound
        Uri sound = AppConfig.secondaryFalse
                ? Uri.parse("android.resource://" + this.getPackageName() + "/2131820547")
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (((SimpleArrayMap)remoteMessage.r()).c > 0
                && ((SimpleArrayMap)remoteMessage.r()).containsKey("sound")) {
            type = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("sound", null);
            if (!StringUtils.isEmpty(type) && !type.equals("default")) {
                // A sound name that is not found as a raw resource (resID 0) keeps the default
                // sound.
                int resID = this.getResources().getIdentifier(type , "raw", this.getPackageName());
                if (resID != 0) {
                    sound  = Uri.parse("android.resource://" + this.getPackageName() + "/" + resID);
                }
            }
        } else if (remoteMessage.s() != null) {
            type = remoteMessage.s().b;
            if (!StringUtils.isEmpty(type) && !type.equals("default")) {
                int resID = this.getResources().getIdentifier(type, "raw", this.getPackageName());
                if (resID != 0) {
                    sound  = Uri.parse("android.resource://" + this.getPackageName() + "/" + resID);
                }
            }
        }

        // notification color
        int notificationColor = AppConfig.secondaryFalse
                ? this.getResources().getColor(R.color.notification_color)
                : this.getResources().getColor(R.color.notification_color);
        if (((SimpleArrayMap)remoteMessage.r()).c > 0
                && ((SimpleArrayMap)remoteMessage.r()).containsKey("color")) {
            type = (String) ((SimpleArrayMap)remoteMessage.r()).getOrDefault("color", null);
            if (!StringUtils.isEmpty(type)) {
                notificationColor = ColorUtils.parseColor(type);
            }
        } else if (remoteMessage.s() != null) {
            type = remoteMessage.s().c;
            if (!StringUtils.isEmpty(type)) {
                notificationColor = ColorUtils.parseColor(type);
            }
        }

        // notification vibration pattern
        long[] pattern = {0, 500};

        // Build notification
        NotificationCompat$Builder notificationBuilder = new NotificationCompat$Builder(this, channelId);
        // The builder targets channelId; on Android 8 and above the sound, lights and vibration
        // come from the channel below, not from the builder.
        notificationBuilder.s.icon = R.drawable.notification_icon;
        notificationBuilder.e(getString(R.string.app_name));
        notificationBuilder.d(message);
        NotificationCompat$BigTextStyle style = new NotificationCompat$BigTextStyle();
        style.d(message);
        notificationBuilder.i(style);
        notificationBuilder.c(true);
        notificationBuilder.h(sound);
        notificationBuilder.g(notificationColor, 1, 1);
        notificationBuilder.s.vibrate = pattern;
        notificationBuilder.g = pendingIntent;


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // channel settings for android 8.0 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps its original sound and vibration,
            // so changing these values later needs a new channel id.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            channel.setSound(sound, attributes);
            channel.enableLights(true);
            channel.setLightColor(notificationColor);
            channel.enableVibration(true);
            channel.setVibrationPattern(pattern);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // A random id keeps notifications from replacing each other; a rare collision would
        // overwrite one.
        notificationManager.notify(new Random().nextInt(),
                notificationBuilder.a());
    }
}
