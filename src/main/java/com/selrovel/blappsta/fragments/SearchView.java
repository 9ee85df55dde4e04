/*
 * Shows paged search results in a one-column grid with pull-to-refresh, a sorting dialog and a
 * filter button. onViewCreated reads the search arguments, styles the toolbar, rebuilds the list
 * from results kept in the activity's view model and starts the first search. loadSearchResults
 * then fetches pages whose offset, pageIndex, grows by pageSize after each success. Results are
 * held twice, in mainViewModel.searchItems and in the fragment's adapter items, and a reload
 * clears both together. The click, load-more, refresh and sorting helpers in this package drive
 * the fragment through its public fields and loadSearchResults.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.SearchGridAdapter;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.customViews.SingleChoiceFragment;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.SearchViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Search;
import com.selrovel.blappsta_backend_sdk.data.models.SearchSortingItem;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.ArrayList;

import app.ui.ToolbarStyler;

/**
 * Fragment to show the search results.
 */
public class SearchView extends MainActivityToolbarFragment implements NHToolbar.OnRightNavigationButtonClickedListener, DialogInterface.OnClickListener {

    /**
     * Fragment-scoped state (root item, query, sorting, adapter rows, search flags); it is created
     * in onCreateView and survives rotation.
     */
    public SearchViewModel viewModel;
    // the activity's view model, which the field above hides
    public MainActivityViewModel mainViewModel;
    public SearchGridAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noItemsText;
    @NonNull
    public final String TAG = this.getClass().getSimpleName();


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        // Both toolbar icons are wired to this method in onViewCreated, so the view id tells which
        // one was pressed.
        switch (view.getId()) {
            case R.id.toolbar_rightbutton:
                // Passing false lets showSortingDialog request the sorting first when none has
                // been loaded yet.
                showSortingDialog(false);
                break;
            case R.id.toolbar_rightbutton2:
                getMainActivity().openItem(ItemType.SEARCHFILTER, viewModel.rootItem);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Every later use of mainViewModel depends on this assignment, which copies the parent's
        // model after super.onCreateView.
        mainViewModel = super.viewModel;
        View v = inflater.inflate(R.layout.search_view, container, false);
        v.setTag("SearchView");
        //remove menu options
        setHasOptionsMenu(false);

        // Providing the model through this fragment keeps rootItem, query and the searching flag
        // across rotation, which onViewCreated relies on.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // Logged on every resume, not just once per creation.
            getMainActivity().analytics.logScreenView("SearchView", TAG);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        String itemType = null;
        //get data bundle only if fragment is being created new or the view model holds no item (not when rotating)
        if (savedInstanceState == null || viewModel.rootItem == null) {
            Bundle args = getArguments();
            if (args != null) {
                //get item to open
                viewModel.rootItem = args.getParcelable("search_params");
                itemType = args.getString("search_itemtype");
                viewModel.query = args.getString("search_title");
            }
        }
        // Runs even when no arguments were read, so itemType may still be null here.
        ItemType.create(itemType);

        ActivityUtils.setSystemBarsColor(getActivity(), mainViewModel.getSettings().getColors().getColorsSearchView().getColorToolbarBackground());
        toolbar.setColors(mainViewModel.getSettings().getColors().getColorsSearchView());
        ToolbarStyler.showSyncTitle(mainViewModel, toolbar);
        toolbar.showRightImageButton(2131231155, ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsArticleView().getColorToolbarIconRight()));
        toolbar.setRightIconListener(this);
        //the filter icon depends on whether a filter is set
        if (mainViewModel.getJsonData() != null && mainViewModel.getJsonData().size() > 0) {
            toolbar.showRightImageButton2(2131231154, ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsArticleView().getColorToolbarIconRight()));
        } else {
            toolbar.showRightImageButton2(2131231153, ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsArticleView().getColorToolbarIconRight()));
        }
        toolbar.setRightIcon2Listener(this);
        // A non-empty query title wins over the root item's title.
        if (!StringUtils.isEmpty(viewModel.query)) {
            setToolbarTitle(viewModel.query);
        } else if (viewModel.rootItem != null) {
            setToolbarTitle(viewModel.rootItem.getTitle());
        }
        // Uses the hit count from the last response kept in the activity model; loadSearchResults
        // replaces it once new results arrive.
        String s = mainViewModel.pageCount + " " + mainViewModel.getLanguage().getHits();
        if (s != null) {
            toolbar.setSubtitle(s);
        }

        //set progress indicator color
        setIndicatorColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSearchView().getColorActivityindicator()));

        noItemsText = v.findViewById(R.id.textView_noItems);
        noItemsText.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSearchView().getColorNoResultText()));
        noItemsText.setText(mainViewModel.getLanguage().getSearchNoResult());
        // Called before the list is set up, so it reflects results that survived from an earlier
        // view.
        updateEmptyView();

        v.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSearchView().getColorBackground()));

        //don't set up the rest if the fragment is not attached anymore
        if (getContext() == null) {
            return;
        }

        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSearchView().getColorActivityindicator()));
        swipeRefreshLayout.setOnRefreshListener(new SearchRefreshListener(this));

        //setup recyclerview
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSearchView().getColorGridBackground()));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);

        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.setLayoutManager(layoutManager);

        //create list of gridview items
        viewModel.getAdapterItems().clear();
        viewModel.addSearchItems(mainViewModel.searchItems);
        //setup recyclerview adapter
        adapter = new SearchGridAdapter(getActivity(), viewModel.getAdapterItems(), mainViewModel.getSettings(), recyclerView);
        recyclerView.setAdapter(adapter);

        //item click listener
        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new SearchItemClickListener(this);

        //load more listener
        adapter.onLoadMoreListener = new SearchLoadMoreListener(this);

        // The searching flag lives in the fragment's view model, so a recreated view does not
        // start the first search again.
        if (!viewModel.searching) {
            viewModel.searching = true;
            // Resets the offset so the first request starts at item 0.
            mainViewModel.pageIndex = 0;
            showLoadingOverlay();
            loadSearchResults(true);
        }

    }

    /**
     * Requests data from the API.
     *
     * @param reload if true the sorting is requested again and the current results are replaced
     */
    public void loadSearchResults(Boolean reload) {
        // Without a context, for example when the fragment is detached, nothing is requested.
        if (getContext() == null) {
            return;
        }
        // Hidden while loading; updateEmptyView shows it again once the response or error arrives.
        noItemsText.setVisibility(View.GONE);

        String location = null;
        if (viewModel.rootItem != null && !StringUtils.isEmpty(viewModel.rootItem.getExtraRequestParam())) {
            location = viewModel.rootItem.getExtraRequestParam();
        }

        //on reload also load the sorting from the backend
        if (reload) {
            // The false flag makes the callback only store the sorting for later, without opening
            // the dialog.
            NH_Application.backendApi.getSearchSorting(reload, new SortingCallback(this, false));
        }

        //get articles from backend
        NH_Application.backendApi.searchVehicles(location, mainViewModel.pageIndex, mainViewModel.pageSize, mainViewModel.selectedLocation, mainViewModel.getJsonData().getAsJsonObject(), new Callback<Search>() {
            @Override
            public void onSuccess(Search result, Boolean isCached) {
                //check fragment attached (fragment is visible)
                if (!SearchView.this.isAdded()) {
                    return;
                }
                //increase pageIndex for next call
                mainViewModel.pageIndex = mainViewModel.pageIndex + mainViewModel.pageSize;
                // Total hit count of the search, shown in the subtitle next to the language's hits
                // label.
                mainViewModel.pageCount = result.getTotal();
                //update toolbar subtitle
                String s = mainViewModel.pageCount + " " + mainViewModel.getLanguage().getHits();
                if (s != null) {
                    toolbar.setSubtitle(s);
                }
                //clear previous results
                if (reload || (mainViewModel.pageIndex == 0 && isCached)) {
                    // With both lists emptied, the loading-row removal below finds nothing to
                    // remove and the new page replaces the old results.
                    mainViewModel.searchItems.clear();
                    viewModel.getAdapterItems().clear();
                }

                //remove loading indicator
                if (viewModel.getAdapterItems().size() > 0) {
                    // Drops the last row, which the load-more listener appended as a null loading
                    // placeholder.
                    for (int i = 0; i < 1; i++) {
                        viewModel.getAdapterItems().remove(viewModel.getAdapterItems().size() - 1);
                    }
                    // After the removal the size equals the removed row's index, e.g. 21 rows
                    // become 20 and row 20 is reported as removed.
                    adapter.notifyItemRemoved(viewModel.getAdapterItems().size());
                }
                //check if count of results is > 0
                if (result.getItems() != null && result.getItems().size() > 0) {
                    // Each new page is added to both lists, so the activity model and the adapter
                    // rows stay in step.
                    mainViewModel.searchItems.addAll(result.getItems());
                    viewModel.addSearchItems(result.getItems());
                }
                //reload adapter
                adapter.notifyDataSetChanged();
                adapter.loading = false;

                updateEmptyView();

                //open the filter view once if the response asks for it and no filter is set
                if (viewModel.hasMore) {
                    // Cleared before the check, so the filter view can open at most once.
                    viewModel.hasMore = false;

                    if (result.getFilteropen() != null && result.getFilteropen() && mainViewModel.getJsonData().size() == 0) {
                        getMainActivity().openItem(ItemType.SEARCHFILTER, viewModel.rootItem);
                    }
                }

                // Ends both progress displays, the pull-to-refresh spinner and the overlay from
                // showLoadingOverlay.
                swipeRefreshLayout.setRefreshing(false);
                hideLoadingOverlay();
            }

            @Override
            public void onError(Error error, RootBaseModel storable) {
                //check fragment attached (fragment is visible)
                if (!SearchView.this.isAdded()) {
                    return;
                }
                // Also makes the no-results text visible again after loadSearchResults hid it, if
                // there are still no items.
                updateEmptyView();

                swipeRefreshLayout.setRefreshing(false);
                //hide loading indicator
                hideLoadingOverlay();

                //show the error unless there is just no new data
                if (getMainActivity() != null && error != Error.NO_NEW_DATA) {
                    // Errors reported as NO_NEW_DATA stay silent.
                    getMainActivity().showLoadError(error);
                }
            }
        });
    }

    /**
     * Shows a dialog with all sorting options to choose from.
     *
     * @param fetchData if false and no sorting is loaded yet, the sorting is requested first
     */
    public void showSortingDialog(boolean fetchData) {
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("SearchViewSorting", TAG);
        }
        // Without loaded sorting no dialog can be built, so the else branch may fetch it first.
        if (viewModel.sorting != null) {
            // Stays -1 when no item matches; if several match, the last one wins.
            int selected = -1;
            //create list of menu items
            ArrayList<String> menuTitles = new ArrayList<>();
            for (int i = 0; i < viewModel.sorting.getItems().size(); i++) {
                SearchSortingItem sortingItem = (SearchSortingItem) viewModel.sorting.getItems().get(i);

                // With no user choice yet, the backend's selected flag decides; otherwise the item
                // whose extra parameter equals selectedLocation does, e.g. parameters a, b, c with
                // selectedLocation b give index 1.
                if (mainViewModel.selectedLocation == null ? sortingItem.getSelected() : sortingItem.getExtraRequestParam().equals(mainViewModel.selectedLocation)) {
                    selected = i;
                }
                menuTitles.add(sortingItem.getTitle());
            }
            //create alertdialog
            final CharSequence[] menuArray = menuTitles.toArray(new CharSequence[menuTitles.size()]);
            // This fragment receives the picked index through onClick(DialogInterface, int), while
            // the decline button gets a listener that only closes the dialog.
            SingleChoiceFragment sortingDialog = (SingleChoiceFragment) SingleChoiceFragment.newInstance(viewModel.sorting.getTitle(), menuArray, selected, this, mainViewModel.getLanguage().getFilterDialogDecline(), new SortingDismissListener());
            sortingDialog.show(getChildFragmentManager(), "SearchViewSorting");
        } else if (!fetchData) {
            // The true flag makes the callback call showSortingDialog(true) once the sorting is
            // stored, which cannot loop back here because fetchData is then true.
            NH_Application.backendApi.getSearchSorting(true, new SortingCallback(this, true));
        }
    }

    /**
     * Update the no items text depending on the current data.
     */
    public void updateEmptyView() {
        // A null result list hides the text; only a non-null list with no entries shows it.
        if (mainViewModel.searchItems != null && mainViewModel.searchItems.size() < 1) {
            //show no item label
            noItemsText.setVisibility(View.VISIBLE);
        } else {
            noItemsText.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a choice in the sorting dialog: the picked entry's extra parameter becomes the
     * selectedLocation sent with every search request.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //close alert dialog
        dialog.dismiss();
        //check if item is valid
        if (viewModel.sorting.getItems().size() > which) {
            //get selected sorting
            SearchSortingItem menuItem = (SearchSortingItem) viewModel.sorting.getItems().get(which);

            //remember selected sorting
            mainViewModel.selectedLocation = menuItem.getExtraRequestParam();

            // A new sorting restarts from offset 0, and the reload clears the old results before
            // the new ones are added.
            mainViewModel.pageIndex = 0;
            //reload data with new sorting
            showLoadingOverlay();
            loadSearchResults(true);
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public String getFragmentName() {
        return "SearchView";
    }
}
