/*
 * Stores details of a parsed Profile in shared preferences and then passes that profile to the
 * callback of its BackendApi$19 owner.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;

class BackendApi$19$1 implements JsonCallback {
     public final BackendApi$19 outer;
     public final Boolean refresh;

     public BackendApi$19$1(BackendApi$19 backendApi$19, Boolean bool) {
          this.outer = backendApi$19;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          Profile profile = (Profile) obj;
          // The user hash is written only on a refresh and only while the api's saveRunning flag
          // is false; the location id below is written every time.
          if (this.refresh.booleanValue() && !this.outer.api.saveRunning) {
               NHSharedPreferences.putString(this.outer.api.context, "userhash", profile.getHash());
          }
          NHSharedPreferences.putString(this.outer.api.context, "userlocationid", profile.getLocationid());
          // Preferences are written before the callback runs, so the callback can read the new
          // values.
          this.outer.callback.onSuccess(profile, this.refresh);
     }
}
