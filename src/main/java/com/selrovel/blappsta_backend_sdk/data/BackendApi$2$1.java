/*
 * Hands parsed MetaDataInstances straight to the callback of its BackendApi$2 owner, along with
 * the refresh flag captured when this parser callback was made.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.metaData.MetaDataInstances;

class BackendApi$2$1 implements JsonCallback {
     public final BackendApi$2 outer;
     public final Boolean refresh;

     public BackendApi$2$1(BackendApi$2 backendApi$2, Boolean bool) {
          this.outer = backendApi$2;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          this.outer.callback.onSuccess((MetaDataInstances) obj, this.refresh);
     }
}
