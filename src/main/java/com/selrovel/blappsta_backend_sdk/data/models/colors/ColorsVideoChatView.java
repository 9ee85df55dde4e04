/*
 * Carries nine colour strings for text, buttons, a border and a layout background, next to
 * ColorsBaseModel's data. Gson sets each one from the JSON key given in @SerializedName and
 * matches keys exactly, so a key spelled any other way in the JSON leaves its field null. The
 * getters only return the stored values. Instances move between Android components as Parcelables:
 * the Parcel constructor reads the base class first and then the nine values, in the sequence
 * writeToParcel writes them.
 */
package com.selrovel.blappsta_backend_sdk.data.models.colors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsVideoChatView extends ColorsBaseModel {

    /**
     * Null when the JSON lacks the key. The type tag that writeValue adds lets the null survive a
     * parcel round trip.
     */
    @SerializedName("colorBorderTextChannel")
    @Expose
    private String colorBorderTextChannel;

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

    public ColorsVideoChatView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsVideoChatView(Parcel in) {
        // Nine reads follow the base read, one per field, mirroring the nine writes. Dropping one
        // would shift every later field; for example, removing the colorLayoutBackground read
        // would put the appointment text colour into colorLayoutBackground.
        super(in);
        colorBorderTextChannel = (String) in.readValue(String.class.getClassLoader());
        colorButtonBackgroundAppoinment = (String) in.readValue(String.class.getClassLoader());
        colorButtonBackgroundVideoCall = (String) in.readValue(String.class.getClassLoader());
        colorButtonTextAppoinment = (String) in.readValue(String.class.getClassLoader());
        colorButtonTextVideoCall = (String) in.readValue(String.class.getClassLoader());
        colorLayoutBackground = (String) in.readValue(String.class.getClassLoader());
        colorTextAppoinment = (String) in.readValue(String.class.getClassLoader());
        colorTextChannel = (String) in.readValue(String.class.getClassLoader());
        colorTextVideoCall = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's data is written first, then the nine values in the same order the
        // Parcel constructor reads them. Both methods change together or not at all.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorBorderTextChannel);
        dest.writeValue(colorButtonBackgroundAppoinment);
        dest.writeValue(colorButtonBackgroundVideoCall);
        dest.writeValue(colorButtonTextAppoinment);
        dest.writeValue(colorButtonTextVideoCall);
        dest.writeValue(colorLayoutBackground);
        dest.writeValue(colorTextAppoinment);
        dest.writeValue(colorTextChannel);
        dest.writeValue(colorTextVideoCall);
    }

    /**
     * Android finds this field by its name, CREATOR, when unparcelling. newArray only allocates a
     * typed array of nulls.
     */
    public static final Parcelable.Creator<ColorsVideoChatView> CREATOR = new Parcelable.Creator<ColorsVideoChatView>() {
        @Override
        public ColorsVideoChatView createFromParcel(Parcel in) {
            return new ColorsVideoChatView(in);
        }

        @Override
        public ColorsVideoChatView[] newArray(int size) {
            return new ColorsVideoChatView[size];
        }
    };
}
