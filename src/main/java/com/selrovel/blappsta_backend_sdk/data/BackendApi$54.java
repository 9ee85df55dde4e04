/*
 * Parses a success string into one Invoice through JsonUtils built on the BackendApi's shared
 * Gson, and BackendApi$54$1 passes it on with the flag. On error, showNoInternetError and
 * showServerError both run before the wrapped callback receives the same error and model.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoice;

import java.util.Objects;

class BackendApi$54 implements Callback {
   public final BackendApi backendApi;
   public final Callback callback;

   public BackendApi$54(BackendApi backendApi, Callback callback) {
      this.backendApi = backendApi;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result, Boolean flag) {
      (new JsonUtils(this.backendApi.gson)).stringToJsonObjectAsync((String)result, Invoice.class, new BackendApi$54$1(this, flag));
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
