/*
 * Relays a parsed RequiredFields object and the flag captured at construction to the owning
 * RequiredFieldsSequenceResponseHandler's callback. It behaves like RequiredFieldsParseCallback
 * but is tied to the sequence handler.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

class RequiredFieldsSequenceParseCallback implements JsonCallback<RequiredFields> {
    public final RequiredFieldsSequenceResponseHandler owner;
    public final Boolean cachedData;

    public RequiredFieldsSequenceParseCallback(RequiredFieldsSequenceResponseHandler requiredFieldsSequenceResponseHandler, Boolean bool) {
        this.owner = requiredFieldsSequenceResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RequiredFields result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
