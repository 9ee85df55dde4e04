package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoices;

/**
 * Holds the invoice list screen's title, its item, the loaded invoices and the form data of its
 * cells.
 */
public class InvoicesViewModel extends ViewModel {
    public String title;
    public ItemRoot params;
    public Invoices invoices;
    /**
     * The cells write their values into this object.
     */
    public JsonObject formData;
}
