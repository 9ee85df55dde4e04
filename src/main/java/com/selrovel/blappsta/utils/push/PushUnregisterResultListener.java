package com.selrovel.blappsta.utils.push;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

/**
 * Result of the unregister call; after either answer the device is registered with the same
 * body, so the server never handles the unregister after the register.
 */
class PushUnregisterResultListener implements Callback {
    private final JsonObject data;

    public PushUnregisterResultListener(JsonObject data) {
        this.data = data;
    }

    @Override
    public final void onSuccess(Object result, Boolean reloaded) {
        String message = (String) result;
        BlappstaPushRegistration.registerPush(data);
    }

    @Override
    public final void onError(Error error, RootBaseModel model) {
        error.toString();
        BlappstaPushRegistration.registerPush(data);
    }
}
