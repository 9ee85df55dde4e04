package com.selrovel.blappsta_backend_sdk.data;

/**
 * Receives the result of a JsonUtils parse or serialization; null when it failed.
 */
public interface JsonCallback<T> {

    /**
     * A null result means failure, so check it before use.
     */
    void onParsed(T result);
}
