/*
 * Cancel button of the no-customer dialog that is shown when the settings' internal code flag is
 * YES. It reaches the register screen through the required-fields callback's owner and calls
 * navigateBack.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class SmartLoyaltyNoCustomerCancelListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRequiredFieldsCallback requiredFieldsCallback;

    public SmartLoyaltyNoCustomerCancelListener(SmartLoyaltyRequiredFieldsCallback requiredFieldsCallback) {
        this.requiredFieldsCallback = requiredFieldsCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.requiredFieldsCallback.owner.navigateBack();
    }
}
