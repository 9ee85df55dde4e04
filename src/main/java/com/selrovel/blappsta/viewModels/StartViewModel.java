/*
 * Holds the start screen's teasers and list items and the paging state used while loading more
 * items.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.adapters.utils.LoopingList;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.TeaserItem;

import java.util.ArrayList;

public class StartViewModel extends ViewModel {
    public LoopingList<TeaserItem> teasers;
    public ArrayList<ItemRoot> items;
    /**
     * Paging starts at page index 0 with 20 items per page. The loading flag starts as false.
     */
    public boolean loading = false;
    public int pageSize = 20;
    public int pageIndex = 0;

    /**
     * Creates the item list on the first call. Loaded pages can be appended to the same non-null
     * list.
     */
    public final ArrayList<ItemRoot> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }

        return items;
    }

    /**
     * Creates the teaser list on the first call, the same way as the item list above.
     */
    public final LoopingList<TeaserItem> getTeasers() {
        if (teasers == null) {
            teasers = new LoopingList<>();
        }

        return teasers;
    }
}
