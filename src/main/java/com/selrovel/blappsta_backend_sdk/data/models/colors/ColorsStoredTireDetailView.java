/*
 * Holds one colour string, the list background, on top of the superclass data; Gson parses it and
 * a Parcel carries it.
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
public class ColorsStoredTireDetailView extends ColorsBaseModel {

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorListBackground() {
        return colorListBackground;
    }

    public ColorsStoredTireDetailView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsStoredTireDetailView(Parcel in) {
        super(in);
        // The single read follows the superclass's reads, matching the single write in
        // writeToParcel; a null written there is read back as null.
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(colorListBackground);
    }

    /**
     * createFromParcel calls the Parcel constructor, and newArray returns a null-filled array of
     * the given size.
     */
    public static final Parcelable.Creator<ColorsStoredTireDetailView> CREATOR = new Parcelable.Creator<ColorsStoredTireDetailView>() {
        @Override
        public ColorsStoredTireDetailView createFromParcel(Parcel in) {
            return new ColorsStoredTireDetailView(in);
        }

        @Override
        public ColorsStoredTireDetailView[] newArray(int size) {
            return new ColorsStoredTireDetailView[size];
        }
    };
}
