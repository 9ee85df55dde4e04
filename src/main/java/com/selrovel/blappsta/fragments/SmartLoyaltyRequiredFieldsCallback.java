/*
 * Receives the required-fields answer after the register button is pressed and decides the next
 * step. With no fields outstanding, a profile that has a customer ID moves on to registration by
 * reloading the card with the register flag. A profile without one gets a dialog offering either
 * the connect flow or a support chat, depending on the settings flag. When fields are listed, it
 * hides the overlay and opens the required-fields screen with them. The listeners it creates reach
 * the register screen through its owner field.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta.models.RequiredFieldsDelivery;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

class SmartLoyaltyRequiredFieldsCallback implements Callback<RequiredFields> {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyRequiredFieldsCallback(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RequiredFields requiredFields, Boolean responseFromCache) {
        // A response that arrives after the fragment is detached is ignored, and the overlay is
        // left as it was.
        if (this.owner.isAdded()) {
            // A null item list is treated the same as an empty one.
            if (requiredFields.getItems() == null || requiredFields.getItems().size() <= 0) {
                // The overlay is hidden before either dialog, since the flow pauses until the user
                // picks a button.
                if (!ProfileTools.hasCustomerId(this.owner.viewModel.getProfile())) {
                    this.owner.hideLoadingOverlay();
                    // With the settings flag at YES the user is offered the connect dialog;
                    // otherwise the chat dialog below.
                    if (this.owner.viewModel.getSettings().getInternalCodeInv() == IntToBoolean.YES) {
                        MessageUtils.showTwoButtonDialog(this.owner.getContext(),
                                null,
                                this.owner.viewModel.getLanguage().getSmartLoyalty_Alert_NoCustomer(),
                                this.owner.viewModel.getLanguage().getSmartLoyalty_Alert_NoCustomer_ok(),
                                new SmartLoyaltyNoCustomerConnectListener(this),
                                this.owner.viewModel.getLanguage().getSmartLoyalty_Alert_NoCustomer_cancel(),
                                new SmartLoyaltyNoCustomerCancelListener(this));
                        return;
                    }
                    MessageUtils.showTwoButtonDialog(this.owner.getContext(),
                            null,
                            this.owner.viewModel.getLanguage().getSmartLoyalty_Alert_NoCustomer_Chat(),
                            this.owner.viewModel.getLanguage().getSmartLoyalty_Alert_NoCustomer_Chat_ok(),
                            new SmartLoyaltyNoCustomerChatListener(this),
                            this.owner.viewModel.getLanguage().getSmartLoyalty_Alert_NoCustomer_Chat_cancel(),
                            new SmartLoyaltyNoCustomerChatCancelListener(this));
                    return;
                }
                // The overlay stays up; loadSmartLoyaltyData now sends register=true, and
                // handleStatusData acts on the status that comes back.
                this.owner.registerViewModel.registerRequested = true;
                this.owner.loadSmartLoyaltyData();
                return;
            }
            this.owner.hideLoadingOverlay();
            // The returned fields are wrapped in a RequiredFieldsDelivery, which is passed as the
            // argument when switching screens.
            RequiredFieldsDelivery delivery = new RequiredFieldsDelivery();
            delivery.requiredFields = requiredFields;
            this.owner.getMainActivity().switchToFragment(ItemType.SMARTLOYALTYCARD_REQUIREDFIELDS, null, delivery, null);
        }
    }

    @Override
    public void onError(Callback.Error error, RootBaseModel errorModel) {
        if (!this.owner.isAdded()) {
            return;
        }
        // Errors only show a toast and hide the overlay; the register screen stays open.
        MessageUtils.showLongToast(this.owner.getContext(), this.owner.viewModel.getLanguage().getErrorOccurred());
        this.owner.hideLoadingOverlay();
    }
}
