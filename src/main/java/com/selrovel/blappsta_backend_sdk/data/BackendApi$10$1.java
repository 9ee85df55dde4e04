/*
 * Receives a parsed Articles object and passes its item list, with the refresh flag captured at
 * construction, to its BackendApi$10 owner's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Articles;

class BackendApi$10$1 implements JsonCallback {
     public final BackendApi$10 outer;
     public final Boolean refresh;

     public BackendApi$10$1(BackendApi$10 backendApi$10, Boolean bool) {
          this.outer = backendApi$10;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          // A result that is not an Articles instance throws ClassCastException here, and a null
          // result throws NullPointerException.
          this.outer.callback.onSuccess(((Articles) obj).getItems(), this.refresh);
     }
}
