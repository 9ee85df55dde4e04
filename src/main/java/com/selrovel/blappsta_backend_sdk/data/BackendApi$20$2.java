/*
 * Passes a parsed JsonObject to the callback of its BackendApi$20 owner with the refresh flag
 * given at construction, which completes the JSON half of that owner's success path.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;

class BackendApi$20$2 implements JsonCallback {
     public final BackendApi$20 outer;
     public final Boolean refresh;

     public BackendApi$20$2(BackendApi$20 backendApi$20, Boolean bool) {
          this.outer = backendApi$20;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          this.outer.callback.onSuccess((JsonObject) obj, this.refresh);
     }
}
