/*
 * Wraps the JSON object under "instances", whose list of apps lies in MetaDataInstancesList, so
 * readers call getInstances().getItems() and check each step for null.
 */
package com.selrovel.blappsta_backend_sdk.data.models.metaData;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The apps a meta app offers.
 */
@Keep
public class MetaDataInstances {

    @SerializedName("instances")
    @Expose
    private MetaDataInstancesList instances;

    public MetaDataInstancesList getInstances() {
        return instances;
    }
}
