/*
 * Turns a raw response string into SmartLoyaltyData through JsonUtils built on the api's Gson, and
 * SmartLoyaltyParseCallback forwards the result with its flag. The flow matches
 * SmartLoyaltyDataResponseHandler apart from the parse callback type.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;

import java.util.Objects;

class SmartLoyaltyResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public SmartLoyaltyResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, SmartLoyaltyData.class, new SmartLoyaltyParseCallback(this, cachedData));
    }

    @Override
    public final void onError(Callback.Error error, RootBaseModel rootBaseModel) {
        Objects.toString(error);
        Objects.toString(rootBaseModel);
        // On error, the no-internet and server-error hooks run in that order before the wrapped
        // callback is told.
        this.api.showNoInternetError(error);
        this.api.showServerError(error, rootBaseModel);
        this.callback.onError(error, rootBaseModel);
    }
}
