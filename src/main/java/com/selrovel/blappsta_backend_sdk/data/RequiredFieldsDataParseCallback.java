/*
 * Takes the required fields out of a parsed RootBaseModel's data and hands them, with the stored
 * flag, to the owning RequiredFieldsDataResponseHandler's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class RequiredFieldsDataParseCallback implements JsonCallback<RootBaseModel> {
    public final RequiredFieldsDataResponseHandler owner;
    public final Boolean cachedData;

    public RequiredFieldsDataParseCallback(RequiredFieldsDataResponseHandler requiredFieldsDataResponseHandler, Boolean bool) {
        this.owner = requiredFieldsDataResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RootBaseModel result) {
        // The short-circuit order keeps getData and getRequiredFields from running on null. A
        // failure reports a base-model cast error.
        if (result == null || result.getData() == null || result.getData().getRequiredFields() == null) {
            this.owner.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, result);
        } else {
            this.owner.callback.onResponse(result.getData().getRequiredFields(), this.cachedData);
        }
    }
}
