/*
 * Reads the locations from a parsed RootBaseModel and passes them, with the stored flag, to the
 * owning LocationsResponseHandler's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class LocationsParseCallback implements JsonCallback<RootBaseModel> {
    public final LocationsResponseHandler owner;
    public final Boolean cachedData;

    public LocationsParseCallback(LocationsResponseHandler locationsResponseHandler, Boolean bool) {
        this.owner = locationsResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RootBaseModel result) {
        // Any null link in result, data or locations becomes a base-model cast error that still
        // carries the result.
        if (result == null || result.getData() == null || result.getData().getLocations() == null) {
            this.owner.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, result);
        } else {
            this.owner.callback.onResponse(result.getData().getLocations(), this.cachedData);
        }
    }
}
