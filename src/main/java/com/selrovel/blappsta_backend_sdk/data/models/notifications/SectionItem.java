package com.selrovel.blappsta_backend_sdk.data.models.notifications;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;

/**
 * One push notification: title, excerpt and type (the screen a tap opens) as an item root, and the
 * push id.
 */
@Keep
public class SectionItem extends ItemRoot {

    @SerializedName("pushid")
    @Expose
    private String pushid;

    /**
     * Kept as the string the server sends, and null when "pushid" is absent.
     */
    public String getPushid() {
        return pushid;
    }
}
