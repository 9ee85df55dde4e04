/*
 * Parses the raw response into SmartLoyaltyData with JsonUtils and the api's Gson, then
 * SmartLoyaltyDataParseCallback passes the object and flag to the wrapped callback. Errors go to
 * both api hooks and then onward.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;

import java.util.Objects;

class SmartLoyaltyDataResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public SmartLoyaltyDataResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, SmartLoyaltyData.class, new SmartLoyaltyDataParseCallback(this, cachedData));
    }

    @Override
    public final void onError(Callback.Error error, RootBaseModel rootBaseModel) {
        Objects.toString(error);
        Objects.toString(rootBaseModel);
        // The hooks run before the caller's onError, so they see each error first.
        this.api.showNoInternetError(error);
        this.api.showServerError(error, rootBaseModel);
        this.callback.onError(error, rootBaseModel);
    }
}
