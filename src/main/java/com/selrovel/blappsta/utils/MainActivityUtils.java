/*
 * Shows a developer dialog listing the platform and device details, the app's version text, the
 * backend server URL and app id, and the active features. It also lists the stored push token with
 * its MD5 hex digest, and a decrypted name. OK just closes the dialog; COPY first puts the same
 * text on the clipboard.
 */
package com.selrovel.blappsta.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.selrovel.androidutils.MD5Utils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.NH_Application;

public class MainActivityUtils {

    public static void showDevProperties(Activity activity, String activeFeatures, String decryptedName) {
        // Read from shared preferences under a fixed key; whatever is stored there is both shown
        // and hashed.
        String fcmPushToken = NHSharedPreferences.getString(activity, "FCMPushtoken");
        final String propsText = "Platform Android:\n" +
                "Property 1: " + + android.os.Build.VERSION.SDK_INT + "\n" +
                "Property 2: " + Build.MANUFACTURER + "-" + Build.MODEL + "\n" +
                "Property 3: " + "5.2.45" + "\n" +
                "Property 4: " + NH_Application.backendApi.serverUrl + "\n" +
                "Property 5: " + NH_Application.backendApi.appId + "\n" +
                "Property 6: " + activeFeatures + "\n" +
                "Property 7: " + fcmPushToken + "\n" +
                "Property 8: " + MD5Utils.md5Hex(fcmPushToken) + "\n" +
                "Property 9: " + decryptedName;

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener copyListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The full text serves both as the clip label and as its content.
                ClipData clip = ClipData.newPlainText(propsText, propsText);
                clipboard.setPrimaryClip(clip);
                dialog.dismiss();
            }
        };
        MessageUtils.showTwoButtonDialog(activity, "DEV Properties", propsText, "OK", okListener, "COPY", copyListener);
    }
}
