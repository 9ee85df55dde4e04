/*
 * Receives the server's reply to a profile upload. The raw string goes unchanged to the callback
 * held by its BackendApi$24 owner, and errors first trigger both the no-internet and the
 * server-error notices.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$24$1 implements Callback {
     public final BackendApi$24 outer;

     public BackendApi$24$1(BackendApi$24 backendApi$24) {
          this.outer = backendApi$24;
     }

     @Override
     public final void onSuccess(Object obj, Boolean bool) {
          this.outer.callback.onSuccess((String) obj, bool);
     }

     @Override
     public final void onError(Error error, RootBaseModel rootBaseModel) {
          Objects.toString(error);
          Objects.toString(rootBaseModel);
          // Both notices come before the error reaches the callback.
          this.outer.api.showNoInternetError(error);
          this.outer.api.showServerError(error, rootBaseModel);
          this.outer.callback.onError(error, rootBaseModel);
     }
}
