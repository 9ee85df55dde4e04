/*
 * Final step of a two-level chain: takes the parsed root model and passes only its
 * register-appointment part to the callback held by BackendApi$50, reached through two parent
 * links, together with the flag from the raw success.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$50$1$1 implements JsonCallback {
   public final BackendApi$50$1 parent;
   public final Boolean flag;

   public BackendApi$50$1$1(BackendApi$50$1 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      RootBaseModel model = (RootBaseModel)parsed;
      // Each link is checked in turn, so a null model, data or appointment yields the error
      // instead of a NullPointerException.
      if (model != null && model.getData() != null && model.getData().getRegisterAppointment() != null) {
         this.parent.parent.callback.onSuccess(model.getData().getRegisterAppointment(), this.flag);
      } else {
         this.parent.parent.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, model);
      }

   }
}
