/*
 * Confirm button of the missing-mail dialog. It switches the main activity to the MYPROFILE screen
 * with no further arguments, and does nothing when no main activity is attached.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

class SmartLoyaltyNoMailOpenProfileListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyNoMailOpenProfileListener(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.getMainActivity() != null) {
            owner.getMainActivity().switchToFragment(ItemType.MYPROFILE, null, null, null);
        }
    }
}
