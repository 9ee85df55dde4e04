/*
 * Forwards a parsed RequiredFields object as is, with the flag stored at construction, to the
 * owning RequiredFieldsResponseHandler's callback. It receives a RequiredFields model directly,
 * not a RootBaseModel.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

class RequiredFieldsParseCallback implements JsonCallback<RequiredFields> {
    public final RequiredFieldsResponseHandler owner;
    public final Boolean cachedData;

    public RequiredFieldsParseCallback(RequiredFieldsResponseHandler requiredFieldsResponseHandler, Boolean bool) {
        this.owner = requiredFieldsResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RequiredFields result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
