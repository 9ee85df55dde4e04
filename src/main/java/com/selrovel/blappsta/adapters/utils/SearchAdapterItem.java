package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta_backend_sdk.data.models.SearchItem;

/**
 * A search result row; without a search item the row is the footer showing the hint.
 */
public class SearchAdapterItem {
    /**
     * A null searchItem marks the footer row, whose text comes from hint.
     */
    public SearchItem searchItem;
    public String hint;
}
