/*
 * Sends HTTP requests through a Retrofit service taken from a RetrofitClient and turns each
 * outcome into a call on the SDK Callback. Every URL is the base URL concatenated with the
 * endpoint. fetchTyped issues a GET and, depending on DataType, does one of three things: it
 * unwraps a smart-loyalty envelope; it checks a root envelope and caches changed data members; or
 * it passes raw JSON or HTML through with caching. The post and upload methods instead hand the
 * whole body to deliverRootResult, either inline or through RootResponseCallback. Non-2xx codes
 * and transport failures go through errorForStatusCode and errorForThrowable, and a cancelled call
 * produces no callback at all.
 */
package com.selrovel.blappsta_backend_sdk.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyBaseModel;
import com.selrovel.blappsta_backend_sdk.data.remote.NoConnectivityException;
import com.selrovel.blappsta_backend_sdk.data.remote.RetrofitClient;
import com.selrovel.blappsta_backend_sdk.data.remote.RetrofitService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class NetworkUtils {

    /**
     * Chooses which branch of fetchTyped handles a successful body: the two envelope types are
     * parsed and checked, while JSON and HTML are delivered as received.
     */
    public enum DataType {
        JSON_WITH_ROOTBASEMODEL,
        JSON_SMARTLOYALTY,
        JSON,
        HTML
    }

    public final RetrofitClient retrofitClient;
    /**
     * Built once in the constructor; every request method enqueues on it, so results always arrive
     * asynchronously through callbacks.
     */
    public final RetrofitService retrofitService;
    /**
     * Shared by every JsonUtils this class creates, so its settings decide how envelopes are
     * parsed and how data members are written back to strings.
     */
    public final Gson gson;

    public NetworkUtils(Context context, String url, Gson gson) {
        retrofitClient = new RetrofitClient(context, url);
        // The provider's value is cast, so it has to be a RetrofitService or construction fails
        // with ClassCastException.
        retrofitService = (RetrofitService) retrofitClient.serviceProvider.getValue();
        this.gson = gson;
    }

    /**
     * Only the nine listed codes get their own error; any other code, for example 429 or 501, maps
     * to UNKNOWN.
     */
    public static Callback.Error errorForStatusCode(NetworkUtils utils, int statusCode) {
        switch (statusCode) {
            case 400:   return Callback.Error.BAD_REQUEST;
            case 401:   return Callback.Error.UNAUTHORIZED;
            case 403:   return Callback.Error.FORBIDDEN;
            case 404:   return Callback.Error.NOT_FOUND;
            case 408:   return Callback.Error.REQUEST_TIMEOUT;
            case 500:   return Callback.Error.SERVER_ERROR;
            case 502:   return Callback.Error.BAD_GATEWAY;
            case 503:   return Callback.Error.SERVICE_UNAVAILABlE;
            case 504:   return Callback.Error.GATEWAY_TIMEOUT;
            default:    return Callback.Error.UNKNOWN;
        }
    }

    /**
     * The offline case is checked first, then socket timeouts; any other throwable maps to
     * UNKNOWN.
     */
    public static Callback.Error errorForThrowable(NetworkUtils utils, Throwable throwable) {
        if (throwable instanceof NoConnectivityException) {
            return Callback.Error.NO_INTERNET_CONNECTION;
        }
        if (throwable instanceof SocketTimeoutException) {
            return Callback.Error.SERVER_EXTERNAL_TIMEOUT;
        }
        return Callback.Error.UNKNOWN;
    }

    /**
     * key names the member of the root envelope's data that the caller wants. cacheDataKey, when
     * not null, replaces the derived cache key for that member and is the only key used for JSON
     * and HTML. noCache stops every cache write but not delivery. refreshBackendSettings only
     * matters when key is "settings".
     */
    public final void fetchTyped(final Context context, final String baseServerURL, final String endpoint,
                            final boolean refreshBackendSettings, final String key,
                            final String cacheDataKey, final DataType dataType, final boolean noCache,
                            final Callback<String> callback) {
        // Plain concatenation with no separator added: base "/api" and endpoint "news" give
        // "/apinews", so the slash has to come from one of the two.
        final String url = baseServerURL + endpoint;
        retrofitService.getRequest(url).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Reads the whole body into memory; an IOException while reading ends in
                        // RESOURCE_DESERIALIZATION from the catch below.
                        String responseString = response.body().string();
                        if (dataType == DataType.JSON_SMARTLOYALTY) {
                            JsonUtils jsonUtils = new JsonUtils(gson);
                            jsonUtils.stringToJsonObjectAsync(responseString, SmartLoyaltyBaseModel.class, new JsonCallback() {
                                @Override
                                public void onParsed(Object object) {
                                    SmartLoyaltyBaseModel smartLoyaltyBaseModel = (SmartLoyaltyBaseModel) object;
                                    if (smartLoyaltyBaseModel != null) {
                                        // Code 0 with non-null data counts as success. In that
                                        // case the data object is serialised back to a string and
                                        // delivered, so the caller never sees the envelope. Any
                                        // other code, or missing data, gives
                                        // SERVER_ERROR_RESPONSE, and a null parse result gives
                                        // JSON_CAST_EXCEPTION_BASE_MODEL. This branch never writes
                                        // the cache.
                                        if (smartLoyaltyBaseModel.getCode() == 0L &&
                                                smartLoyaltyBaseModel.getData() != null) {
                                            new JsonUtils(gson).jsonObjectToStringAsync(smartLoyaltyBaseModel.getData(), new JsonCallback() {
                                                @Override
                                                public void onParsed(Object object) {
                                                    String rootModelData = (String) object;
                                                    callback.onSuccess(rootModelData, true);
                                                }
                                            });
                                        } else {
                                            callback.onError(Callback.Error.SERVER_ERROR_RESPONSE, null);
                                        }
                                    } else {
                                        callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, null);
                                    }
                                }
                            });
                        } else if (dataType == DataType.JSON_WITH_ROOTBASEMODEL) {
                            JsonUtils jsonUtils = new JsonUtils(gson);
                            jsonUtils.parseRootModel(responseString, new JsonCallback() {
                                @Override
                                public void onParsed(Object object) {
                                    RootBaseModel rootModel = (RootBaseModel) object;
                                    if (rootModel != null) {
                                        // A settings request without refreshBackendSettings skips
                                        // the status check but still needs data. For example, key
                                        // "settings" with refreshBackendSettings false and a
                                        // non-SUCCESS status with data present continues. The same
                                        // response for any other key ends in SERVER_ERROR_RESPONSE
                                        // with the model attached.
                                        if (((key.equals("settings") && !refreshBackendSettings) || rootModel.getInternalCodeStatus() == JsonCode.SUCCESS) && (rootModel.getData() != null)) {
                                            boolean newDataExists = false;
                                            // Iterate over all fields of the root models object to extract the DataBaseModels
                                            for (Field field : rootModel.getData().getClass().getDeclaredFields()) {
                                                Object fieldObject = null;
                                                // Lets the reflective read reach private fields of
                                                // the data class.
                                                field.setAccessible(true);
                                                try {
                                                    fieldObject = field.get(rootModel.getData());
                                                } catch (IllegalAccessException e) {
                                                    // On failure fieldObject stays null, so the
                                                    // instanceof check below skips this field.
                                                    e.printStackTrace();
                                                }
                                                if (fieldObject instanceof DataBaseModel) {
                                                    // Each DataBaseModel field has to carry
                                                    // @SerializedName. Its JSON name is used both to
                                                    // match key and to cut that member out of the raw
                                                    // response.
                                                    String fieldName = field.getAnnotation(SerializedName.class).value();
                                                    // cacheDataKey applies only to the requested member;
                                                    // every other member goes under buildCacheKey(name,
                                                    // null, null). With key "profile" and cacheDataKey
                                                    // "p1", the profile member is stored under "p1" and
                                                    // the rest under their built keys.
                                                    String cacheKey = (cacheDataKey != null && fieldName.equals(key)) ? cacheDataKey : BackendApiUtils.buildCacheKey(fieldName, null, null);
                                                    // changes equal to 1 marks a member as updated; 0 or
                                                    // any other value means unchanged, apart from the
                                                    // profile override below.
                                                    boolean newData = ((DataBaseModel) fieldObject).getChanges() == 1;
                                                    // The "changes" check is skipped for the profile, it is always treated as new data.
                                                    if (key.equals("profile"))
                                                        newData = true;
                                                    // Every updated member, not only the requested one,
                                                    // is extracted by name and cached. The write happens
                                                    // inside the fetchDataField callback, with no
                                                    // ordering against the delivery further down.
                                                    if (!noCache && newData) {
                                                        new JsonUtils(gson).fetchDataField(responseString, fieldName, new JsonCallback() {
                                                            @Override
                                                            public void onParsed(Object object) {
                                                                String dataContent = (String) object;
                                                                new CacheUtils().saveToCache(context, cacheKey, dataContent);
                                                            }
                                                        });
                                                    }
                                                    if (fieldName.equals(key)) // Check if the new data for the actual requested model exists in order to determine if no update is needed.
                                                        newDataExists = newData;
                                                }
                                            }
                                            // Only the requested member decides the outcome. If
                                            // key matches no DataBaseModel member, or that member
                                            // is unchanged, the result is NO_NEW_DATA, even though
                                            // other members may have been cached above. For key
                                            // "profile" this never happens once the member exists.
                                            if (newDataExists) {
                                                // Delivers only the requested member's JSON,
                                                // extracted from the raw response string rather than
                                                // re-serialised from the model.
                                                new JsonUtils(gson).fetchDataField(responseString, key, new JsonCallback() {
                                                    @Override
                                                    public void onParsed(Object object) {
                                                        String rootModelData = (String) object;
                                                        callback.onSuccess(rootModelData, true);
                                                    }
                                                });
                                            } else {
                                                callback.onError(Callback.Error.NO_NEW_DATA, null);
                                            }

                                        } else {
                                            // The parsed model goes along with the error so the
                                            // caller can read the server's status.
                                            callback.onError(Callback.Error.SERVER_ERROR_RESPONSE, rootModel);
                                        }
                                    } else {
                                        callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, null);
                                    }
                                }
                            });
                        } else if (dataType == DataType.HTML || dataType == DataType.JSON) {
                            // The raw body is stored under cacheDataKey exactly as passed, without
                            // buildCacheKey.
                            if (!noCache) {
                                new CacheUtils().saveToCache(context, cacheDataKey, responseString);
                            }
                            // Delivered at once and unparsed, on the same path for JSON and HTML.
                            callback.onSuccess(responseString, true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onError(Callback.Error.RESOURCE_DESERIALIZATION, null);
                    }
                } else {
                    int statusCode = response.code();
                    // Only the mapped error reaches the caller; the body of the failed response is
                    // not passed on.
                    callback.onError(errorForStatusCode(NetworkUtils.this, statusCode), null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled call ends here silently: neither onSuccess nor onError fires, so the
                // caller receives no signal for it.
                if (call.isCanceled()) {
                    // Request was actively cancelled - no callback needed
                    call.isCanceled();
                } else {
                    callback.onError(errorForThrowable(NetworkUtils.this, t), null);
                }
            }
        });
    }

    public final void postJson(final String baseServerURL, final String endpoint, final JsonObject jsonObject, final Callback<String> callback) {
        // A null body is sent as an empty JSON object, "{}"; postJsonBody passes null on unchanged
        // instead.
        final JsonObject jsonObjectNotNull = jsonObject != null ? jsonObject : new JsonObject();
        final String url = baseServerURL + endpoint;
        retrofitService.postRequest(url, jsonObjectNotNull).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        // Unlike fetchTyped, the whole response string is delivered and nothing is
                        // cached.
                        deliverRootResult(NetworkUtils.this, responseString, callback);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onError(Callback.Error.RESOURCE_DESERIALIZATION, null);
                    }
                } else {
                    int statusCode = response.code();
                    callback.onError(errorForStatusCode(NetworkUtils.this, statusCode), null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) {
                    // request was actively cancelled - no callback needed
                    call.isCanceled();
                } else {
                    callback.onError(errorForThrowable(NetworkUtils.this, t), null);
                }
            }
        });
    }

    /**
     * Posts the fields and files as one multipart upload; the answer goes through deliverRootResult.
     */
    public final void uploadFiles(final String baseServerURL, final String endpoint, final Map<String, RequestBody> params, final List<MultipartBody.Part> files, final Callback<String> callback) {
        retrofitService.uploadFiles(baseServerURL + endpoint, params, files).enqueue(new RootResponseCallback(this, callback));
    }

    public final void uploadFile(final String baseServerURL, final String endpoint, final Map<String, RequestBody> params, final MultipartBody.Part file, final Callback<String> callback) {
        // Same flow as uploadFiles with a single part; the result goes through
        // RootResponseCallback and so through deliverRootResult.
        retrofitService.uploadFile(baseServerURL + endpoint, params, file).enqueue(new RootResponseCallback(this, callback));
    }

    /**
     * Sends the flattened search parameters as query parameters (a key may repeat).
     */
    public final void requestSearchJson(final String baseServerURL, final String endpoint, final Map<String, String> params, final Callback<String> callback) {
        retrofitService.getRequest(baseServerURL + endpoint, params).enqueue(new RootResponseCallback(this, callback));
    }

    /**
     * Like postJson, but the body is sent as given.
     */
    public final void postJsonBody(final String baseServerURL, final String endpoint, final JsonObject jsonObject, final Callback<String> callback) {
        retrofitService.postRequest(baseServerURL + endpoint, jsonObject).enqueue(new RootResponseCallback(this, callback));
    }

    /**
     * Success needs both a SUCCESS internal status and non-null data. The untouched response
     * string, envelope included, then goes to onSuccess with true. A failed check passes the model
     * to onError with SERVER_ERROR_RESPONSE, and a null parse result gives
     * JSON_CAST_EXCEPTION_BASE_MODEL.
     */
    public static void deliverRootResult(NetworkUtils utils, final String responseString,
                                          final Callback<String> callback) {
        JsonUtils jsonUtils = new JsonUtils(utils.gson);
        jsonUtils.parseRootModel(responseString, new JsonCallback() {
            @Override
            public void onParsed(Object object) {
                RootBaseModel rootModel = (RootBaseModel) object;
                if (rootModel != null) {
                    if (rootModel.getInternalCodeStatus() == JsonCode.SUCCESS && (rootModel.getData() != null)) {
                        callback.onSuccess(responseString, true);
                    } else {
                        callback.onError(Callback.Error.SERVER_ERROR_RESPONSE, rootModel);
                    }
                } else {
                    callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, null);
                }
            }
        });
    }
}
