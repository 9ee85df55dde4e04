/*
 * Turns a raw response into a Profile using the api's gson and returns it through BackendApi$23$1,
 * without storing anything. On failure it shows both notices before passing the error on.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$23 implements Callback {
     public final BackendApi api;
     public final Callback callback;

     public BackendApi$23(BackendApi backendApi, Callback callback) {
          this.api = backendApi;
          this.callback = callback;
     }

     @Override
     public final void onSuccess(Object obj, Boolean bool) {
          // The incoming flag is kept in BackendApi$23$1 so the caller receives it with the parsed
          // profile.
          new JsonUtils(this.api.gson).stringToJsonObjectAsync((String) obj, Profile.class, new BackendApi$23$1(this, bool));
     }

     @Override
     public final void onError(Error error, RootBaseModel rootBaseModel) {
          Objects.toString(error);
          Objects.toString(rootBaseModel);
          this.api.showNoInternetError(error);
          // No status is exempt here, so a missing profile also shows a server error.
          this.api.showServerError(error, rootBaseModel);
          this.callback.onError(error, rootBaseModel);
     }
}
