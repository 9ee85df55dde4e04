package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonObject;

/**
 * A model that wants the JSON members Gson found no field for (see UnknownPropertiesTypeAdapterFactory).
 */
public interface UnknownPropertiesConsumer {

    /**
     * When called from UnknownPropertiesTypeAdapterFactory, properties is never null and is empty
     * when nothing is unknown.
     */
    void acceptUnknownProperties(JsonObject properties);
}
