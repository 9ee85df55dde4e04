/*
 * Forwards a raw string response unchanged to the wrapped callback; on failure it shows only the
 * no-internet notice, never the server-error one, before passing the error on.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$26 implements Callback {
     public final BackendApi api;
     public final Callback callback;

     public BackendApi$26(BackendApi backendApi, Callback callback) {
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
          // The wrapped callback still receives both the error and the model, so it can react to
          // server errors itself.
          this.api.showNoInternetError(error);
          this.callback.onError(error, rootBaseModel);
     }
}
