/*
 * Handles a profile response by parsing the same string twice: once as a Profile only to store its
 * hash and location id, and once as a JsonObject that goes to the wrapped callback. On error it
 * shows the no-internet notice and leaves out the server error for a missing profile or an absent
 * model.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;

import java.util.Objects;

class BackendApi$20 implements Callback {
     public final BackendApi api;
     public final Callback callback;

     public BackendApi$20(BackendApi backendApi, Callback callback) {
          this.api = backendApi;
          this.callback = callback;
     }

     @Override
     public final void onSuccess(Object obj, Boolean bool) {
          String str = (String) obj;
          // Also parse the response as a profile to store its hash and location id
          if (bool.booleanValue() && !this.api.saveRunning) {
               new JsonUtils(this.api.gson).stringToJsonObjectAsync(str, Profile.class, new BackendApi$20$1(this));
          }
          // This parse runs whatever the flag, so the caller gets the JsonObject even when the
          // profile is not stored.
          new JsonUtils(this.api.gson).stringToJsonObjectAsync(str, JsonObject.class, new BackendApi$20$2(this, bool));
     }

     @Override
     public final void onError(Error error, RootBaseModel rootBaseModel) {
          Objects.toString(error);
          Objects.toString(rootBaseModel);
          this.api.showNoInternetError(error);
          // Example: a null model or status PROFILE_NOT_FOUND skips the server error, and any
          // other status shows it. Unlike BackendApi$19, there is no refresh or new-user check.
          if (!(rootBaseModel == null || rootBaseModel.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND)) {
               this.api.showServerError(error, rootBaseModel);
          }
          this.callback.onError(error, rootBaseModel);
     }
}
