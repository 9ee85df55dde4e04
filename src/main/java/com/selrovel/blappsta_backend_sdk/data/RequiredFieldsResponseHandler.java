/*
 * Parses the raw response string directly into RequiredFields through JsonUtils on the api's Gson.
 * RequiredFieldsParseCallback relays the object and flag to the wrapped callback, while errors
 * pass through both api hooks first.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

import java.util.Objects;

class RequiredFieldsResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public RequiredFieldsResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        // The parse callback keeps a reference to this handler so it can reach its callback.
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, RequiredFields.class, new RequiredFieldsParseCallback(this, cachedData));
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
