/*
 * Registers the stored FCM token with an Azure NotificationHub on the IntentService worker thread.
 * startRegistration only starts the service. onHandleIntent reads the token and builds a
 * comma-separated tag string from the active push category ids, a fixed version tag, an MD5 hash
 * of the token, the encoded base URL and a trailing "A". It passes token and tags to the hub's b
 * call and stores field a of the result under "AzureRegistrationID".
 */
package com.selrovel.blappsta.utils.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.MD5Utils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.NH_Application;

import java.util.Set;

public class AzureRegistrationIntentService extends IntentService {

	/**
	 * Starts the IntentService.
	 * @param context The context.
	 */
	public static void startRegistration(Context context) {
		Intent intent = new Intent(context, AzureRegistrationIntentService.class);
		// Starting a service can throw IllegalStateException when background starts are not
		// allowed, or SecurityException; both go to Crashlytics instead of the caller.
		try {
			context.startService(intent);
		} catch (IllegalStateException | SecurityException e) {
			Crashlytics.logException(e);
		}
	}

	public AzureRegistrationIntentService() {
		super("RegIntentService");
	}

	/**
	 * Example: active ids {3, 7}, token t and base URL "host/app/" give "3,7,v5.2.45,<md5 of
	 * t>,host#app,A". The id order follows the set's iteration order.
	 */
	public final String buildRegistrationTags(String gcmToken) {
		String push = "";

		Set<String> activeList = PushCategoriesManager.getActivePushIds(this);
		for (String idFromList : activeList) {
			push += idFromList + ",";
		}
		push += "v5.2.45,";

		push += MD5Utils.md5Hex(gcmToken) + ",";

		String url = ((NH_Application) this.getApplication()).baseUrl;
		// Only one trailing slash is removed, so "host/app/" encodes as "host#app" with no
		// trailing "#".
		if (url != null && url.length() > 0 && url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		url = url.replace("/", "#");
		push += url + ",";

		push += "A";

		return push;
	}


	@Override
	public final void onHandleIntent(Intent intent) {
		try {
			String FCM_token = NHSharedPreferences.getString(this, "FCMPushtoken");
			NotificationHub hub = new NotificationHub(this);
			Registration registration = hub.b(FCM_token, buildRegistrationTags(FCM_token));
			NHSharedPreferences.putString(this, "AzureRegistrationID", registration.a);
		} catch (Exception e) {
			// Any exception ends this run after logging; nothing is stored and no retry is
			// scheduled here.
			Log.e("RegIntentService", "Failed to complete registration", e);
			Crashlytics.logException(e);
		}
	}
}
