/*
 * Bridges a string-level response to a typed Inquery. The raw text and its flag are parsed through
 * JsonUtils with the api's Gson, and InqueryParseCallback passes the object on. Errors are shown
 * through the api before they reach the wrapped callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.Inquery;

import java.util.Objects;

class InqueryResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public InqueryResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, Inquery.class, new InqueryParseCallback(this, cachedData));
    }

    @Override
    public final void onError(Callback.Error error, RootBaseModel rootBaseModel) {
        Objects.toString(error);
        Objects.toString(rootBaseModel);
        // Each failure reaches both api hooks first and then the caller, in that order.
        this.api.showNoInternetError(error);
        this.api.showServerError(error, rootBaseModel);
        this.callback.onError(error, rootBaseModel);
    }
}
