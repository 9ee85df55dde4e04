/*
 * Parses a raw search response into the root model through JsonUtils.parseRootModel and lets
 * BackendApi$28$1 pull out its search part. On failure it shows both notices and then passes the
 * error on.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$28 implements Callback {
     public final BackendApi api;
     public final Callback callback;

     public BackendApi$28(BackendApi backendApi, Callback callback) {
          this.api = backendApi;
          this.callback = callback;
     }

     @Override
     public final void onSuccess(Object obj, Boolean bool) {
          // The success flag travels into BackendApi$28$1 and is returned together with the search
          // result.
          new JsonUtils(this.api.gson).parseRootModel((String) obj, new BackendApi$28$1(this, bool));
     }

     @Override
     public final void onError(Error error, RootBaseModel rootBaseModel) {
          Objects.toString(error);
          Objects.toString(rootBaseModel);
          this.api.showNoInternetError(error);
          this.api.showServerError(error, rootBaseModel);
          this.callback.onError(error, rootBaseModel);
     }
}
