/*
 * Cancel button of the no-customer chat dialog. It takes the register screen from the
 * required-fields callback's owner field and calls navigateBack, which pops to home when a main
 * activity is attached.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class SmartLoyaltyNoCustomerChatCancelListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRequiredFieldsCallback requiredFieldsCallback;

    public SmartLoyaltyNoCustomerChatCancelListener(SmartLoyaltyRequiredFieldsCallback requiredFieldsCallback) {
        this.requiredFieldsCallback = requiredFieldsCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.requiredFieldsCallback.owner.navigateBack();
    }
}
