/*
 * Forwards a Gson JsonObject tree, untouched, to the owning JsonObjectResponseHandler's callback
 * with the flag stored at construction.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;

class JsonObjectParseCallback implements JsonCallback<JsonObject> {
    public final JsonObjectResponseHandler owner;
    /**
     * This is the flag that came with the raw response, held here until parsing finishes.
     */
    public final Boolean cachedData;

    public JsonObjectParseCallback(JsonObjectResponseHandler jsonObjectResponseHandler, Boolean bool) {
        this.owner = jsonObjectResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(JsonObject result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
