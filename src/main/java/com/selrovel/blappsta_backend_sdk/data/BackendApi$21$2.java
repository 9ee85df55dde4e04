/*
 * Pulls the Profile out of a parsed root model, saves its hash and location id to shared
 * preferences, then turns the profile back into a JsonObject for the caller through
 * BackendApi$21$2$1.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$21$2 implements JsonCallback {
     public final BackendApi$21 outer;
     public final Boolean refresh;

     public BackendApi$21$2(BackendApi$21 backendApi$21, Boolean bool) {
          this.outer = backendApi$21;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          // A model without data, or data without a profile, throws NullPointerException before
          // any preference is written.
          Profile profile = ((RootBaseModel) obj).getData().getProfile();
          // Unlike the other profile handlers, the hash is stored on any refresh without a
          // saveRunning check, and the location id is always stored.
          if (this.refresh.booleanValue()) {
               NHSharedPreferences.putString(this.outer.api.context, "userhash", profile.getHash());
          }
          NHSharedPreferences.putString(this.outer.api.context, "userlocationid", profile.getLocationid());
          new JsonUtils(this.outer.api.gson).toJsonObjectAsync(profile, new BackendApi$21$2$1(this));
     }
}
