/*
 * Takes a parsed Articles result and forwards only its items to the callback held by
 * BackendApi$11, together with the stored refresh flag.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Articles;

class BackendApi$11$1 implements JsonCallback {
     public final BackendApi$11 outer;
     public final Boolean refresh;

     public BackendApi$11$1(BackendApi$11 backendApi$11, Boolean bool) {
          this.outer = backendApi$11;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          // The cast requires the parser to have produced Articles; a null result fails on
          // getItems before the callback runs.
          this.outer.callback.onSuccess(((Articles) obj).getItems(), this.refresh);
     }
}
