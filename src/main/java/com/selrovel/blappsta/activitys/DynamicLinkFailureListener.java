/*
 * Firebase dynamic-link failure callback for MainActivity. It logs the exception, then reads the
 * stored "userhash" preference and calls registerDefault(true) only when no hash is saved.
 */
package com.selrovel.blappsta.activitys;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.selrovel.androidutils.NHSharedPreferences;

class DynamicLinkFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public DynamicLinkFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.w("MainActivity", "getDynamicLink:onFailure", e);

        String hash = NHSharedPreferences.getString(activity.activity, "userhash");
        // With a saved hash, nothing happens beyond the warning log.
        if (hash == null) {
            activity.registerDefault(true);
        }
    }
}
