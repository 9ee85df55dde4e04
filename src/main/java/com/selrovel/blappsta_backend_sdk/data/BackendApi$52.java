/*
 * Parses a success string into a single Tire through JsonUtils using the BackendApi's Gson, and
 * BackendApi$52$1 delivers it with the flag. Errors are never parsed; they go to
 * showNoInternetError, then showServerError, then the wrapped callback, in that order.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tire;

import java.util.Objects;

class BackendApi$52 implements Callback {
   public final BackendApi backendApi;
   public final Callback callback;

   public BackendApi$52(BackendApi backendApi, Callback callback) {
      this.backendApi = backendApi;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result, Boolean flag) {
      (new JsonUtils(this.backendApi.gson)).stringToJsonObjectAsync((String)result, Tire.class, new BackendApi$52$1(this, flag));
   }

   @Override
   public final void onError(Error error, RootBaseModel model) {
       Objects.toString(error);
       Objects.toString(model);
      this.backendApi.showNoInternetError(error);
      this.backendApi.showServerError(error, model);
      this.callback.onError(error, model);
   }
}
