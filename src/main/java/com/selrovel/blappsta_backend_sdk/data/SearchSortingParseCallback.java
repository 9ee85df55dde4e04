/*
 * Hands a parsed SearchSorting object straight to the owning SearchSortingResponseHandler's
 * callback together with the flag that came with the raw response.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.SearchSorting;

class SearchSortingParseCallback implements JsonCallback<SearchSorting> {
    public final SearchSortingResponseHandler owner;
    public final Boolean cachedData;

    public SearchSortingParseCallback(SearchSortingResponseHandler searchSortingResponseHandler, Boolean bool) {
        this.owner = searchSortingResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(SearchSorting result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
