package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Azure Notification Hubs (com.microsoft.azure:notification-hubs-android-sdk, not
 * served here; its server can't be had). The hub connection is the app's string setting
 * "notification_hub_connection", which points at the backend stand-in; b(token, tags) registers the
 * device there through the backend's push registration path and returns the registration the
 * server answers. Members as the app calls them.
 */
public class NotificationHub {

    public final String connection;

    public NotificationHub(Context context) {
        int id = context.getResources().getIdentifier("notification_hub_connection", "string", context.getPackageName());
        connection = context.getString(id);
    }

    /**
     * Registers the push token with the comma-separated tags; blocking, so it must run off the main
     * thread.
     */
    public Registration b(String token, String tags) throws IOException {
        String body = "{\"fcmToken\":" + quote(token) + ",\"tags\":" + quote(tags) + "}";
        HttpURLConnection http = (HttpURLConnection) new URL(connection + "/?bas=register_device").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() / 100 != 2) {
            throw new IOException("registration failed: HTTP " + http.getResponseCode());
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        Registration registration = new Registration();
        registration.a = answer.toString("UTF-8").trim();
        return registration;
    }

    private static String quote(String value) {
        if (value == null) return "null";
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
