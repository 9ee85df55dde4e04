/*
 * Chooses and builds the smart loyalty cell view for an item type, handing the register entry,
 * settings and listener to the matching cell class.
 */
package com.selrovel.blappsta.utils.customViews.smartLoyalty;

import android.content.Context;
import android.view.View;

import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.SmartLoyaltyItemType;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyRegister;

public class SmartLoyaltyItemLink {
    
    public static View create(final SmartLoyaltyItemType type, final SmartLoyaltyRegister smartLoyaltyRegister, final SmartLoyaltyListener listener, final Context context, Settings settings) {
        // The text, switch and button cells get the listener; the image cell takes none. Any other
        // type falls through and returns null, so callers must check the result before adding it
        // to a layout.
        switch (type) {
            case TEXT:
                return new SmartLoyaltyCellText(context, settings, smartLoyaltyRegister, listener);
            case IMAGE:
                return new SmartLoyaltyCellImage(context, settings, smartLoyaltyRegister);
            case TEXT_WITHCONFIRMATION_SWITCH:
                return new SmartLoyaltyCellTextWithSwitch(context, settings, smartLoyaltyRegister, listener);
            case BUTTON:
                return new SmartLoyaltyCellButton(context, settings, smartLoyaltyRegister, listener);
        }
        return null;
    }
    
}
