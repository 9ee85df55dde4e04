/*
 * Reports whether the device has a connected network by asking the system connectivity service for
 * its active network.
 */
package com.selrovel.androidutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, and so does a network that is present but not yet
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
