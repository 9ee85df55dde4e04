/*
 * Cancel button of the missing-mail dialog raised after the profile load; it leaves the register
 * screen, going home when a main activity is attached.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class SmartLoyaltyNoMailCancelListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyNoMailCancelListener(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.navigateBack();
    }
}
