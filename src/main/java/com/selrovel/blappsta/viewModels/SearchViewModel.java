/*
 * A ViewModel that keeps a search screen's query, root item, sorting and flags, together with the
 * adapter rows built from search results; addSearchItems appends results to the lazily created row
 * list.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.adapters.utils.SearchAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.SearchItem;
import com.selrovel.blappsta_backend_sdk.data.models.SearchSorting;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel {
    public String query;
    public ItemRoot rootItem;
    public boolean searching = false;
    public boolean hasMore = true;
    public ArrayList<SearchAdapterItem> adapterItems;
    public SearchSorting sorting = null;


    public final List<SearchAdapterItem> getAdapterItems() {
        if (adapterItems == null) {
            adapterItems = new ArrayList<>();
        }
        return adapterItems;
    }

    /**
     * Wraps each result in a new SearchAdapterItem and appends it in order while keeping earlier
     * rows, so successive pages accumulate; items must not be null.
     */
    public final void addSearchItems(List<SearchItem> items) {
        final Iterable<SearchItem> items1 = items;

        SearchAdapterItem searchAdapterItem;

        for (SearchItem item : items1) {
            searchAdapterItem = new SearchAdapterItem();
            searchAdapterItem.searchItem = item;
            this.getAdapterItems().add(searchAdapterItem);
        }
    }
}
