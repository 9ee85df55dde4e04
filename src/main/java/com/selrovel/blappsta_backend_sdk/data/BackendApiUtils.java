/*
 * Builds the strings that address backend requests: cache keys, authentication parameters, and the
 * request path with its query. buildUrl picks a path by matching prefix against fixed endpoint
 * names. It then appends device and app details read from the public screen and version fields at
 * call time, so those fields must be set before a request can carry real values. Profile requests
 * use their own nh_-prefixed query form and return early, while every other request ends with the
 * suffix and the app id.
 */
package com.selrovel.blappsta_backend_sdk.data;

import android.os.Build;

import com.selrovel.androidutils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

public class BackendApiUtils {

    /**
     * Read on every buildUrl call; these fields default to 0 and null until assigned.
     */
    public int screenWidth;
    public int screenHeight;
    public String appVersionName;
    public int buildNumberValue;
    public final String apiBase;
    public final String packageName = "com.example.app";
    public final int appId = 4258;

    public BackendApiUtils(String apiBase) {
        this.apiBase = apiBase;
    }

    /**
     * Joins prefix, suffix and id with underscores in that order, dropping whichever is null. For
     * example prefix "v1/invoice", suffix "a" and id "7" give ...SaveName.v1/invoice_a_7. Slashes
     * stay in the key and become dots only in CacheUtils file names, and a null prefix becomes the
     * text "null".
     */
    public static String buildCacheKey(String prefix, String id, String suffix) {
        if (id != null && suffix != null) {
            return "com.selrovel.blappsta_backend_sdk.data.SaveName." + prefix + "_" + suffix + "_" + id;
        } else if (suffix != null) {
            return "com.selrovel.blappsta_backend_sdk.data.SaveName." + prefix + "_" + suffix;
        } else if (id != null) {
            return "com.selrovel.blappsta_backend_sdk.data.SaveName." + prefix + "_" + id;
        }
        return "com.selrovel.blappsta_backend_sdk.data.SaveName." + prefix;
    }

    /**
     * The userAuth value is the MD5 hex of the token text followed by the decimal timestamp, e.g.
     * token "abc" with 42 hashes "abc42". A null token contributes the text "null" through
     * String.valueOf, and userId goes unchanged under appuser.
     */
    public static Map<String, String> buildAuthParams(String userId, String authToken, int timestamp) {
        Map<String, String> params = new HashMap<>();
        String stringForMd5 = String.valueOf(authToken) + String.valueOf(timestamp);
        params.put("userAuth", MD5Utils.md5Hex(stringForMd5));
        params.put("appuser", userId);
        return params;
    }

