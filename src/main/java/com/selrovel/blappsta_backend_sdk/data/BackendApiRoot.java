/*
 * Fetches backend data as strings, serving a cached copy first when one exists and then asking the
 * server for anything newer. loadData checks CacheUtils under the key that
 * BackendApiUtils.buildCacheKey derives and hands the cached text to the caller. It then builds a
 * follow-up URL with apiUtils.buildUrl and sends it through requestDataNoCache. Without a cache
 * hit, or on refresh, it fetches through networkUtils directly. The constructor must have run with
 * a non-null context before any loader, since every request uses context, networkUtils and
 * apiUtils, and the show methods turn callback errors into toasts.
 */
package com.selrovel.blappsta_backend_sdk.data;

import android.content.Context;
import android.util.Log;

import com.blappsta.ahebert.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Map;

@SuppressWarnings({"UnusedDeclaration"})
public class BackendApiRoot {

    // Stores the application context derived from the argument, which lives as long as the app
    // does.
    public Context context;
    // The constructor overwrites this with its argument, so the default remains only when the
    // constructor returns early on a null context.
    public String serverUrl = "http://server.example";
    public String clientsUrl = "";
    public String videoChatUrl = "";
    public String registrationUrl = "";

    public int appVersion = 0;
    public int buildNumber = 0;
    public int appId = 0;
    public Gson gson;

    public NetworkUtils networkUtils;
    public BackendApiUtils apiUtils;

    // With a null context it logs a warning and returns, leaving context, gson, networkUtils and
    // apiUtils null and every URL field at its default. Otherwise context is set first because
    // hostSetting reads preferences through it.
    public BackendApiRoot(Context context, String serverUrl, Gson gson) {
        if (context == null) {
            Log.w(BackendApiRoot.class.getSimpleName(), "Try to initialize without context");
            return;
        }
        this.context = context.getApplicationContext();
        appId = 4258;
        registrationUrl = hostSetting("registrationurl", "https://portal.example/");
        this.serverUrl = serverUrl;
        clientsUrl = hostSetting("clientsurl", "https://clients.example");
        videoChatUrl = hostSetting("videochaturl", "https://videochat.example");
        this.gson = gson;
        // Both helpers receive the serverUrl argument as given; apiUtils starts with its screen
        // and version fields at 0 and null until they are assigned.
        networkUtils = new NetworkUtils(this.context, serverUrl, gson);
        apiUtils = new BackendApiUtils(serverUrl);
    }

    /**
     * The host stored under key in the preferences (as "baseurl" holds the server URL), so a test
     * or a local start can point it at a stand-in server; else defaultHost.
     */
    private String hostSetting(String key, String defaultHost) {
        String stored = NHSharedPreferences.getString(context, key);
        return StringUtils.isEmpty(stored) ? defaultHost : stored;
    }

