/*
 * Holds seven colour strings for one screen, mapped by Gson from the keys in each @SerializedName
 * and passed between components as a Parcelable. The parcel constructor and writeToParcel both
 * handle ColorsBaseModel's values first and then these seven in one shared order, and CREATOR
 * calls the constructor when Android unparcels. Nothing parses or defaults the strings, so any
 * getter may return null.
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
public class ColorsConnectYourApp extends ColorsBaseModel {

    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorInputHint")
    @Expose
    private String colorInputHint;

    @SerializedName("colorInputOutline")
    @Expose
    private String colorInputOutline;

    @SerializedName("colorInputText")
    @Expose
    private String colorInputText;

    @SerializedName("colorText")
    @Expose
    private String colorText;

    @SerializedName("colorText2")
    @Expose
    private String colorText2;

    /**
     * Returns the string as received, null when absent.
     */
    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorInputHint() {
        return colorInputHint;
    }

    public String getColorInputOutline() {
        return colorInputOutline;
    }

    public String getColorInputText() {
        return colorInputText;
    }

    public String getColorText() {
        return colorText;
    }

    public String getColorText2() {
        return colorText2;
    }

    public ColorsConnectYourApp() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsConnectYourApp(Parcel in) {
        // Consumes the base values at the front of the parcel before this class's seven reads.
        super(in);
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonTitle = (String) in.readValue(String.class.getClassLoader());
        colorInputHint = (String) in.readValue(String.class.getClassLoader());
        colorInputOutline = (String) in.readValue(String.class.getClassLoader());
        colorInputText = (String) in.readValue(String.class.getClassLoader());
        colorText = (String) in.readValue(String.class.getClassLoader());
        colorText2 = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base values first, then the seven below in the constructor's exact read order; swapping
        // two lines on one side only swaps those values without any error.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonTitle);
        dest.writeValue(colorInputHint);
        dest.writeValue(colorInputOutline);
        dest.writeValue(colorInputText);
        dest.writeValue(colorText);
        dest.writeValue(colorText2);
    }

    /**
     * Android reads this static field by name, so name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ColorsConnectYourApp> CREATOR = new Parcelable.Creator<ColorsConnectYourApp>() {
        @Override
        public ColorsConnectYourApp createFromParcel(Parcel in) {
            return new ColorsConnectYourApp(in);
        }

        @Override
        public ColorsConnectYourApp[] newArray(int size) {
            return new ColorsConnectYourApp[size];
        }
    };
}
