package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

/**
 * Result of a backend request: exactly one of the two methods is called. fromCache is false when
 * the result was read from the local cache and true when it came from the server.
 */
public interface Callback<T> {

    /**
     * Implementations of the raw type receive an Object and must cast it to the expected model.
     */
    void onSuccess(T result, Boolean fromCache);

    /**
     * error is one of the constants below; model may be null.
     */
    void onError(Error error, RootBaseModel model);

    enum Error {
        BAD_REQUEST,
        UNAUTHORIZED,
        FORBIDDEN,
        NOT_FOUND,
        REQUEST_TIMEOUT,
        SERVER_ERROR,
        BAD_GATEWAY,
        SERVICE_UNAVAILABlE,
        GATEWAY_TIMEOUT,
        SERVER_EXTERNAL_TIMEOUT,
        NO_INTERNET_CONNECTION,
        RESOURCE_DESERIALIZATION,
        JSON_CAST_EXCEPTION_BASE_MODEL,
        SERVER_ERROR_RESPONSE,
        NO_NEW_DATA,
        NORESULT,
        SAVEREQUEST_ISRUNNING,
        UNKNOWN
    }
}
