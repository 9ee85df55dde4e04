/*
 * Builds the JSON body that describes this device's push setup and sends it through
 * NH_Application.backendApi. The register and unregister calls each pass a listener from this
 * package. The unregister listener reuses the very same JsonObject for the follow-up registration.
 */
package com.selrovel.blappsta.utils.push;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.MD5Utils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;

public class BlappstaPushRegistration {

	/**
	 * Build the request body.
	 * @param ctx context
	 * @param baseUrl baseUrl
	 * @return body
	 */
	public static JsonObject buildRequestBody(Context ctx, String baseUrl) {
		// A missing token is sent as an empty string. "id" is its MD5, the same hash that
		// AzureRegistrationIntentService puts into its tags.
		final JsonObject r = new JsonObject();
		r.addProperty("plattform", "android");
		r.addProperty("v", "5.2.45");

		// This is the same URL encoding as the Azure tags: one trailing slash is dropped, then
		// every "/" becomes "#".
		String url = baseUrl;
		if (url != null && url.length() > 0 && url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		url = url.replace("/", "#");
		r.addProperty("url", url);

		String fcmToken = NHSharedPreferences.getString(ctx, "FCMPushtoken");
		if (StringUtils.isEmpty(fcmToken)) {
			fcmToken = "";
		}
		r.addProperty("fcmToken", fcmToken);
		r.addProperty("id", MD5Utils.md5Hex(fcmToken));

		JsonArray active = new JsonArray();
		for (String id : PushCategoriesManager.getActivePushIds(ctx)) {
			active.add(id);
		}
		r.add("active", active);

		JsonArray deactive = new JsonArray();
		// Ids that PushCategoriesManager stored as inactive go under "deactive", so the server
		// gets both the enabled and the disabled categories.
		for (String id : NHSharedPreferences.getStringSet(ctx, "inactivePushIDs")) {
			deactive.add(id);
		}
		r.add("deactive", deactive);

		return r;
	}

	public static void registerPush(JsonObject data) {
		NH_Application.backendApi.registerDevice(data,
				new PushRegisterResultListener());
	}

	/**
	 * Unregisters the device, then registers it again with the same body once the server has
	 * answered.
	 */
	public static void unregisterPush(JsonObject data) {
		NH_Application.backendApi.unregisterPushDevice(data,
				new PushUnregisterResultListener(data));
	}

}
