/*
 * Delivers the invoice list to the fragment that requested it and updates that fragment's view
 * model and views. On error it hides the overlay, shows the backend alert as a long toast when a
 * response model exists, and reveals the empty note. Results that arrive after the fragment is
 * detached are ignored.
 */
package com.selrovel.blappsta.fragments;

import android.view.View;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoices;


class InvoicesCallback implements Callback {
    public final InvoicesView view;

    public InvoicesCallback(InvoicesView invoicesView) {
        this.view = invoicesView;
    }

    @Override
    public final void onSuccess(Object data, Boolean cached) {
        Invoices invoices = (Invoices) data;

        if (this.view.isAdded()) {
            this.view.viewModel.invoices = invoices;
            // The list's own title replaces the argument title, and populateInvoiceItems shows it
            // and hides the overlay.
            this.view.viewModel.title = invoices.getTitle();
            this.view.populateInvoiceItems();
        }
    }

    @Override
    public final void onError(Error error, RootBaseModel baseModel) {
        if (!this.view.isAdded()) {
            return;
        }

        this.view.hideLoadingOverlay();
        if (baseModel != null) {
            // For example, alert text "Not found" with code 404 becomes "Not found (404)".
            String alertMessage = baseModel.getAlertMessage() + " (" + baseModel.getCode() + ")";
            MessageUtils.showLongToast(this.view.getContext(), alertMessage);
        }

        this.view.noInvoicesNote.setVisibility(View.VISIBLE);
    }
}
