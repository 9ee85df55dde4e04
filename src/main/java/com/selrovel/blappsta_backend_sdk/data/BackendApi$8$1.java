/*
 * Passes the item list of a parsed Menu, with the flag from the raw success, to BackendApi$8's
 * callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Menu;

class BackendApi$8$1 implements JsonCallback {
   public final BackendApi$8 parent;
   public final Boolean flag;

   public BackendApi$8$1(BackendApi$8 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Menu menu = (Menu)parsed;
      if (menu != null && menu.getItems() != null) {
         this.parent.callback.onSuccess(menu.getItems(), this.flag);
      } else {
         // Either a null Menu or a null item list leads here, with no model attached.
         this.parent.callback.onError(Callback.Error.NORESULT, null);
      }

   }
}
