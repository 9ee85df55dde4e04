package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

/**
 * Cancel button of the no-customer dialog; leaves the screen through the fragment's navigation.
 */
class SmartLoyaltyRegisterView$10$2 implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView$10 requiredFieldsCallback;

    public SmartLoyaltyRegisterView$10$2(SmartLoyaltyRegisterView$10 requiredFieldsCallback) {
        this.requiredFieldsCallback = requiredFieldsCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.requiredFieldsCallback.owner.navigateBack();
    }
}