    // Delivers data for one endpoint through callback, possibly twice. On a cache hit with refresh
    // false, the cached string comes first with fromApi false, then for any type other than HTML a
    // network fetch follows whose result goes to the same callback. file is name, or prefix when
    // name is null.
    public final void loadData(final Boolean refresh, final String baseUrl, final String pathSegment, final NetworkUtils.DataType dataType, final String prefix, final String name, final String id, final String suffix, final Map<String, String> params, final Callback<String> callback) {

        final String file = name != null ? name : prefix;
        final String cacheKey = BackendApiUtils.buildCacheKey(prefix, id, suffix);

        // refresh is unboxed only when the key is cached, where a null refresh would throw;
        // refresh true always takes the network branch below.
        if (CacheUtils.isCached(context, cacheKey) && !refresh) {
            new CacheUtils.LoadFromCacheTask(context, cacheKey, new CacheCallback() {
                @Override
                public void onCacheLoaded(String cachedData) {
                    callback.onSuccess(cachedData, false);
                    // HTML results end with the cached copy and no follow-up request is made.
                    if(dataType != NetworkUtils.DataType.HTML) {
                        //check if new data available
                        if (dataType == NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL) {
                            JsonUtils jsonUtils = new JsonUtils(gson);
                            JsonCallback cb = new JsonCallback() {
                                @Override
                                public void onParsed(Object model) {
                                    // The cached model's timestamp decides what the follow-up asks
                                    // for: ts when it is non-zero or the string timestamp is null,
                                    // else the string parsed as an int. For example ts 0 with
                                    // timestamp "1700" gives 1700, ts 0 with "abc" stays 0, and a
                                    // null model also stays 0.
                                    Integer responseTimestamp = 0;
                                    DataBaseModel dataBaseModel = (DataBaseModel)model;
                                    if(dataBaseModel != null) {
                                        if(dataBaseModel.getTs() != 0 || dataBaseModel.getTimestamp() == null) {
                                            responseTimestamp = dataBaseModel.getTs();
                                        } else {
                                            try {
                                                responseTimestamp = Integer.parseInt(dataBaseModel.getTimestamp());
                                            } catch (NumberFormatException nfe) {
                                            }
                                        }
                                    }

                                    // isCached true leaves &first=1 off the URL, and the timestamp
                                    // goes in as &ts=.
                                    String url = apiUtils.buildUrl(prefix, responseTimestamp, true, pathSegment, id, suffix, params);
                                    requestDataNoCache(baseUrl, dataType, url, file, cacheKey, callback);
                                }
                            };
                            if(cachedData == null || cachedData.equals("")) {
                                cb.onParsed(null);
                            }
                            try {
                                // Parsing runs asynchronously; parse or cast failures thrown here
                                // fall back to timestamp 0 by calling cb with null.
                                jsonUtils.stringToJsonObjectAsync(cachedData, DataBaseModel.class, cb);
                            } catch (JsonParseException | ClassCastException e) {
                                cb.onParsed(null);
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        } else {
                            // Other JSON types carry no timestamp, so the follow-up sends ts 0.
                            String url = apiUtils.buildUrl(prefix, 0, true, pathSegment, id, suffix, params);
                            requestDataNoCache(baseUrl, dataType, url, file, cacheKey, callback);
                        }
                    }
                }
            }).execute();
        } else {
            // Cache miss or refresh leads to a single fetch with isCached false, so the URL
            // carries &first=1. fetchTyped's fourth argument is false here and true in
            // requestDataNoCache.
            String url = apiUtils.buildUrl(prefix, 0, false, pathSegment, id, suffix, params);

            networkUtils.fetchTyped(context, baseUrl, url, false, file, cacheKey, dataType, false, new Callback<String>() {
                @Override
                public void onSuccess(String result, Boolean fromApi) {
                    callback.onSuccess(result, fromApi);
                }

                @Override
                public void onError(Error error, RootBaseModel rootBaseModel) {
                    callback.onError(error, rootBaseModel);
                }
            });
        }

    }

    // Goes straight to the network like loadData's miss branch, with the same URL and cache key.
    // It differs only in passing true as fetchTyped's eighth argument.
    public final void requestData(final String baseUrl, final NetworkUtils.DataType dataType, final String prefix, String name, String pathSegment, final String id, String suffix, Map<String, String> params, final Callback<String> callback) {
        final String file = name != null ? name : prefix;
        final String cacheKey = BackendApiUtils.buildCacheKey(prefix, id, suffix);
        String url = apiUtils.buildUrl(prefix, 0, false, pathSegment, id, suffix, params);

        networkUtils.fetchTyped(context, baseUrl, url, false, file, cacheKey, dataType, true, new Callback<String>() {
            @Override
            public void onSuccess(String result, Boolean fromApi) {
                callback.onSuccess(result, fromApi);
            }

            @Override
            public void onError(Error error, RootBaseModel rootBaseModel) {
                callback.onError(error, rootBaseModel);
            }
        });
    }

    public final void showServerError(Callback.Error error, RootBaseModel rootBaseModel) {
        // Shows a long toast only for a server error response with a non-empty message, formatted
        // as the message followed by the code in parentheses, e.g. "Not found (404)".
        if(error == Callback.Error.SERVER_ERROR_RESPONSE && rootBaseModel != null && !StringUtils.isEmpty(rootBaseModel.getMessage())) {
            MessageUtils.showLongToast(context, rootBaseModel.getMessage() + " (" + rootBaseModel.getCode() +")");
        }
    }

    public final void showNoInternetError(Callback.Error error) {
        // Any other error kind produces no toast.
        if(error == Callback.Error.NO_INTERNET_CONNECTION) {
            MessageUtils.showToast(context, context.getString(R.string.no_internet_connection), MessageUtils.ToastDurationType.SHORT, MessageUtils.ToastType.ERROR);
        }
    }


    // Thin wrapper over loadData that fixes the data type to JSON_WITH_ROOTBASEMODEL, so each
    // cache hit triggers the timestamp-based follow-up.
    public final void loadDataWithModel(Boolean refresh, String baseUrl, String pathSegment, String prefix, String name, String id, String suffix, Map<String, String> params, Callback<String> callback) {
        loadData(refresh, baseUrl, pathSegment, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, prefix, name, id, suffix, params, callback);
    }

    public final void loadDataWithBody(Boolean refresh, String baseUrl, String prefix, String name, Map<String, String> params, String suffix, Callback<String> callback) {
        // Passes no path segment and no id, so the cache key is built from prefix and suffix only.
        loadData(refresh, baseUrl, null, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, prefix, name, null, suffix, params, callback);
    }

    public final void loadDataSimple(Boolean refresh, String baseUrl, String prefix, Map<String, String> params, Callback<String> callback) {
        // With name also null, prefix serves as the file name and the cache key is built from
        // prefix alone.
        loadData(refresh, baseUrl, null, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, prefix, null, null, null, params, callback);
    }

    // Takes an already built URL rather than building one. It passes true as fetchTyped's fourth
    // argument where the other fetches pass false.
    public final void requestDataNoCache(String baseUrl, NetworkUtils.DataType dataType, String url, String file, final String cacheKey, final Callback<String> callback) {
        networkUtils.fetchTyped(context, baseUrl, url, true, file, cacheKey, dataType, false, new Callback<String>() {
            @Override
            public void onSuccess(String result, Boolean fromApi) {
                callback.onSuccess(result, fromApi);
            }

            @Override
            public void onError(Error error, RootBaseModel rootBaseModel) {
                callback.onError(error, rootBaseModel);
            }

        });
    }

}
