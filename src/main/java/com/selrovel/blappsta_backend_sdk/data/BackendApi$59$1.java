/*
 * Takes a parsed root model and delivers the videochat appointment to BackendApi$59's callback,
 * always with flag true.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$59$1 implements JsonCallback {
   public final BackendApi$59 parent;

   public BackendApi$59$1(BackendApi$59 parent) {
      this.parent = parent;
   }

   @Override
   public final void onParsed(Object parsed) {
      RootBaseModel model = (RootBaseModel)parsed;
      // A null model, data, videochat or appointment sends JSON_CAST_EXCEPTION_BASE_MODEL with the
      // model, which may itself be null.
      if (model != null && model.getData() != null && model.getData().getVideochat() != null && model.getData().getVideochat().getAppointment() != null) {
         this.parent.callback.onSuccess(model.getData().getVideochat().getAppointment(), true);
      } else {
         this.parent.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, model);
      }

   }
}
