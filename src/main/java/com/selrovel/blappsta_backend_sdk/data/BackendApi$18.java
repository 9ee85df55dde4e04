/*
 * Parses a raw string response into a Gson JsonObject with JsonUtils.stringToJsonObjectAsync and
 * delivers it through BackendApi$18$1; on error it shows both notices and then reports onward.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class BackendApi$18 implements Callback {
     public final BackendApi api;
     public final Callback callback;

     public BackendApi$18(BackendApi backendApi, Callback callback) {
          this.api = backendApi;
          this.callback = callback;
     }

     @Override
     public final void onSuccess(Object obj, Boolean bool) {
          // JsonUtils is created on the api's gson for every call, and the incoming flag is stored
          // in BackendApi$18$1 so the caller gets it back with the object.
          new JsonUtils(this.api.gson).stringToJsonObjectAsync((String) obj, JsonObject.class, new BackendApi$18$1(this, bool));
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
