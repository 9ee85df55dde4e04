package com.selrovel.blappsta.fragments;

import androidx.annotation.NonNull;

import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.SearchSorting;


/**
 * Handles responses to the sorting request.
 */
class SortingCallback implements Callback<SearchSorting> {

    @NonNull
    private final SearchView searchView;
    private final boolean showSortingAfterLoad;

    SortingCallback(@NonNull SearchView searchView, boolean showSortingAfterLoad) {
        this.searchView = searchView;
        this.showSortingAfterLoad = showSortingAfterLoad;
    }

    @Override
    public void onSuccess(SearchSorting result, Boolean isCached) {
        //check fragment attached (fragment is visible)
        if (!searchView.isAdded()) {
            return;
        }
        //if we get new data
        if (result != null) {
            //store sorting for the sorting dialog
            searchView.viewModel.sorting = result;

            //if the dialog should be opened instead of only loading the data in the background
            if (showSortingAfterLoad) {
                // Passing true stops showSortingDialog from requesting the sorting again if it is
                // still missing.
                searchView.showSortingDialog(true);
            }
        }
    }

    @Override
    public void onError(Error error, RootBaseModel storable) {
        // Unlike onSuccess, these calls run before the attach check.
        //check fragment attached (fragment is visible)
        if (!searchView.isAdded()) {
            return;
        }

        //show the error unless there is just no new data
        if (searchView.getMainActivity() != null && error != Error.NO_NEW_DATA) {
            searchView.getMainActivity().showLoadError(error);
        }
    }
}
