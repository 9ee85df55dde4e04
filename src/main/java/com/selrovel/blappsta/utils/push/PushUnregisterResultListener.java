package com.selrovel.blappsta.utils.push;

import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

/**
 * Result of the unregister call; success and error are both ignored.
 */
class PushUnregisterResultListener implements Callback {
    /**
     * It holds no state, so a fresh instance and a shared one behave the same.
     */
    public PushUnregisterResultListener() {}

    @Override
    public final void onSuccess(Object result, Boolean reloaded) {
        String message = (String) result;
    }

    @Override
    public final void onError(Error error, RootBaseModel model) {
        error.toString();
    }
}
