/*
 * Extracts the videochat channels from a parsed root model and passes them to BackendApi$58's
 * callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$58$1 implements JsonCallback {
   public final BackendApi$58 parent;

   public BackendApi$58$1(BackendApi$58 parent) {
      this.parent = parent;
   }

   @Override
   public final void onParsed(Object parsed) {
      RootBaseModel model = (RootBaseModel)parsed;
      // Each getter is called only after the previous link proved non-null, so a gap at any level
      // yields the JSON cast error instead of a NullPointerException.
      if (model != null && model.getData() != null && model.getData().getVideochat() != null && model.getData().getVideochat().getChannels() != null) {
         this.parent.callback.onSuccess(model.getData().getVideochat().getChannels(), true);
      } else {
         this.parent.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, model);
      }

   }
}
