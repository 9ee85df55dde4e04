package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

/**
 * Closing the no-customer-number alert leaves the screen.
 */
class SmartLoyaltyRegisterView$8 implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyRegisterView$8(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.navigateBack();
    }
}
