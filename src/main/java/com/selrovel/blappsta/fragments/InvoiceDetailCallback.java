/*
 * Delivers the answer to an invoice-detail request back to the fragment that started it. On
 * success it stores the invoice and redraws, and on error it leaves the screen.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoice;

class InvoiceDetailCallback implements Callback {
    public final InvoiceDetailView view;

    public InvoiceDetailCallback(InvoiceDetailView invoiceDetailView) {
        this.view = invoiceDetailView;
    }

    @Override
    public final void onSuccess(Object data, Boolean cached) {
        Invoice invoice = (Invoice) data;

        // Results that arrive after the fragment is detached are dropped, so no view or navigation
        // call is made on a detached fragment.
        if (this.view.isAdded()) {
            this.view.viewModel.invoice = invoice;
            this.view.populateInvoiceItems();
            this.view.hideLoadingOverlay();
        }
    }

    @Override
    public final void onError(Error error, RootBaseModel baseModel) {
        if (!this.view.isAdded()) {
            return;
        }

        this.view.hideLoadingOverlay();
        this.view.navigateBack();
    }
}
