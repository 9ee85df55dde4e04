package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsInvoicesView extends ColorsBaseModel {

    /**
     * Only the key string binds the JSON value; renaming the Java field leaves parsing unchanged,
     * but editing the key string does not.
     */
    @SerializedName("colorBackgroundNoteTextColor")
    @Expose
    private String colorBackgroundNoteTextColor;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorBackgroundNoteTextColor() {
        return colorBackgroundNoteTextColor;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }
}
