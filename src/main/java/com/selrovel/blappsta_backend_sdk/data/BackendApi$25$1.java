/*
 * Passes a parsed Profile on to the callback of its BackendApi$25 owner, together with the refresh
 * flag captured at construction.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Profile;

class BackendApi$25$1 implements JsonCallback {
     public final BackendApi$25 outer;
     public final Boolean refresh;

     public BackendApi$25$1(BackendApi$25 backendApi$25, Boolean bool) {
          this.outer = backendApi$25;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          // A result that is not a Profile throws ClassCastException here, and the callback is not
          // reached.
          this.outer.callback.onSuccess((Profile) obj, this.refresh);
     }
}
