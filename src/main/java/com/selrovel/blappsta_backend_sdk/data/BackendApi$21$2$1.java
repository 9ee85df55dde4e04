/*
 * Forwards the JsonObject made from the profile to the outermost BackendApi$21 callback, using the
 * refresh flag stored in its direct BackendApi$21$2 owner.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;

class BackendApi$21$2$1 implements JsonCallback {
     public final BackendApi$21$2 outer;

     public BackendApi$21$2$1(BackendApi$21$2 backendApi$21$2) {
          this.outer = backendApi$21$2;
     }

     @Override
     public final void onResult(Object obj) {
          this.outer.outer.callback.onSuccess((JsonObject) obj, this.outer.refresh);
     }
}
