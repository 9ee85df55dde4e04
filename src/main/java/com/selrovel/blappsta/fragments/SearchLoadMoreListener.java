package com.selrovel.blappsta.fragments;

import androidx.annotation.NonNull;

import com.selrovel.blappsta.adapters.OnLoadMoreListener;
import com.selrovel.blappsta.adapters.utils.SearchAdapterItem;

/**
 * Loads more items if the user scrolls to the bottom of the list.
 */
class SearchLoadMoreListener implements OnLoadMoreListener {

    @NonNull
    private final SearchView searchView;

    SearchLoadMoreListener(@NonNull SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * A list size that is an exact multiple of pageSize is taken to mean more pages may exist. For
     * example, 40 items with pageSize 20 loads more, while 37 shows the end hint. A final page
     * that happens to be full triggers one extra request. A pageSize of 0 throws here.
     */
    @Override
    public void onLoadMore() {
        //check if there are items to load else show hint
        if (searchView.viewModel.getAdapterItems().size() % searchView.mainViewModel.pageSize == 0) {
            //add null item as loading indicator at the bottom
            for (int i = 0; i < 1; i++) {
                // The null entry is the loading row; the next successful search result removes it
                // again.
                searchView.viewModel.getAdapterItems().add(null);
            }
            searchView.adapter.notifyItemInserted(searchView.viewModel.getAdapterItems().size() - 1);

            //load data
            searchView.loadSearchResults(false);
        } else {
            //add hint item, that shows a hint (there are no more items)
            String title = searchView.mainViewModel.getLanguage().getSearchview_list_bottom_hint();
            SearchAdapterItem item = new SearchAdapterItem();
            item.hint = title;
            searchView.viewModel.getAdapterItems().add(item);
            searchView.adapter.notifyItemInserted(searchView.viewModel.getAdapterItems().size() - 1);

            if (searchView.getMainActivity() != null) {
                searchView.getMainActivity().showMessage(searchView.mainViewModel.getLanguage().getListviewLoadingMoreDataCompleted());
            }
        }
    }
}
