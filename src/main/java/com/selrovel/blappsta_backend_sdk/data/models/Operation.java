package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A workshop operation offered for a service appointment. Operations of one group (groupid) can
 * be booked together.
 */
@Keep
public class Operation {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("groupid")
    @Expose
    private String groupid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Operations with equal groupid strings can be booked together; null when the key is missing.
     */
    public String getGroupid() {
        return groupid;
    }
}
