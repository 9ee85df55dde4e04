/*
 * Parses a raw profile response into a Profile through BackendApi$19$1 and reports failures with a
 * narrower server-error rule than the plain handlers. The refresh flag kept from construction is
 * read only in onError, while onSuccess hands its own flag to the parser callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;

import java.util.Objects;

class BackendApi$19 implements Callback {
     public final BackendApi api;
     public final Callback callback;
     public final Boolean refresh;

     public BackendApi$19(BackendApi backendApi, Callback callback, Boolean bool) {
          this.api = backendApi;
          this.callback = callback;
          this.refresh = bool;
     }

     @Override
     public final void onSuccess(Object obj, Boolean bool) {
          new JsonUtils(this.api.gson).stringToJsonObjectAsync((String) obj, Profile.class, new BackendApi$19$1(this, bool));
     }

     @Override
     public final void onError(Error error, RootBaseModel rootBaseModel) {
          Objects.toString(error);
          Objects.toString(rootBaseModel);
          // The no-internet notice runs for every error, whatever the conditions below decide.
          this.api.showNoInternetError(error);
          String newUserKey = "isnewuserhash";
          // A server error is shown only when all of these hold: the stored refresh flag is true,
          // the isnewuserhash preference is false, a model is present, and its status is not
          // PROFILE_NOT_FOUND. For example, a refresh by a known user with another status shows
          // it, while a non-refresh call skips it.
          boolean isNewUser = NHSharedPreferences.getBoolean(this.api.context, newUserKey);
          // A missing profile is not reported as a server error
          if (!(!this.refresh.booleanValue() || isNewUser || rootBaseModel == null || rootBaseModel.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND)) {
               this.api.showServerError(error, rootBaseModel);
          }
          this.callback.onError(error, rootBaseModel);
     }
}
