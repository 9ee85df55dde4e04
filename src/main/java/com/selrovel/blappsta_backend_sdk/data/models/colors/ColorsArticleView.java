/*
 * Holds ten colour strings for one screen, filled by Gson from the JSON keys named in each
 * @SerializedName and carried between Android components as a Parcelable. The parcel constructor
 * and writeToParcel both handle ColorsBaseModel's part first, then this class's ten fields in one
 * fixed order, so the two lists must change together. CREATOR is how Android rebuilds an instance
 * from a parcel. Nothing here parses or checks a value; each getter hands back the stored string
 * or null.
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
public class ColorsArticleView extends ColorsBaseModel {

    @SerializedName("colorContentActivityindicator")
    @Expose
    private String colorContentActivityindicator;

    @SerializedName("colorContentBackground")
    @Expose
    private String colorContentBackground;

    @SerializedName("colorDateText")
    @Expose
    private String colorDateText;

    @SerializedName("colorImageBackground")
    @Expose
    private String colorImageBackground;

    @SerializedName("colorImageCaptionText")
    @Expose
    private String colorImageCaptionText;

    @SerializedName("colorImageCopyrightText")
    @Expose
    private String colorImageCopyrightText;

    @SerializedName("colorPageindicator")
    @Expose
    private String colorPageindicator;

    @SerializedName("colorPageindicatorSecondcolor")
    @Expose
    private String colorPageindicatorSecondcolor;

    @SerializedName("colorTitle")
    @Expose
    private String colorTitle;

    @SerializedName("colorWebviewBackground")
    @Expose
    private String colorWebviewBackground;

    /**
     * Returns the raw string unparsed and without fallback, so a caller must cope with null.
     */
    public String getColorContentActivityindicator() {
        return colorContentActivityindicator;
    }

    public String getColorContentBackground() {
        return colorContentBackground;
    }

    public String getColorDateText() {
        return colorDateText;
    }

    public String getColorImageBackground() {
        return colorImageBackground;
    }

    public String getColorImageCaptionText() {
        return colorImageCaptionText;
    }

    public String getColorImageCopyrightText() {
        return colorImageCopyrightText;
    }

    public String getColorPageindicator() {
        return colorPageindicator;
    }

    public String getColorPageindicatorSecondcolor() {
        return colorPageindicatorSecondcolor;
    }

    public String getColorTitle() {
        return colorTitle;
    }

    public String getColorWebviewBackground() {
        return colorWebviewBackground;
    }

    public ColorsArticleView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsArticleView(Parcel in) {
        // The base class's values sit at the front of the parcel, so this call has to move the
        // read position past them before this class reads its own.
        super(in);
        // readValue gives back what writeValue stored, null included, so a colour missing from the
        // JSON is still null after the round trip.
        colorContentActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorContentBackground = (String) in.readValue(String.class.getClassLoader());
        colorDateText = (String) in.readValue(String.class.getClassLoader());
        colorImageBackground = (String) in.readValue(String.class.getClassLoader());
        colorImageCaptionText = (String) in.readValue(String.class.getClassLoader());
        colorImageCopyrightText = (String) in.readValue(String.class.getClassLoader());
        colorPageindicator = (String) in.readValue(String.class.getClassLoader());
        colorPageindicatorSecondcolor = (String) in.readValue(String.class.getClassLoader());
        colorTitle = (String) in.readValue(String.class.getClassLoader());
        colorWebviewBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base values first, then the ten below in the same order the parcel constructor reads
        // them; swapping two lines here without the matching change there swaps their values, and
        // no error is raised because every slot holds a string.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorContentActivityindicator);
        dest.writeValue(colorContentBackground);
        dest.writeValue(colorDateText);
        dest.writeValue(colorImageBackground);
        dest.writeValue(colorImageCaptionText);
        dest.writeValue(colorImageCopyrightText);
        dest.writeValue(colorPageindicator);
        dest.writeValue(colorPageindicatorSecondcolor);
        dest.writeValue(colorTitle);
        dest.writeValue(colorWebviewBackground);
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<ColorsArticleView> CREATOR = new Parcelable.Creator<ColorsArticleView>() {
        @Override
        public ColorsArticleView createFromParcel(Parcel in) {
            return new ColorsArticleView(in);
        }

        @Override
        public ColorsArticleView[] newArray(int size) {
            // Only allocates; every slot starts null.
            return new ColorsArticleView[size];
        }
    };
}
