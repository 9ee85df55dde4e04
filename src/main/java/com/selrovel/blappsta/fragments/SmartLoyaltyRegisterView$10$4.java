package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

/**
 * Cancel button of the chat dialog; leaves the screen.
 */
class SmartLoyaltyRegisterView$10$4 implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView$10 requiredFieldsCallback;

    public SmartLoyaltyRegisterView$10$4(SmartLoyaltyRegisterView$10 requiredFieldsCallback) {
        this.requiredFieldsCallback = requiredFieldsCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.requiredFieldsCallback.owner.navigateBack();
    }
}
