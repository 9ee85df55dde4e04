/*
 * Confirm button of the no-customer chat dialog: it fills the language's default chat text with
 * the profile's customer ID, mail, first name, last name and mobile number, then opens a support
 * chat with that text. The loading overlay is shown first and is hidden by
 * SmartLoyaltyChatCompletedListener once the chat task completes. Nothing happens when no main
 * activity is attached or its chat button is not shown.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.utils.Chat;

class SmartLoyaltyNoCustomerChatListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRequiredFieldsCallback requiredFieldsCallback;

    public SmartLoyaltyNoCustomerChatListener(SmartLoyaltyRequiredFieldsCallback requiredFieldsCallback) {
        this.requiredFieldsCallback = requiredFieldsCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // All three conditions must hold; otherwise the click does nothing here, so no overlay is
        // shown that would need hiding.
        if (this.requiredFieldsCallback.owner.getMainActivity() != null && AppConfig.trueValue && this.requiredFieldsCallback.owner.getMainActivity().chatButtonShown) {
            this.requiredFieldsCallback.owner.showLoadingOverlay();
            // The location ID is read from the stored profile and passed to the chat separately
            // from the text.
            String locationID = this.requiredFieldsCallback.owner.viewModel.getProfile().getLocationid();
            String replacemessage = this.requiredFieldsCallback.owner.viewModel.getLanguage().getSmartLoyalty_Alert_NoCustomer_chattext_default();
            // An empty field removes its placeholder together with the comma and space after it.
            // For example, the template "ID ##CUSTOMERID##, ##MAIL##" with no ID becomes "ID
            // ##MAIL##" before the mail is filled in; a placeholder not followed by ", " stays in
            // the text.
            if (StringUtils.isEmpty(this.requiredFieldsCallback.owner.viewModel.getProfile().getCustomerID())) {
                replacemessage = replacemessage.replace("##CUSTOMERID##, ", "");
            } else {
                replacemessage = replacemessage.replace("##CUSTOMERID##", this.requiredFieldsCallback.owner.viewModel.getProfile().getCustomerID());
            }
            if (StringUtils.isEmpty(this.requiredFieldsCallback.owner.viewModel.getProfile().getMail())) {
                replacemessage = replacemessage.replace("##MAIL##, ", "");
            } else {
                replacemessage = replacemessage.replace("##MAIL##", this.requiredFieldsCallback.owner.viewModel.getProfile().getMail());
            }
            if (StringUtils.isEmpty(this.requiredFieldsCallback.owner.viewModel.getProfile().getFirstname())) {
                replacemessage = replacemessage.replace("##FIRSTNAME##, ", "");
            } else {
                replacemessage = replacemessage.replace("##FIRSTNAME##", this.requiredFieldsCallback.owner.viewModel.getProfile().getFirstname());
            }
            if (StringUtils.isEmpty(this.requiredFieldsCallback.owner.viewModel.getProfile().getName())) {
                replacemessage = replacemessage.replace("##LASTNAME##, ", "");
            } else {
                replacemessage = replacemessage.replace("##LASTNAME##", this.requiredFieldsCallback.owner.viewModel.getProfile().getName());
            }
            // Unlike the four fields above, an empty phone drops only the placeholder itself, with
            // no comma and space after it.
            if (StringUtils.isEmpty(this.requiredFieldsCallback.owner.viewModel.getProfile().getMobiltel())) {
                replacemessage = replacemessage.replace("##PHONENUMBER##", "");
            } else {
                replacemessage = replacemessage.replace("##PHONENUMBER##", this.requiredFieldsCallback.owner.viewModel.getProfile().getMobiltel());
            }
            // The chat gets the main activity, settings, profile, location and filled text; the
            // completed listener closes the overlay shown above.
            Chat.openAppConnectingProblemChat(this.requiredFieldsCallback.owner.getMainActivity(), this.requiredFieldsCallback.owner.viewModel.getSettings(), this.requiredFieldsCallback.owner.viewModel.getProfile(), locationID, replacemessage, new SmartLoyaltyChatCompletedListener(this.requiredFieldsCallback.owner));
        }
    }
}
