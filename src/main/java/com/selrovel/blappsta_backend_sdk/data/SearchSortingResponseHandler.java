/*
 * Converts a raw response into SearchSorting using JsonUtils with the api's Gson and leaves
 * delivery to SearchSortingParseCallback, which carries the flag along. Failures go through the
 * api's no-internet and server-error hooks before the wrapped callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.SearchSorting;

import java.util.Objects;

class SearchSortingResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public SearchSortingResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        // The incoming flag is captured in the parse callback so it is still available when
        // parsing ends.
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, SearchSorting.class, new SearchSortingParseCallback(this, cachedData));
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
