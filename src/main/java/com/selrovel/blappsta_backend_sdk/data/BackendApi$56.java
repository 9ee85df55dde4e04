/*
 * Feeds a successful response string to JsonUtils.parseRootModel using the BackendApi's Gson, and
 * BackendApi$56$1 picks out the result; the incoming flag is dropped. Errors run
 * showNoInternetError, then showServerError, and then reach the wrapped callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$56 implements Callback {
   public final BackendApi backendApi;
   public final Callback callback;

   public BackendApi$56(BackendApi backendApi, Callback callback) {
      this.backendApi = backendApi;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result, Boolean flag) {
      (new JsonUtils(this.backendApi.gson)).parseRootModel((String)result, new BackendApi$56$1(this));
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
