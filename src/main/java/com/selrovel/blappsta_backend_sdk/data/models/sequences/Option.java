/*
 * Gson model of one choice in a select field: a label, a value and a flag from the JSON key
 * "default".
 */
package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A choice of a select field.
 */
@Keep
public class Option {

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Named _default because default is a reserved word in Java; as a boxed Boolean it stays null
     * when the key is absent.
     */
    @SerializedName("default")
    @Expose
    private Boolean _default;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public Boolean getDefault() {
        return _default;
    }
}
