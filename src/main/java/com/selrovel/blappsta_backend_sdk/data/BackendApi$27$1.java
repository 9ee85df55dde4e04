/*
 * Stores a parsed profile's hash in shared preferences on a refresh while saveRunning is false,
 * then passes the profile to the callback of its BackendApi$27 owner.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;

class BackendApi$27$1 implements JsonCallback {
     public final BackendApi$27 outer;
     public final Boolean refresh;

     public BackendApi$27$1(BackendApi$27 backendApi$27, Boolean bool) {
          this.outer = backendApi$27;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          Profile profile = (Profile) obj;
          // Unlike BackendApi$19$1, the location id is not stored here; when the condition fails,
          // the callback still gets the profile.
          if (this.refresh.booleanValue() && !this.outer.api.saveRunning) {
               NHSharedPreferences.putString(this.outer.api.context, "userhash", profile.getHash());
          }
          this.outer.callback.onSuccess(profile, this.refresh);
     }
}
