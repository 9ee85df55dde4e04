/*
 * Middle link for BackendApi$50: on success it parses the response string as a root model through
 * JsonUtils built on the BackendApi's Gson, and passes the flag on to BackendApi$50$1$1.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$50$1 implements Callback {
   public final BackendApi$50 parent;

   public BackendApi$50$1(BackendApi$50 parent) {
      this.parent = parent;
   }

   @Override
   public final void onSuccess(Object result, Boolean flag) {
      (new JsonUtils(this.parent.backendApi.gson)).parseRootModel((String)result, new BackendApi$50$1$1(this, flag));
   }

   @Override
   public final void onError(Error error, RootBaseModel model) {
       Objects.toString(error);
       Objects.toString(model);
      // Both BackendApi handlers run, in this order, before BackendApi$50's callback receives the
      // same error and model.
      this.parent.backendApi.showNoInternetError(error);
      this.parent.backendApi.showServerError(error, model);
      this.parent.callback.onError(error, model);
   }
}
