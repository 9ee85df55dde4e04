/*
 * Receives a parsed Teaser and forwards its items with the stored flag to BackendApi$7's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Teaser;

class BackendApi$7$1 implements JsonCallback {
   public final BackendApi$7 parent;
   public final Boolean flag;

   public BackendApi$7$1(BackendApi$7 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Teaser teaser = (Teaser)parsed;
      // Unlike the Homepresets handler, a null item list also counts as no result; NORESULT
      // carries no model.
      if (teaser != null && teaser.getItems() != null) {
         this.parent.callback.onSuccess(teaser.getItems(), this.flag);
      } else {
         this.parent.callback.onError(Callback.Error.NORESULT, null);
      }

   }
}
