package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;

/**
 * The envelope of every backend answer: a status code, a message for the user and the data.
 */
@Keep
public class RootBaseModel {

    /**
     * Null, not 0, when the answer has no code key.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * A separate key from message. Either one can be null without the other.
     */
    @SerializedName("alertMessage")
    @Expose
    private String alertMessage;

    /**
     * Null when the backend sends no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public Data getData() {
        return data;
    }

    /**
     * The status code as JsonCode; codes it does not name give UNKNOWN.
     */
    public JsonCode getInternalCodeStatus() {
        return JsonCode.create(code);
    }
}
