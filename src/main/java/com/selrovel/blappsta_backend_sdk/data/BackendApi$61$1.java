/*
 * Unwraps the locations section of a parsed root model and hands it to BackendApi$61's callback
 * with the stored flag.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$61$1 implements JsonCallback {
   public final BackendApi$61 parent;
   public final Boolean flag;

   public BackendApi$61$1(BackendApi$61 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      RootBaseModel model = (RootBaseModel)parsed;
      if (model != null && model.getData() != null && model.getData().getLocations() != null) {
         this.parent.callback.onSuccess(model.getData().getLocations(), this.flag);
      } else {
         // A missing model, data or locations section all end here, carrying whatever model was
         // parsed, possibly null.
         this.parent.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, model);
      }

   }
}
