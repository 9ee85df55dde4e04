package com.selrovel.blappsta.utils.customViews.smartLoyalty;

import com.selrovel.blappsta_backend_sdk.data.models.enums.SmartLoyaltyItemType;

/**
 * What the loyalty registration rows report to their screen.
 */
public interface SmartLoyaltyListener {
    void onClickItem(SmartLoyaltyItemType type, String value);

    void onClickWebLink(String link);

    /**
     * isChecked is the switch's state after the change.
     */
    void onSwitchCheckedChanged(SmartLoyaltyItemType type, boolean isChecked);
}
