/*
 * Parses a successful response into Invoices with JsonUtils on the BackendApi's Gson, and
 * BackendApi$53$1 receives the result along with the flag. Errors go to showNoInternetError and
 * then to the wrapped callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoices;

import java.util.Objects;

class BackendApi$53 implements Callback {
   public final BackendApi backendApi;
   public final Callback callback;
   /**
    * Gates the showServerError call in onError; the only constructor sets it to false.
    */
   public final boolean notifyOnError;

   public BackendApi$53(BackendApi backendApi, Callback callback) {
      this.backendApi = backendApi;
      this.notifyOnError = false;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result, Boolean flag) {
      (new JsonUtils(this.backendApi.gson)).stringToJsonObjectAsync((String)result, Invoices.class, new BackendApi$53$1(this, flag));
   }

   @Override
   public final void onError(Error error, RootBaseModel model) {
       Objects.toString(error);
       Objects.toString(model);
      // Runs for every error, whatever notifyOnError holds.
      this.backendApi.showNoInternetError(error);
      if (this.notifyOnError) {
         this.backendApi.showServerError(error, model);
      }

      this.callback.onError(error, model);
   }
}
