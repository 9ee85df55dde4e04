package com.selrovel.blappsta.adapters;

/**
 * Callback of the paging adapters, called when the list is scrolled close to its end.
 */
public interface OnLoadMoreListener {

    /**
     * Takes no page number; the implementer tracks which page to load next.
     */
    void onLoadMore();
}
