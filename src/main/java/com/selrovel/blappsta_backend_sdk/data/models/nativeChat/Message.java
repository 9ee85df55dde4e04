/*
 * Holds a chat message read by Gson: text, creation date, sender name, unread flag, sender kind
 * and attached files. It also carries a local upload flag that Gson ignores.
 */
package com.selrovel.blappsta_backend_sdk.data.models.nativeChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

/**
 * A chat message.
 */
@Keep
public class Message {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("crdate")
    @Expose
    private String crdate;

    @SerializedName("combinedFrontenduserName")
    @Expose
    private String combinedFrontenduserName;

    @SerializedName("isUnreadForAppuser")
    @Expose
    private Boolean isUnreadForAppuser;

    @SerializedName("internalSender")
    @Expose
    private Integer internalSender;

    @SerializedName("assets")
    @Expose
    private Assets assets;

    /**
     * Being transient, Gson neither reads nor writes this flag. It starts false and changes only
     * through setUploading.
     */
    private transient boolean uploading;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCrdate() {
        return crdate;
    }

    public String getCombinedFrontenduserName() {
        return combinedFrontenduserName;
    }

    public Boolean getIsUnreadForAppuser() {
        return isUnreadForAppuser;
    }

    public Assets getAssets() {
        return assets;
    }

    public boolean getUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    /**
     * Maps the stored integer through IntToBoolean.create, so 1 gives YES, while null, 0 or any
     * other number gives NO.
     */
    public IntToBoolean isInternalSender() {
        return IntToBoolean.create(internalSender);
    }

    public void setInternalSender(IntToBoolean value) {
        // Stores the constant's wire value, 0 or 1; a null argument throws NullPointerException.
        this.internalSender = value.getValue();
    }
}
