/*
 * Passes a parsed Profile unchanged to the callback of its BackendApi$22 owner, with the refresh
 * flag that was captured at construction.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Profile;

class BackendApi$22$1 implements JsonCallback {
     public final BackendApi$22 outer;
     public final Boolean refresh;

     public BackendApi$22$1(BackendApi$22 backendApi$22, Boolean bool) {
          this.outer = backendApi$22;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          this.outer.callback.onSuccess((Profile) obj, this.refresh);
     }
}
