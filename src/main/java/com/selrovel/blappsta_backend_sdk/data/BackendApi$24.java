/*
 * Sends a ready JsonObject to the profile endpoint as soon as it is produced, and routes the reply
 * through BackendApi$24$1.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;

import java.util.Map;

class BackendApi$24 implements JsonCallback {
    public final Map params;
    public final BackendApi api;
    public final Callback callback;

    public BackendApi$24(BackendApi backendApi, Map map, Callback callback) {
        this.api = backendApi;
        this.params = map;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        // The URL is built for "profile" with only the stored params map set; the server URL comes
        // from the api, and the network call goes through its networkUtils.
        this.api.networkUtils.sendJson(this.api.serverUrl, this.api.apiUtils.buildUrl("profile", null, false, null, null, null, this.params), (JsonObject) obj, new BackendApi$24$1(this));
    }
}
