/*
 * Holds the state of a loyalty detail screen: the loyalty data and its id, the transactions and
 * the rows built from them.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.adapters.utils.SmartLoyaltyAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyTransactionItem;

import java.util.ArrayList;
import java.util.List;

public class SmartLoyaltyDetailViewModel extends ViewModel {
    public SmartLoyaltyData loyaltyData;
    public String loyaltyId;
    public List<SmartLoyaltyTransactionItem> transactions;
    public ArrayList adapterItems;

    /**
     * Creates the row list on the first call, so callers always receive the same non-null list to
     * fill.
     */
    public final List<SmartLoyaltyAdapterItem> getAdapterItems() {
        if (adapterItems == null) {
            adapterItems = new ArrayList<>();
        }
        return adapterItems;
    }
}
