package com.selrovel.blappsta_backend_sdk.data.remote;

import java.io.IOException;

/**
 * Thrown by NetworkConnectionInterceptor when the device has no network connection.
 */
public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        // Fixed text. The exception carries no cause and no detail.
        return "No internet connection";
    }
}
