/*
 * Handles Firebase Cloud Messaging events. A refreshed token is stored and starts a category
 * reload that leads to re-registration with both push backends. An incoming message may become a
 * system notification. onMessageReceived decides whether a message is shown at all, and
 * showIfAllowed applies the in-app push setting on older Android versions. showNotification then
 * builds the tap intent, text, channel, sound and color, taking values from the data map before
 * the notification payload. Each notification gets a random int that serves both as PendingIntent
 * request code and as notification id.
 */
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

import androidx.core.app.NotificationCompat;

import com.blappsta.ahebert.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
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
        // A failed subscription is only reported to Crashlytics; the caller hears of neither
        // outcome.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> task) {
                if (!task.isSuccessful()) {
                    Crashlytics.logException(task.getException());
                }
            }
        });
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        boolean hasData = false;

        if (remoteMessage.getData().size() > 0) {
            remoteMessage.getData().toString();
            hasData = true;
            // A data message without "channel_type" is shown. With that key it is dropped, and it
            // also skips the branch below because hasData is then true.
            if (!remoteMessage.getData().containsKey("channel_type")) {
                showIfAllowed(remoteMessage);
            }
        }
        if (remoteMessage.getNotification() != null) {
            String notification = remoteMessage.getNotification().getBody();
            // Reached with a notification payload only when the data map is empty, so the
            // containsKey test cannot block it. A message with both parts is handled by the data
            // branch alone.
            if (!hasData && !remoteMessage.getData().containsKey("channel_type")) {
                showIfAllowed(remoteMessage);
            }
        }

    }

    @Override
    public final void onNewToken(String token) {
        Log.e("MyFirebaseMsgService", "Token refreshed");
        // The token is stored before the reload because the listener chain later reads
        // "FCMPushtoken" for both the Azure tags and the backend request body.
        NHSharedPreferences.putString(this, "FCMPushtoken", token);

        String loc_id = NHSharedPreferences.getString(this, "userlocationid");
        Map<String, String> locIds = new HashMap<>();
        // The location id is sent only when one is stored; otherwise the request map stays empty.
        if (!StringUtils.isEmpty(loc_id)) {
            locIds.put("locationid", loc_id);
        }
        // The listener saves the categories and then re-registers. Its onError does nothing, so a
        // failed load skips re-registration for this token.
        NH_Application.backendApi.loadCategories(locIds, new TokenRefreshCategoriesListener(this));
    }

    /**
     * Show the message, if this is not blocked by the device settings.
     *
     * @param remoteMessage the message
     */
    public final void showIfAllowed(RemoteMessage remoteMessage) {
        boolean show = true;
        // From Android 13 on, the stored flag is ignored here. Before that, "pushAllowed" (default
        // true) only counts when "androidSystemPushOverride" is set, and otherwise every message
        // is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // always shown on Android 13 and higher
        } else if (NHSharedPreferences.getBoolean(this, "androidSystemPushOverride")) {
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
        if (remoteMessage.getData().size() > 0) {
            // "push_arrives" and all later extras are added only for data messages. A
            // notification-only message opens MainActivity with no extras.
            intent.putExtra("push_arrives", true);
            if (remoteMessage.getData().containsKey("title")) {
                intent.putExtra("title", (String) remoteMessage.getData().getOrDefault("title", null));
            }
            // "msg" wins over "body"; the displayed text below is picked in the same order.
            if (remoteMessage.getData().containsKey("msg")) {
                intent.putExtra("msg", (String) remoteMessage.getData().getOrDefault("msg", null));
            } else if (remoteMessage.getData().containsKey("body")) {
                intent.putExtra("msg", (String) remoteMessage.getData().getOrDefault("body", null));
            }
            if (remoteMessage.getData().containsKey("type")) {
                type = (String) remoteMessage.getData().getOrDefault("type", null);
                intent.putExtra("type", type);
            }
            // A direct "id" wins. Otherwise the second element of the "articleHierarchyIDs" JSON
            // array is passed, so ["1","42","7"] gives "42", while a one-element array or
            // unparsable JSON adds nothing.
            if (remoteMessage.getData().containsKey("id")) {
                id = (String) remoteMessage.getData().getOrDefault("id", null);
                intent.putExtra("id", id);
            } else if (remoteMessage.getData().containsKey("articleHierarchyIDs")) {
                String crumbsString = (String) remoteMessage.getData().getOrDefault("articleHierarchyIDs", null);
                String [] crumbs = null;
                try {
                    crumbs = JsonUtils.createGson().fromJson(crumbsString, String[].class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                if (crumbs != null && crumbs.length > 1) {
                    intent.putExtra("articleHierarchyIDs", crumbs[1]);
                }
            }

            // "conversationId" is checked independently of "id", and it logs a chat analytics
            // event for every shown message that carries it.
            if (remoteMessage.getData().containsKey("conversationId")) {
                id = (String) remoteMessage.getData().getOrDefault("conversationId", null);
                intent.putExtra("conversationId", id);
                new Analytics(this).logEvent(AnalyticsTriggerPoints.CHAT_USER_GET_MESSAGE);
            }
        }
        // CLEAR_TOP reuses an existing MainActivity in the task and closes the activities above
        // it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each notification uses its own id as request code, so its PendingIntent keeps its own
        // extras and stays usable after another one is tapped. The flags are distinct bits, so adding them
        // works like OR.
        int notificationId = new Random().nextInt();
        // Android 12 and higher demand an explicit mutability flag, which FLAG_IMMUTABLE supplies.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE);

        // message
        String message = "";
        // The notification payload's body is used only when the data map has neither "msg" nor
        // "body"; otherwise the text stays empty.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("msg")) {
            message = (String) remoteMessage.getData().getOrDefault("msg", null);
        } else if (remoteMessage.getData().size() > 0
                && remoteMessage.getData().containsKey("body")) {
            message = (String) remoteMessage.getData().getOrDefault("body", null);
        } else if (remoteMessage.getNotification() != null) {
            message = remoteMessage.getNotification().getBody();
        }

        // notification channel name
        String channelName = AppConfig.secondaryTrue
                ? getString(R.string.default_notification_channel_name)
                : getString(R.string.default_notification_channel_name);
        // "android_channel_name" in the data wins. Only when that key is absent is the payload's
        // channel id tried. An empty value in either place keeps the default name.
        if (remoteMessage.getData().size() > 0
                && remoteMessage.getData().containsKey("android_channel_name")) {
            type = (String) remoteMessage.getData().getOrDefault("android_channel_name", null);
            if (!StringUtils.isEmpty(type)) {
                channelName = type;
            }
        } else if (remoteMessage.getNotification() != null) {
            // The notification channel id serves as both the channel name and the channel id.
            type = remoteMessage.getNotification().getChannelId();
            if (!StringUtils.isEmpty(type)) {
                channelName = type;
            }
        }

        // notification channel id
        String channelId = AppConfig.secondaryTrue
                ? getString(R.string.default_notification_channel_id)
                : getString(R.string.default_notification_channel_id);
        // Resolved the same way as the name. This id selects the channel for the builder and for
        // the channel created on Android 8 and higher.
        if (remoteMessage.getData().size() > 0
                && remoteMessage.getData().containsKey("android_channel_id")) {
            type = (String) remoteMessage.getData().getOrDefault("android_channel_id", null);
            if (!StringUtils.isEmpty(type)) {
                channelId = type;
            }
        } else if (remoteMessage.getNotification() != null) {
            type = remoteMessage.getNotification().getChannelId();
            if (!StringUtils.isEmpty(type)) {
                channelId = type;
            }
        }

        // notification sound
        Uri sound = AppConfig.secondaryTrue
                ? Uri.parse("android.resource://" + this.getPackageName() + "/2131820547")
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A sound name other than "default" is looked up as a raw resource of this package. For
        // example, "bell" becomes a resource URI only if raw/bell exists, and id 0 (not found)
        // keeps the default sound.
        if (remoteMessage.getData().size() > 0
                && remoteMessage.getData().containsKey("sound")) {
            type = (String) remoteMessage.getData().getOrDefault("sound", null);
            if (!StringUtils.isEmpty(type) && !type.equals("default")) {
                int resID = this.getResources().getIdentifier(type , "raw", this.getPackageName());
                if (resID != 0) {
                    sound  = Uri.parse("android.resource://" + this.getPackageName() + "/" + resID);
                }
            }
        } else if (remoteMessage.getNotification() != null) {
            type = remoteMessage.getNotification().getSound();
            if (!StringUtils.isEmpty(type) && !type.equals("default")) {
                int resID = this.getResources().getIdentifier(type, "raw", this.getPackageName());
                if (resID != 0) {
                    sound  = Uri.parse("android.resource://" + this.getPackageName() + "/" + resID);
                }
            }
        }

        // notification color
        int notificationColor = AppConfig.secondaryTrue
                ? this.getResources().getColor(R.color.notification_color)
                : this.getResources().getColor(R.color.notification_color);
        if (remoteMessage.getData().size() > 0
                && remoteMessage.getData().containsKey("color")) {
            type = (String) remoteMessage.getData().getOrDefault("color", null);
            if (!StringUtils.isEmpty(type)) {
                // The parsed int colors the notification light on both the builder and the
                // channel.
                notificationColor = ColorUtils.parseColor(type);
            }
        } else if (remoteMessage.getNotification() != null) {
            type = remoteMessage.getNotification().getColor();
            if (!StringUtils.isEmpty(type)) {
                notificationColor = ColorUtils.parseColor(type);
            }
        }

        // notification vibration pattern
        long[] pattern = {0, 500};

        // Build notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(message);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        notificationBuilder.setStyle(style);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(sound);
        // The light is on and off for 1 ms each. On Android 8 and higher the channel's light
        // settings govern instead.
        notificationBuilder.setLights(notificationColor, 1, 1);
        notificationBuilder.setVibrate(pattern);
        notificationBuilder.setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // channel settings for android 8.0 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves its sound, lights and vibration
            // unchanged. These settings therefore take effect only the first time a given channel
            // id is created.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            // The sound is attached with ringtone usage, and every channel created here gets the
            // same attributes.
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

        // The fresh random id makes each message post a separate notification rather than replace
        // an earlier one.
        notificationManager.notify(notificationId,
                notificationBuilder.build());
    }
}
