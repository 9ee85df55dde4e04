/*
 * A field of the test drive form that adds a required flag, sent as an integer, to the fields it
 * inherits.
 */
package com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

/**
 * A field of the test drive form.
 */
@Keep
public class SectionItem extends SectionItemBase {

    @SerializedName("required")
    @Expose
    private Integer required;

    /**
     * Maps the raw integer through IntToBoolean.create on each call; null handling lies in that
     * method.
     */
    public IntToBoolean getInternalRequired() {
        return IntToBoolean.create(required);
    }
}
