/*
 * Gson model of one row of the loyalty registration page: a type, two texts, a switch title and an
 * image URL. The type stays a raw string and is mapped to SmartLoyaltyItemType on request.
 */
package com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.SmartLoyaltyItemType;

/**
 * A row of the loyalty registration page.
 */
@Keep
public class SmartLoyaltyRegister {

    /**
     * No getter returns this string as it is; getInternalType converts it on each call.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("textFormated")
    @Expose
    private String textFormated;

    @SerializedName("switchTitle")
    @Expose
    private String switchTitle;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getText() {
        return text;
    }

    public String getTextFormated() {
        return textFormated;
    }

    public String getSwitchTitle() {
        return switchTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Converts the stored type on every call; null or unknown values are handled by
     * SmartLoyaltyItemType.create.
     */
    public SmartLoyaltyItemType getInternalType() {
        return SmartLoyaltyItemType.create(type);
    }
}
