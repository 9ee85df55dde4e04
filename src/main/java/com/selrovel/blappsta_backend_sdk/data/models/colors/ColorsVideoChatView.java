package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsVideoChatView extends ColorsBaseModel {

    /**
     * Keys must match the JSON exactly, case included. Renaming the Java field alone is harmless.
     */
    @SerializedName("colorBorderTextChannel")
    @Expose
    private String colorBorderTextChannel;

    /**
     * Keys ending in "Appoinment" are matched letter for letter. Writing "Appointment" in the
     * string would leave these fields null.
     */
    @SerializedName("colorButtonBackgroundAppoinment")
    @Expose
    private String colorButtonBackgroundAppoinment;

    @SerializedName("colorButtonBackgroundVideoCall")
    @Expose
    private String colorButtonBackgroundVideoCall;

    @SerializedName("colorButtonTextAppoinment")
    @Expose
    private String colorButtonTextAppoinment;

    @SerializedName("colorButtonTextVideoCall")
    @Expose
    private String colorButtonTextVideoCall;

    @SerializedName("colorLayoutBackground")
    @Expose
    private String colorLayoutBackground;

    @SerializedName("colorTextAppoinment")
    @Expose
    private String colorTextAppoinment;

    @SerializedName("colorTextChannel")
    @Expose
    private String colorTextChannel;

    @SerializedName("colorTextVideoCall")
    @Expose
    private String colorTextVideoCall;

    /**
     * Getters return the raw colour string, or null for any key the response omitted. No default
     * is applied here.
     */
    public String getColorBorderTextChannel() {
        return colorBorderTextChannel;
    }

    public String getColorButtonBackgroundAppoinment() {
        return colorButtonBackgroundAppoinment;
    }

    public String getColorButtonBackgroundVideoCall() {
        return colorButtonBackgroundVideoCall;
    }

    public String getColorButtonTextAppoinment() {
        return colorButtonTextAppoinment;
    }

    public String getColorButtonTextVideoCall() {
        return colorButtonTextVideoCall;
    }

    public String getColorLayoutBackground() {
        return colorLayoutBackground;
    }

    public String getColorTextAppoinment() {
        return colorTextAppoinment;
    }

    public String getColorTextChannel() {
        return colorTextChannel;
    }

    public String getColorTextVideoCall() {
        return colorTextVideoCall;
    }
}
