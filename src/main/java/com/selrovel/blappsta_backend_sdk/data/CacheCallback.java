package com.selrovel.blappsta_backend_sdk.data;

/**
 * Receives the text read from (or written to) the cache by the CacheUtils tasks.
 */
public interface CacheCallback {

    void onCacheLoaded(String data);
}
