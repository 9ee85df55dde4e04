/*
 * Forwards the item list of a parsed Articles result to the callback of its BackendApi$13 owner,
 * along with the refresh flag stored here.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Articles;

class BackendApi$13$1 implements JsonCallback {
     public final BackendApi$13 outer;
     public final Boolean refresh;

     public BackendApi$13$1(BackendApi$13 backendApi$13, Boolean bool) {
          this.outer = backendApi$13;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          // The success callback never runs if the cast fails or the result is null, because
          // getItems is called first.
          this.outer.callback.onSuccess(((Articles) obj).getItems(), this.refresh);
     }
}
