/*
 * Hands the whole messenger section of a parsed root model, not one of its lists, to
 * BackendApi$65's callback with the stored flag.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$65$1 implements JsonCallback {
   public final BackendApi$65 parent;
   public final Boolean flag;

   public BackendApi$65$1(BackendApi$65 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      RootBaseModel model = (RootBaseModel)parsed;
      if (model != null && model.getData() != null && model.getData().getMessenger() != null) {
         this.parent.callback.onSuccess(model.getData().getMessenger(), this.flag);
      } else {
         // A null model, data or messenger gives the JSON cast error, with the model attached as
         // is.
         this.parent.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, model);
      }

   }
}
