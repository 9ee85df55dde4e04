/*
 * Immutable snapshot of app, device and SDK details, built from a mutable ClientInfoBuilder and
 * written as a JSON object by toJson. There is no build method: callers fill the builder's public
 * fields and pass it to the constructor. To change one value, copy an existing ClientInfo into a
 * new builder, set the field, and construct again.
 */
package com.zalvotor.tracking.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App, device and SDK details sent with every event.
 */
public class ClientInfo {
    /**
     * All fields are public and final, so a ClientInfo never changes once built.
     */
    public final String appName;
    public final String appVersion;
    public final String deviceManufacturer;
    public final String deviceModel;
    public final String sdkVersion;
    public final int deviceScreenWidth;
    public final int deviceScreenHeight;
    public final String deviceLocaleLanguage;
    public final String deviceLocaleCountry;
    public final String deviceOs;
    public final String deviceOsVersion;

    /**
     * Copies every builder field once; changing the builder afterwards does not touch this object.
     */
    public ClientInfo(ClientInfoBuilder builder) {
        appName = builder.appName;
        appVersion = builder.appVersion;
        deviceManufacturer = builder.deviceManufacturer;
        deviceModel = builder.deviceModel;
        sdkVersion = builder.sdkVersion;
        deviceScreenWidth = builder.deviceScreenWidth;
        deviceScreenHeight = builder.deviceScreenHeight;
        deviceLocaleLanguage = builder.deviceLocaleLanguage;
        deviceLocaleCountry = builder.deviceLocaleCountry;
        deviceOs = builder.deviceOs;
        deviceOsVersion = builder.deviceOsVersion;
    }

    /**
     * Writes snake_case keys. With org.json, putting a null string removes that key, so a missing
     * value is left out rather than written as null. The two screen sizes are ints and always
     * present, 0 if the builder never set them.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("app_name", appName);
        json.put("app_version", appVersion);
        json.put("device_manufacturer", deviceManufacturer);
        json.put("device_model", deviceModel);
        json.put("sdk_version", sdkVersion);
        json.put("device_screen_width", deviceScreenWidth);
        json.put("device_screen_height", deviceScreenHeight);
        json.put("device_locale_language", deviceLocaleLanguage);
        json.put("device_locale_country", deviceLocaleCountry);
        json.put("device_os", deviceOs);
        json.put("device_os_version", deviceOsVersion);
        return json;
    }

    /**
     * Mutable holder whose fields match ClientInfo's one for one; a field added to one class must
     * be added to both and to both copying blocks.
     */
    public static class ClientInfoBuilder {
        public String appName;
        public String appVersion;
        public String deviceManufacturer;
        public String deviceModel;
        public String sdkVersion;
        public int deviceScreenWidth;
        public int deviceScreenHeight;
        public String deviceLocaleLanguage;
        public String deviceLocaleCountry;
        public String deviceOs;
        public String deviceOsVersion;

        public ClientInfoBuilder() {
        }

        /**
         * Starts from an existing ClientInfo, e.g. new ClientInfoBuilder(info), then appVersion
         * changed, then new ClientInfo(builder) gives a copy differing only in appVersion.
         */
        public ClientInfoBuilder(ClientInfo info) {
            appName = info.appName;
            appVersion = info.appVersion;
            deviceManufacturer = info.deviceManufacturer;
            deviceModel = info.deviceModel;
            sdkVersion = info.sdkVersion;
            deviceScreenWidth = info.deviceScreenWidth;
            deviceScreenHeight = info.deviceScreenHeight;
            deviceLocaleLanguage = info.deviceLocaleLanguage;
            deviceLocaleCountry = info.deviceLocaleCountry;
            deviceOs = info.deviceOs;
            deviceOsVersion = info.deviceOsVersion;
        }
    }
}
