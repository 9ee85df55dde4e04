/*
 * Hands a parsed Article straight to the callback of its BackendApi$15 owner, together with the
 * refresh flag stored at construction.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Article;

class BackendApi$15$1 implements JsonCallback {
     public final BackendApi$15 outer;
     public final Boolean refresh;

     public BackendApi$15$1(BackendApi$15 backendApi$15, Boolean bool) {
          this.outer = backendApi$15;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          // Unlike the Articles handlers, the whole object is passed on without being unwrapped; a
          // non-Article result throws ClassCastException.
          this.outer.callback.onSuccess((Article) obj, this.refresh);
     }
}
