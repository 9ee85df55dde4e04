/*
 * Receives parsed Homepresets and forwards its item list, with the flag from the raw success, to
 * BackendApi$6's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Homepresets;

class BackendApi$6$1 implements JsonCallback {
   public final BackendApi$6 parent;
   public final Boolean flag;

   public BackendApi$6$1(BackendApi$6 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Homepresets homepresets = (Homepresets)parsed;
      // A null parse result is reported as an error.
      if (homepresets != null) {
         // Only the object is checked; a null item list is still passed on as success.
         this.parent.callback.onSuccess(homepresets.getItems(), this.flag);
      } else {
         this.parent.callback.onError(Callback.Error.RESOURCE_DESERIALIZATION, null);
      }
   }
}
