/*
 * Passes a parsed Gson JsonObject to the callback of its BackendApi$18 owner, together with the
 * refresh flag captured when that owner started parsing.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;

class BackendApi$18$1 implements JsonCallback {
     public final BackendApi$18 outer;
     public final Boolean refresh;

     public BackendApi$18$1(BackendApi$18 backendApi$18, Boolean bool) {
          this.outer = backendApi$18;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          this.outer.callback.onSuccess((JsonObject) obj, this.refresh);
     }
}
