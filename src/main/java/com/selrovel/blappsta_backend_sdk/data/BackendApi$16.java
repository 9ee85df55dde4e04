/*
 * Forwards a raw string response unchanged to the wrapped callback; on failure it first asks the
 * api to show a no-internet notice and a server-error notice, then passes the error on.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$16 implements Callback {
     public final BackendApi api;
     public final Callback callback;

     public BackendApi$16(BackendApi backendApi, Callback callback) {
          this.api = backendApi;
          this.callback = callback;
     }

     @Override
     public final void onSuccess(Object obj, Boolean bool) {
          this.callback.onSuccess((String) obj, bool);
     }

     @Override
     public final void onError(Error error, RootBaseModel rootBaseModel) {
          Objects.toString(error);
          Objects.toString(rootBaseModel);
          // Both notice calls run for every error and come before the callback, so the wrapped
          // callback sees the error only after any notice.
          this.api.showNoInternetError(error);
          this.api.showServerError(error, rootBaseModel);
          this.callback.onError(error, rootBaseModel);
     }
}
