package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyTransactionItem;

/**
 * One row of the loyalty detail list: a section header, the points, the card (QR code) or a
 * transaction.
 */
public class SmartLoyaltyAdapterItem {
    public boolean isSectionHeader = false;
    public String sectionTitle;
    public boolean isPoints = false;
    public String points;
    public boolean isCard = false;
    public String qrCode;
    public String cardNumberText;
    /**
     * A row with no kind flag set is read as a transaction row.
     */
    public SmartLoyaltyTransactionItem transaction;

    /**
     * Builds a header row; every other flag stays false and the other fields stay unset.
     */
    public static SmartLoyaltyAdapterItem createHeader(String title) {
        SmartLoyaltyAdapterItem item = new SmartLoyaltyAdapterItem();
        item.isSectionHeader = true;
        item.sectionTitle = title;
        return item;
    }
}
