/*
 * Unwraps the extra options from a parsed RootBaseModel for the owning
 * ExtraOptionsResponseHandler's callback, forwarding the stored flag on success.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class ExtraOptionsParseCallback implements JsonCallback<RootBaseModel> {
    public final ExtraOptionsResponseHandler owner;
    public final Boolean cachedData;

    public ExtraOptionsParseCallback(ExtraOptionsResponseHandler extraOptionsResponseHandler, Boolean bool) {
        this.owner = extraOptionsResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RootBaseModel result) {
        // A null anywhere along result, data or extra options sends JSON_CAST_EXCEPTION_BASE_MODEL
        // with the result instead of a response.
        if (result == null || result.getData() == null || result.getData().getExtraOptions() == null) {
            this.owner.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, result);
        } else {
            this.owner.callback.onResponse(result.getData().getExtraOptions(), this.cachedData);
        }
    }
}