    /**
     * Returns only the path and query, not a host, so callers pair it with a base URL. A null ts
     * omits the timestamp parameter, and isCached false adds the first-request flag. Keys, values,
     * id and suffix are appended verbatim.
     */
    public final String buildUrl(String prefix, Integer ts, boolean isCached, String pathSegment, String id, String suffix, Map<String, String> params) {
        String url = "";
        String pageName = "/wp-json/ynaastatic/" + prefix;

        // Set only for the api/2.0 appointment, web view and vehicle market prefixes, where prefix
        // is already a full path.
        boolean isAppointmentPage = false;

        // Profile URLs are a query on the site root, e.g.
        // /?mapp=nh_profile&nh_prefix=nh&nh_lang=de..., with each extra param key prefixed by nh_.
        if (prefix.equals("profile")) {
            url = "/?mapp=nh_" + prefix;
            url = url.concat("&nh_prefix=nh");
            url = url.concat("&nh_lang=de");
            url = url.concat("&nh_b=" + screenWidth);
            url = url.concat("&nh_h=" + screenHeight);
            url = url.concat("&nh_pl=android");
            url = url.concat("&nh_pv=" + Build.VERSION.SDK_INT);
            url = url.concat("&nh_d=" + Build.DEVICE);
            url = url.concat("&nh_av=" + appVersionName);
            url = url.concat("&nh_bn=" + buildNumberValue);
            if(ts != null) {
                url = url.concat("&nh_ts=" + ts);
            }
            if(id != null) {
                url = url.concat("&nh_id=" + id);
            }
            if(params != null) {
                for(Map.Entry<String, String> entry : params.entrySet()) {
                    url = url.concat("&nh_" + entry.getKey() +"=" + entry.getValue());
                }
            }
            if(!isCached) {
                url = url.concat("&nh_first=1");
            }
            url = url.concat("&nh_ev=2");
            // profile requests carry neither suffix nor app id
            return url;
        } else {
            // The default path is /wp-json/ynaastatic/ plus prefix. The branches below swap the
            // namespace for known endpoints, and prefixes that are already absolute paths are used
            // unchanged.
            if (prefix.equals("v1/chatgroups")) {
                pageName = "/wp-json/mappcg/" + prefix;
            } else if (prefix.equals("/api/2.0/appointments/locations") ||
                    prefix.equals("/api/2.0/appointments/requiredfields") ||
                    prefix.equals("/api/2.0/appointments/services") ||
                    prefix.equals("/api/2.0/appointments/extrafields") ||
                    prefix.equals("/api/2.0/appointments/dates") ||
                    prefix.equals("/api/2.0/appointments/booking") ||
                    prefix.equals("/api/2.0/blitzterminappapi/webviewUrl") ||
                    prefix.equals("/api/2.0/vehiclemarket/form") ||
                    prefix.equals("/api/2.0/vehiclemarket/search") ||
                    prefix.equals("/api/2.0/vehiclemarket/detail") ||
                    prefix.equals("/api/2.0/vehiclemarket/detailhtml")) {
                isAppointmentPage = true;
                pageName = prefix;
            } else if (prefix.equals("v1/inqueryform")) {
                pageName = "/wp-json/mappiqf/" + prefix;
            } else if (prefix.equals("v1/loyalityCard") || prefix.equals("v1/cardTransactions") || prefix.equals("v1/requiredFields")) {
                pageName = "/wp-json/mappsl/" + prefix;
            } else if (prefix.equals("v2/testdriveAppointment/getmakemodels")
                    || prefix.equals("v2/testdriveAppointment/requiredFields")
                    || prefix.equals("v2/testdriveAppointment/appointmentlist")
                    || prefix.equals("v2/testdriveAppointment/registerAppointment")) {
                pageName = "/wp-json/mappiqf/" + prefix;
            } else if (prefix.equals("v1/wheelsets") || prefix.equals("v1/tire")) {
                pageName = "/wp-json/mappwhst/" + prefix;
            } else if (prefix.equals("v1/invoice") || prefix.equals("v1/invoices")) {
                pageName = "/wp-json/mappinv/" + prefix;
            } else if (prefix.equals("metamode")) {
                // metamode replaces the whole path and does not include prefix.
                pageName = "/instanzen.php";
            } else if (prefix.equals("/wp-json/mapppn/v1/notifications")
                    || prefix.equals("/api/3.0/videochatmobilapp/startappsession")
                    || prefix.equals("/api/3.0/videochatmobilapp/stopappsession")
                    || prefix.equals("/api/3.0/videochatmobilapp/appgetappointments")
                    || prefix.equals("/api/3.0/videochatmobilapp/appaddappointment")
                    || prefix.equals("/api/3.0/videochatmobilapp/channelsforwidget")
                    || prefix.equals("/api/2.0/locations/locations")
                    || prefix.equals("/api/2.0/messenger/channels")
                    || prefix.equals("/api/2.0/messenger/conversation")
                    || prefix.equals("/api/2.0/messenger/conversations")
                    || prefix.equals("/api/2.0/messenger/message")
                    || prefix.equals("/api/2.0/accidentreport/accidentreport")
                    || prefix.equals("/api/2.0/accidentreport/accidentreportfile")
                    || prefix.equals("/api/2.0/accidentreport/accidentreportsend")
                    || prefix.equals("/api/2.0/testdrive/cars")) {
                pageName = prefix;
            }

            // pathSegment is added after a slash, e.g. v1/invoice with segment 12 becomes
            // /wp-json/mappinv/v1/invoice/12.
            if (pathSegment != null) {
                pageName = pageName.concat("/" + pathSegment);
            }

            // Every parameter starts with &, so the query always opens as ?&lang=de.
            url = pageName.concat("?");

            url = url.concat("&lang=de");
            url = url.concat("&b=" + screenWidth);
            url = url.concat("&h=" + screenHeight);
            url = url.concat("&pl=android");
            url = url.concat("&pv=" + Build.VERSION.SDK_INT);
            url = url.concat("&d=" + Build.DEVICE);
            url = url.concat("&av=" + appVersionName);
            url = url.concat("&bn=" + buildNumberValue);

            if (ts != null) {
                url = url.concat("&ts=" + ts);
            }

            // id becomes &id= except for the listed absolute API paths, where it is left out of
            // the query.
            if (id != null && !(prefix.equals("/api/2.0/appointments/locations") ||
                    prefix.equals("/api/2.0/appointments/requiredfields") ||
                    prefix.equals("/api/2.0/appointments/services") ||
                    prefix.equals("/api/2.0/appointments/extrafields") ||
                    prefix.equals("/api/2.0/appointments/dates") ||
                    prefix.equals("/api/2.0/appointments/booking") ||
                    prefix.equals("/api/2.0/blitzterminappapi/webviewUrl") ||
                    prefix.equals("/api/2.0/messenger/conversations") ||
                    prefix.equals("/api/2.0/messenger/conversation") ||
                    prefix.equals("/api/2.0/messenger/channels") ||
                    prefix.equals("/api/2.0/locations/locations") ||
                    prefix.equals("/api/2.0/messenger/message") ||
                    prefix.equals("/api/2.0/accidentreport/accidentreport") ||
                    prefix.equals("/api/2.0/accidentreport/accidentreportfile") ||
                    prefix.equals("/api/2.0/accidentreport/accidentreportsend") ||
                    prefix.equals("/api/2.0/testdrive/cars") ||
                    prefix.equals("/api/2.0/vehiclemarket/form") ||
                    prefix.equals("/api/2.0/vehiclemarket/search") ||
                    prefix.equals("/api/2.0/vehiclemarket/detail") ||
                    prefix.equals("/api/2.0/vehiclemarket/detailhtml")
            )) {
                url = url.concat("&id=" + id);
            }

            // Each entry is appended as &key=value in the map's iteration order, which for a
            // HashMap is unspecified.
            if (params != null) {
                for(Map.Entry<String, String> entry : params.entrySet()) {
                    if (isAppointmentPage) {
                        url = url.concat("&" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        url = url.concat((("&".concat(isAppointmentPage ? "" : ""))) + entry.getKey() + "=" + entry.getValue());
                    }
                }
            }

            // Only URLs built without a cache hit carry &first=1.
            if(!isCached) {
                url = url.concat("&first=1");
            }

        } // not a profile request

        // suffix goes right after the last parameter with no separator, so it needs its own
        // leading & to stand as a new parameter.
        if(suffix != null && !suffix.isEmpty()) {
            url = url.concat(suffix);
        }

        // appid always comes last for non-profile URLs, after the suffix.
        url = url.concat("&appid=" + appId);

        return url;
    }
}
