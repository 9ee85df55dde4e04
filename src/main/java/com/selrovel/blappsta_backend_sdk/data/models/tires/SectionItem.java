/*
 * A row of a wheel set page that adds two image strings to the fields it inherits. One is read
 * from the key tireImageBase64; nothing here decodes or checks either string.
 */
package com.selrovel.blappsta_backend_sdk.data.models.tires;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

/**
 * A row of a wheel set page.
 */
@Keep
public class SectionItem extends SectionItemBase {

    @SerializedName("tireImage")
    @Expose
    private String tireImage;

    @SerializedName("tireImageBase64")
    @Expose
    private String tireImageBase64;

    public String getTireImage() {
        return tireImage;
    }

    public String getTireImageBase64() {
        return tireImageBase64;
    }
}
