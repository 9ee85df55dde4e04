/*
 * Holds one titled group of workshop operations read from JSON, with the operations taken from the
 * "operationList" key; both getters return the stored values unchanged, null when a key was
 * absent.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of workshop operations offered for a service appointment.
 */
@Keep
public class OperationsItem {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("operationList")
    @Expose
    private List<Operation> operationList;

    public String getTitle() {
        return title;
    }

    public List<Operation> getOperationList() {
        return operationList;
    }
}
