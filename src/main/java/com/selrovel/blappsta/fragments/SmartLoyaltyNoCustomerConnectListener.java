/*
 * Confirm button of the no-customer dialog shown when the settings' internal code flag is YES: it
 * opens the main activity's connect dialog. The register screen stays open underneath, and with no
 * main activity attached the click does nothing.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class SmartLoyaltyNoCustomerConnectListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRequiredFieldsCallback requiredFieldsCallback;

    public SmartLoyaltyNoCustomerConnectListener(SmartLoyaltyRequiredFieldsCallback requiredFieldsCallback) {
        this.requiredFieldsCallback = requiredFieldsCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.requiredFieldsCallback.owner.getMainActivity() != null) {
            this.requiredFieldsCallback.owner.getMainActivity().showConnectDialog();
        }
    }
}
