/*
 * Adds three message texts to the form model it inherits, each read by Gson from the JSON key of
 * the same name. A text stays null when its key is missing.
 */
package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields a booking needs from the user.
 */
@Keep
public class RequiredFields extends SequenceBaseModel {

    /**
     * Each of these three strings is only read back through its getter; nothing in this class
     * checks or formats it.
     */
    @SerializedName("errorMissingMessage")
    @Expose
    private String errorMissingMessage;

    @SerializedName("warningMessage")
    @Expose
    private String warningMessage;

    @SerializedName("extraInfo")
    @Expose
    private String extraInfo;

    public String getErrorMissingMessage() {
        return errorMissingMessage;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
