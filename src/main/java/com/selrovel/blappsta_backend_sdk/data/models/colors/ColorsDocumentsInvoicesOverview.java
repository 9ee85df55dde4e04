/*
 * Holds four tab colour strings for one screen, filled by Gson from the keys in each
 * @SerializedName and passed as a Parcelable. Parcelling hands the parcel to ColorsBaseModel
 * first, then reads or writes the four fields in one order that the parcel constructor and
 * writeToParcel must share. Values are stored unparsed and may be null.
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
public class ColorsDocumentsInvoicesOverview extends ColorsBaseModel {

    /**
     * Null when the JSON lacks this exact key, since no default is set here.
     */
    @SerializedName("colorTabsBackground")
    @Expose
    private String colorTabsBackground;

    @SerializedName("colorTabsSelectedTab")
    @Expose
    private String colorTabsSelectedTab;

    @SerializedName("colorTabsSelectedTabIndicator")
    @Expose
    private String colorTabsSelectedTabIndicator;

    @SerializedName("colorTabsUnselectedTab")
    @Expose
    private String colorTabsUnselectedTab;

    public String getColorTabsBackground() {
        return colorTabsBackground;
    }

    public String getColorTabsSelectedTab() {
        return colorTabsSelectedTab;
    }

    public String getColorTabsSelectedTabIndicator() {
        return colorTabsSelectedTabIndicator;
    }

    public String getColorTabsUnselectedTab() {
        return colorTabsUnselectedTab;
    }

    public ColorsDocumentsInvoicesOverview() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsDocumentsInvoicesOverview(Parcel in) {
        // Must run first: the base class's values come before this class's four in the parcel.
        super(in);
        colorTabsBackground = (String) in.readValue(String.class.getClassLoader());
        colorTabsSelectedTab = (String) in.readValue(String.class.getClassLoader());
        colorTabsSelectedTabIndicator = (String) in.readValue(String.class.getClassLoader());
        colorTabsUnselectedTab = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base values first, then the four tab colours in the same order the constructor reads
        // them; changing one side alone shifts values into the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorTabsBackground);
        dest.writeValue(colorTabsSelectedTab);
        dest.writeValue(colorTabsSelectedTabIndicator);
        dest.writeValue(colorTabsUnselectedTab);
    }

    /**
     * Android looks this field up by name to rebuild the object, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ColorsDocumentsInvoicesOverview> CREATOR = new Parcelable.Creator<ColorsDocumentsInvoicesOverview>() {
        @Override
        public ColorsDocumentsInvoicesOverview createFromParcel(Parcel in) {
            return new ColorsDocumentsInvoicesOverview(in);
        }

        @Override
        public ColorsDocumentsInvoicesOverview[] newArray(int size) {
            return new ColorsDocumentsInvoicesOverview[size];
        }
    };
}
