package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsDocumentsInvoicesOverview extends ColorsBaseModel {

    /**
     * Four tab colours read from their own keys; the toolbar and background keys are inherited
     * from ColorsBaseModel and read from the same JSON object.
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
}
