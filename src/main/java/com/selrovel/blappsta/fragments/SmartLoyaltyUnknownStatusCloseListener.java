/*
 * OK button of the dialog shown for an UNKNOWN card status. It calls the register screen's
 * navigateBack, which returns home when a main activity exists.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class SmartLoyaltyUnknownStatusCloseListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyUnknownStatusCloseListener(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.navigateBack();
    }
}
