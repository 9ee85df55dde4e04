/*
 * Parses a raw response into a generic Gson JsonObject rather than a model class, so callers get
 * the untyped tree. The flag travels through JsonObjectParseCallback, and errors go to both api
 * hooks before the wrapped callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class JsonObjectResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public JsonObjectResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        // A new JsonUtils and a new parse callback are created for each response.
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, JsonObject.class, new JsonObjectParseCallback(this, cachedData));
    }

    @Override
    public final void onError(Callback.Error error, RootBaseModel rootBaseModel) {
        Objects.toString(error);
        Objects.toString(rootBaseModel);
        this.api.showNoInternetError(error);
        this.api.showServerError(error, rootBaseModel);
        this.callback.onError(error, rootBaseModel);
    }
}
