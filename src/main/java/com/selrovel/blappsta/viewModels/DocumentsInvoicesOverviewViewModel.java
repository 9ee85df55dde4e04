package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;

/**
 * Holds the documents and invoices overview's title, its item and the selected tab.
 */
public class DocumentsInvoicesOverviewViewModel extends ViewModel {
    public String title;
    public ItemRoot params;
    /**
     * 0 selects the first tab when the screen opens.
     */
    public int selectedPosition = 0;
}
