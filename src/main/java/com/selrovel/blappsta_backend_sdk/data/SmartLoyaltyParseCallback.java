/*
 * Relays a parsed SmartLoyaltyData object with the stored flag to the owning
 * SmartLoyaltyResponseHandler's callback. It mirrors SmartLoyaltyDataParseCallback but is bound to
 * a different handler type.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;

class SmartLoyaltyParseCallback implements JsonCallback<SmartLoyaltyData> {
    public final SmartLoyaltyResponseHandler owner;
    public final Boolean cachedData;

    public SmartLoyaltyParseCallback(SmartLoyaltyResponseHandler smartLoyaltyResponseHandler, Boolean bool) {
        this.owner = smartLoyaltyResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(SmartLoyaltyData result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
