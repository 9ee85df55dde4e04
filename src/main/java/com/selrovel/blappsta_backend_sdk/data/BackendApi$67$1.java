/*
 * Delivers the damage report found in a parsed root model to the callback held by BackendApi$67,
 * along with the flag stored when parsing began.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$67$1 implements JsonCallback {
   public final BackendApi$67 parent;
   public final Boolean flag;

   public BackendApi$67$1(BackendApi$67 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      RootBaseModel model = (RootBaseModel)parsed;
      if (model != null && model.getData() != null && model.getData().getDamageReport() != null) {
         this.parent.callback.onSuccess(model.getData().getDamageReport(), this.flag);
      } else {
         // Covers a null model, data or damage report alike, attaching the model as parsed.
         this.parent.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, model);
      }

   }
}
