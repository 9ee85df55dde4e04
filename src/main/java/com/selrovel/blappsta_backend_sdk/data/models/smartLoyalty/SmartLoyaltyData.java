/*
 * Gson model of the user's loyalty card: card number, point score, QR code text, terms, and two
 * lists for the registration rows and the bookings. The status arrives as a raw string and is
 * mapped to SmartLoyaltyStatus only when asked for.
 */
package com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.SmartLoyaltyStatus;

import java.util.List;

/**
 * The loyalty card of the user.
 */
@Keep
public class SmartLoyaltyData {

    /**
     * Has no plain getter; callers read it through getInternalStatus, which converts it on each
     * call.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("cardno")
    @Expose
    private String cardno;

    /**
     * Boxed Integer, so an absent score is null, not 0.
     */
    @SerializedName("pointscore")
    @Expose
    private Integer pointscore;

    @SerializedName("qrcode")
    @Expose
    private String qrcode;

    @SerializedName("termsofuse")
    @Expose
    private String termsofuse;

    @SerializedName("termsofusetitle")
    @Expose
    private String termsofusetitle;

    @SerializedName("alertMessageClose")
    @Expose
    private String alertMessageClose;

    /**
     * Rows of the registration page, each carrying its own type string.
     */
    @SerializedName("register")
    @Expose
    private List<SmartLoyaltyRegister> register;

    @SerializedName("smartLoyaltyTransactionItems")
    @Expose
    private List<SmartLoyaltyTransactionItem> smartLoyaltyTransactionItems;

    public String getCardno() {
        return cardno;
    }

    public Integer getPointscore() {
        return pointscore;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getTermsofuse() {
        return termsofuse;
    }

    public String getTermsofusetitle() {
        return termsofusetitle;
    }

    public String getAlertMessageClose() {
        return alertMessageClose;
    }

    public List<SmartLoyaltyRegister> getRegister() {
        return register;
    }

    public List<SmartLoyaltyTransactionItem> getSmartLoyaltyTransactionItems() {
        return smartLoyaltyTransactionItems;
    }

    /**
     * Builds the enum value anew on every call from the stored string; what a null or unknown
     * status maps to is decided inside SmartLoyaltyStatus.create.
     */
    public SmartLoyaltyStatus getInternalStatus() {
        return SmartLoyaltyStatus.create(status);
    }
}
