/*
 * Final step of a two-level chain: takes the parsed root model and passes only its
 * register-appointment part to the callback held by BackendApi$50, reached through two parent
 * links, together with the flag from the raw success.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Categories;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$5 implements Callback {
   public final BackendApi backendApi;
   public final Callback callback;

   public BackendApi$5(BackendApi backendApi, Callback callback) {
      this.backendApi = backendApi;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result, Boolean flag) {
      (new JsonUtils(this.backendApi.gson)).stringToJsonObjectAsync((String)result, Categories.class, new BackendApi$5$1(this, flag));
   }

   @Override
   public final void onError(Error error, RootBaseModel model) {
       Objects.toString(error);
       Objects.toString(model);
      this.backendApi.showNoInternetError(error);
      this.callback.onError(error, model);
   }
}
