/*
 * OK button of the dialog showing the server's close message for a card status without a customer
 * number; pressing it leaves the register screen through its navigateBack.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class SmartLoyaltyNoCustomerNumberCloseListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyNoCustomerNumberCloseListener(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.navigateBack();
    }
}
