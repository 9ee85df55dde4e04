/*
 * Casts each parsed object to DataBaseModel, then forwards it to the wrapped callback, so a raw
 * JsonCallback can feed a typed one.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

class JsonUtils$4 implements JsonCallback
{
    public final JsonCallback callback;
    
    public JsonUtils$4(final JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onParsed(final Object o) {
        this.callback.onParsed((DataBaseModel)o);
    }
}
