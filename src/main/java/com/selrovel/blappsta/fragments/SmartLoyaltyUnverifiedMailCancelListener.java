/*
 * Cancel button of the unverified-mail dialog. It leaves the register screen through navigateBack,
 * without sending a mail or refreshing the profile.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class SmartLoyaltyUnverifiedMailCancelListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyUnverifiedMailCancelListener(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.navigateBack();
    }
}
