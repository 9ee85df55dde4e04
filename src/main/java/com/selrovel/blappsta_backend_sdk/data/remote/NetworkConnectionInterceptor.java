package com.selrovel.blappsta_backend_sdk.data.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with NoConnectivityException when the device is offline, so it never
 * waits for a timeout.
 */
public class NetworkConnectionInterceptor implements Interceptor {

    private final Context context;

    public NetworkConnectionInterceptor(Context context) {
        // Holds the application context, so the interceptor keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network means no connection at all. The check runs before every request.
        if (network == null || !network.isConnected()) {
            throw new NoConnectivityException();
        }
        return chain.proceed(chain.request());
    }
}
