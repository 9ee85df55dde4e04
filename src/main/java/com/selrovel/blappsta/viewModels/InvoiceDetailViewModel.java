package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoice;

/**
 * Holds the invoice detail screen's title, the invoice id (params), the loaded invoice and the
 * form data of its cells.
 */
public class InvoiceDetailViewModel extends ViewModel {
    public String title;
    /**
     * This holds the invoice's id, not an item root.
     */
    public String params;
    public Invoice invoice;
    public JsonObject formData;
}
