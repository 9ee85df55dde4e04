/*
 * Refresh button of the unverified-mail dialog: it shows the overlay and fetches the profile again
 * with the same arguments as the first load, so a new SmartLoyaltyProfileCallback repeats the mail
 * checks.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.blappsta.NH_Application;

class SmartLoyaltyProfileRefreshListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyProfileRefreshListener(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showLoadingOverlay();
        NH_Application.backendApi.fetchProfile(true, new SmartLoyaltyProfileCallback(owner));
    }
}
