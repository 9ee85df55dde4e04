/*
 * Holds ten string settings for one screen, on top of the ColorsBaseModel fields. They cover
 * footer cell text and link, grid background, load-more indicator, grid item settings and
 * no-result text. Gson fills each field from the JSON key named in its @SerializedName, and the
 * getters hand those strings back unchanged. writeToParcel appends the ten values after the
 * superclass block, and the Parcel constructor reached through CREATOR consumes them in that same
 * sequence.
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
public class ColorsSearchView extends ColorsBaseModel {

    /**
     * Keys are matched exactly, so the spellings Activityindicator and Griditem below must stay as
     * they are for existing JSON to bind; a missing key leaves its field null.
     */
    @SerializedName("colorFooterCellText")
    @Expose
    private String colorFooterCellText;

    @SerializedName("colorFooterCellTextLink")
    @Expose
    private String colorFooterCellTextLink;

    @SerializedName("colorGridBackground")
    @Expose
    private String colorGridBackground;

    @SerializedName("colorGridLoadMoreActivityindicator")
    @Expose
    private String colorGridLoadMoreActivityindicator;

    @SerializedName("colorGriditemActivityindicator")
    @Expose
    private String colorGriditemActivityindicator;

    @SerializedName("colorGriditemBackground")
    @Expose
    private String colorGriditemBackground;

    @SerializedName("colorGriditemExcerpt")
    @Expose
    private String colorGriditemExcerpt;

    @SerializedName("colorGriditemExtraInfo")
    @Expose
    private String colorGriditemExtraInfo;

    @SerializedName("colorGriditemTitle")
    @Expose
    private String colorGriditemTitle;

    @SerializedName("colorNoResultText")
    @Expose
    private String colorNoResultText;

    public String getColorFooterCellText() {
        return colorFooterCellText;
    }

    public String getColorFooterCellTextLink() {
        return colorFooterCellTextLink;
    }

    public String getColorGridBackground() {
        return colorGridBackground;
    }

    public String getColorGridLoadMoreActivityindicator() {
        return colorGridLoadMoreActivityindicator;
    }

    public String getColorGriditemActivityindicator() {
        return colorGriditemActivityindicator;
    }

    public String getColorGriditemBackground() {
        return colorGriditemBackground;
    }

    public String getColorGriditemExcerpt() {
        return colorGriditemExcerpt;
    }

    public String getColorGriditemExtraInfo() {
        return colorGriditemExtraInfo;
    }

    public String getColorGriditemTitle() {
        return colorGriditemTitle;
    }

    public String getColorNoResultText() {
        return colorNoResultText;
    }

    /**
     * Gson can use this constructor and then set fields reflectively, and any key absent from the
     * JSON leaves its field null.
     */
    public ColorsSearchView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsSearchView(Parcel in) {
        // Each read takes the next slot written by writeToParcel. Removing the read of
        // colorGridBackground, for instance, would put the load-more indicator string into
        // colorGridBackground and shift the rest, leaving colorNoResultText with a value from past
        // the end of this block.
        super(in);
        colorFooterCellText = (String) in.readValue(String.class.getClassLoader());
        colorFooterCellTextLink = (String) in.readValue(String.class.getClassLoader());
        colorGridBackground = (String) in.readValue(String.class.getClassLoader());
        colorGridLoadMoreActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorGriditemActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorGriditemBackground = (String) in.readValue(String.class.getClassLoader());
        colorGriditemExcerpt = (String) in.readValue(String.class.getClassLoader());
        colorGriditemExtraInfo = (String) in.readValue(String.class.getClassLoader());
        colorGriditemTitle = (String) in.readValue(String.class.getClassLoader());
        colorNoResultText = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass block is written first so the constructor's super(in) finds it at the
        // start; nulls are written as null markers.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorFooterCellText);
        dest.writeValue(colorFooterCellTextLink);
        dest.writeValue(colorGridBackground);
        dest.writeValue(colorGridLoadMoreActivityindicator);
        dest.writeValue(colorGriditemActivityindicator);
        dest.writeValue(colorGriditemBackground);
        dest.writeValue(colorGriditemExcerpt);
        dest.writeValue(colorGriditemExtraInfo);
        dest.writeValue(colorGriditemTitle);
        dest.writeValue(colorNoResultText);
    }

    /**
     * Android uses this CREATOR by name, and createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ColorsSearchView> CREATOR = new Parcelable.Creator<ColorsSearchView>() {
        @Override
        public ColorsSearchView createFromParcel(Parcel in) {
            return new ColorsSearchView(in);
        }

        @Override
        public ColorsSearchView[] newArray(int size) {
            // The new array's slots start as null.
            return new ColorsSearchView[size];
        }
    };
}
