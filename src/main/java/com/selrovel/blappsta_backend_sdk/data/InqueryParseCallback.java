/*
 * Delivers a parsed Inquery object, as received, to the owning InqueryResponseHandler's callback
 * along with the flag that came with the raw response.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.Inquery;

class InqueryParseCallback implements JsonCallback<Inquery> {
    public final InqueryResponseHandler owner;
    public final Boolean cachedData;

    public InqueryParseCallback(InqueryResponseHandler inqueryResponseHandler, Boolean bool) {
        this.owner = inqueryResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(Inquery result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
