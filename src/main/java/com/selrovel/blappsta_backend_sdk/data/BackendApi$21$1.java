/*
 * Saves a serialized profile string into the cache under the key built from "profile" with no
 * further key parts, and reports nothing to any callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

class BackendApi$21$1 implements JsonCallback {
     public final BackendApi$21 outer;

     public BackendApi$21$1(BackendApi$21 backendApi$21) {
          this.outer = backendApi$21;
     }

     @Override
     public final void onResult(Object obj) {
          String str = (String) obj;
          String buildCacheKey = BackendApiUtils.buildCacheKey("profile", null, null);
          new CacheUtils().saveToCache(this.outer.api.context, buildCacheKey, str);
     }
}
