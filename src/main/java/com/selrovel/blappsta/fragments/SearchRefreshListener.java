package com.selrovel.blappsta.fragments;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Fetches new data after every refresh action.
 */
class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @NonNull
    private final SearchView searchView;

    SearchRefreshListener(@NonNull SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Unlike the initial load, no loading overlay is shown here; the swipe spinner indicates
     * progress.
     */
    @Override
    public void onRefresh() {
        //start again from the first page
        searchView.mainViewModel.pageIndex = 0;
        searchView.loadSearchResults(true);
    }
}
