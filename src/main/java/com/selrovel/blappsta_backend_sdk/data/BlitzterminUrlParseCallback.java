/*
 * Extracts the URL string from the blitztermin section of a parsed RootBaseModel and gives it,
 * with the stored flag, to the owning handler's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BlitzterminUrlParseCallback implements JsonCallback<RootBaseModel> {
    public final BlitzterminUrlResponseHandler owner;
    public final Boolean cachedData;

    public BlitzterminUrlParseCallback(BlitzterminUrlResponseHandler blitzterminUrlResponseHandler, Boolean bool) {
        this.owner = blitzterminUrlResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RootBaseModel result) {
        // Besides the null chain, a URL that StringUtils.isEmpty rejects also counts as failure,
        // so the callback only receives a URL that passed that check.
        if (result == null || result.getData() == null || result.getData().getBlitztermin() == null || StringUtils.isEmpty(result.getData().getBlitztermin().getUrl())) {
            this.owner.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, result);
        } else {
            this.owner.callback.onResponse(result.getData().getBlitztermin().getUrl(), this.cachedData);
        }
    }
}
