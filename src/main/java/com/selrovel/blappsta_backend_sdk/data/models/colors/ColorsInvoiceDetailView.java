/*
 * Carries one colour string, colorListBackground, set by Gson from the matching JSON key or
 * restored from a Parcel after the base palette.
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
public class ColorsInvoiceDetailView extends ColorsBaseModel {

    /**
     * Null until Gson or the Parcel constructor assigns it; the getter returns it as is, null
     * included.
     */
    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorListBackground() {
        return colorListBackground;
    }

    public ColorsInvoiceDetailView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsInvoiceDetailView(Parcel in) {
        super(in);
        // This single read pairs with the single write in writeToParcel; a null written there
        // comes back as null here.
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(colorListBackground);
    }

    /**
     * Parcelable requires this public static CREATOR field; createFromParcel simply delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ColorsInvoiceDetailView> CREATOR = new Parcelable.Creator<ColorsInvoiceDetailView>() {
        @Override
        public ColorsInvoiceDetailView createFromParcel(Parcel in) {
            return new ColorsInvoiceDetailView(in);
        }

        @Override
        public ColorsInvoiceDetailView[] newArray(int size) {
            return new ColorsInvoiceDetailView[size];
        }
    };
}
