/*
 * Parses a successful response string into Tires through JsonUtils on the BackendApi's Gson, and
 * BackendApi$51$1 forwards the result and flag. On failure only showNoInternetError runs before
 * the wrapped callback, unlike BackendApi$52, which also calls showServerError.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tires;

import java.util.Objects;

class BackendApi$51 implements Callback {
   public final BackendApi backendApi;
   public final Callback callback;

   public BackendApi$51(BackendApi backendApi, Callback callback) {
      this.backendApi = backendApi;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result, Boolean flag) {
      (new JsonUtils(this.backendApi.gson)).stringToJsonObjectAsync((String)result, Tires.class, new BackendApi$51$1(this, flag));
   }

   @Override
   public final void onError(Error error, RootBaseModel model) {
       Objects.toString(error);
       Objects.toString(model);
      // The error and model reach the wrapped callback unchanged.
      this.backendApi.showNoInternetError(error);
      this.callback.onError(error, model);
   }
}
