/*
 * Saves the user hash and location id from a parsed Profile into shared preferences, and calls no
 * result callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;

class BackendApi$20$1 implements JsonCallback {
     public final BackendApi$20 outer;

     public BackendApi$20$1(BackendApi$20 backendApi$20) {
          this.outer = backendApi$20;
     }

     @Override
     public final void onResult(Object obj) {
          Profile profile = (Profile) obj;
          // Both values are written without conditions here; the refresh and saveRunning check is
          // made before this callback is created.
          NHSharedPreferences.putString(this.outer.api.context, "userhash", profile.getHash());
          NHSharedPreferences.putString(this.outer.api.context, "userlocationid", profile.getLocationid());
     }
}
