/*
 * A ViewModel that keeps a filter screen's state across configuration changes: search results with
 * their count, the item root, the filter text and sequence, and request and option JSON.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.SearchItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.FilterSequence;

import java.util.ArrayList;

public class SearchFilterViewModel extends ViewModel {
    public ArrayList<SearchItem> searchItems = new ArrayList<>();

    public int resultCount = 0;

    public ItemRoot itemRoot;
    public String filterText;
    public FilterSequence filterSequence;
    public JsonObject filterRequestJson;
    public JsonObject filterOptionsJson;

    /**
     * Creates the options object on first access, so callers can add to it directly.
     */
    public final JsonObject getFilterOptionsJson() {
        if (filterOptionsJson == null) {
            filterOptionsJson = new JsonObject();
        }
        return filterOptionsJson;
    }

}
