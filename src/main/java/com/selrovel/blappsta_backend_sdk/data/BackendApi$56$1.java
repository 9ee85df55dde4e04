/*
 * Pulls the videochat section from a parsed root model and reports it to BackendApi$56's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$56$1 implements JsonCallback {
   public final BackendApi$56 parent;

   public BackendApi$56$1(BackendApi$56 parent) {
      this.parent = parent;
   }

   @Override
   public final void onParsed(Object parsed) {
      RootBaseModel model = (RootBaseModel)parsed;
      if (model != null && model.getData() != null && model.getData().getVideochat() != null) {
         // The flag is fixed at true here, not carried over from the raw success.
         this.parent.callback.onSuccess(model.getData().getVideochat(), true);
      } else {
         // The model is attached as parsed, which may be null.
         this.parent.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, model);
      }

   }
}
