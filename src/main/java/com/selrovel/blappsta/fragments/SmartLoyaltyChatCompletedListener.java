/*
 * Listener handed to the chat opener; when that background task completes it hides the register
 * screen's loading overlay, which the chat listener showed before opening the chat.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta.utils.BackgroundTaskListener;

class SmartLoyaltyChatCompletedListener implements BackgroundTaskListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyChatCompletedListener(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskCompleted() {
        this.owner.hideLoadingOverlay();
    }
}
