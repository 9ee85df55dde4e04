package com.selrovel.blappsta_backend_sdk.data.models.notifications;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

/**
 * One push notification.
 */
@Keep
public class SectionItem extends SectionItemBase {

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    @SerializedName("pushid")
    @Expose
    private String pushid;

    public String getExcerpt() {
        return excerpt;
    }

    public String getPushid() {
        return pushid;
    }
}
