/*
 * Sends a parsed SmartLoyaltyData object and the stored flag to the owning
 * SmartLoyaltyDataResponseHandler's callback. A null result is passed through as a null response.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;

class SmartLoyaltyDataParseCallback implements JsonCallback<SmartLoyaltyData> {
    public final SmartLoyaltyDataResponseHandler owner;
    public final Boolean cachedData;

    public SmartLoyaltyDataParseCallback(SmartLoyaltyDataResponseHandler smartLoyaltyDataResponseHandler, Boolean bool) {
        this.owner = smartLoyaltyDataResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(SmartLoyaltyData result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
