/*
 * Checks a parsed root model for a search section, then hands that section to the callback of its
 * BackendApi$28 owner or reports a cast error.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class BackendApi$28$1 implements JsonCallback {
     public final BackendApi$28 outer;
     public final Boolean refresh;

     public BackendApi$28$1(BackendApi$28 backendApi$28, Boolean bool) {
          this.outer = backendApi$28;
          this.refresh = bool;
     }

     @Override
     public final void onResult(Object obj) {
          RootBaseModel rootBaseModel = (RootBaseModel) obj;
          // A null model, missing data or a missing search section all lead to
          // JSON_CAST_EXCEPTION_BASE_MODEL with no model attached, so the success callback never
          // receives a null result.
          if (rootBaseModel == null || rootBaseModel.getData() == null || rootBaseModel.getData().getSearch() == null) {
               this.outer.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, null);
          } else {
               this.outer.callback.onSuccess(rootBaseModel.getData().getSearch(), this.refresh);
          }
     }
}
