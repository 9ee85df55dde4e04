/*
 * Walks a parsed root model to the messenger's conversations and passes them, with the stored
 * flag, to BackendApi$63's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$63$1 implements JsonCallback {
   public final BackendApi$63 parent;
   public final Boolean flag;

   public BackendApi$63$1(BackendApi$63 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      RootBaseModel model = (RootBaseModel)parsed;
      if (model != null && model.getData() != null && model.getData().getMessenger() != null && model.getData().getMessenger().getConversations() != null) {
         this.parent.callback.onSuccess(model.getData().getMessenger().getConversations(), this.flag);
      } else {
         // Reached when the model, data, messenger or conversations is null; the model, possibly
         // null, goes along unchanged.
         this.parent.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, model);
      }

   }
}
