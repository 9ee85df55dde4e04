/*
 * Parses raw response text into RequiredFields through JsonUtils and the api's Gson, and
 * RequiredFieldsSequenceParseCallback sends the object with its flag to the wrapped callback. The
 * flow matches RequiredFieldsResponseHandler and differs only in which parse callback is used.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

import java.util.Objects;

class RequiredFieldsSequenceResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public RequiredFieldsSequenceResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, RequiredFields.class, new RequiredFieldsSequenceParseCallback(this, cachedData));
    }

    @Override
    public final void onError(Callback.Error error, RootBaseModel rootBaseModel) {
        Objects.toString(error);
        Objects.toString(rootBaseModel);
        // Errors reach showNoInternetError first, then showServerError, then the caller.
        this.api.showNoInternetError(error);
        this.api.showServerError(error, rootBaseModel);
        this.callback.onError(error, rootBaseModel);
    }
}
