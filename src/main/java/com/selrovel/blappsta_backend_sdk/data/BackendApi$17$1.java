/*
 * Delivers a parsed Gson JsonObject to the callback of its BackendApi$17 owner, with the refresh
 * flag that owner passed in when it started the parse.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;

class BackendApi$17$1 implements JsonCallback {
     public final BackendApi$17 outer;
     public final Boolean refresh;

     public BackendApi$17$1(BackendApi$17 backendApi$17, Boolean bool) {
          this.outer = backendApi$17;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          this.outer.callback.onSuccess((JsonObject) obj, this.refresh);
     }
}
