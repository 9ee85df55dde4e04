/*
 * Lets the user edit a search filter on a private working copy of the main activity's search
 * state, running the search again after each change so the accept button shows the current match
 * count. onCreateView copies the result count, result items and filter JSON from
 * MainActivityViewModel into SearchFilterViewModel. onViewCreated styles the screen and fetches
 * the filter definition, which rebuildFilterItems turns into form rows bound to the copied filter
 * JSON. Saved rows trigger search, while the toolbar's right button and the delete row reset that
 * JSON to empty. applyFilterToMain writes the copy back, either from the accept button or when
 * leaving after confirming the save dialog.
 */
package com.selrovel.blappsta.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularCenterText;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.SearchFilterViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Search;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.FilterSequence;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;

import java.util.ArrayList;

import app.ui.ToolbarStyler;

/**
 * Lets the user edit the search filter and shows the number of matching results.
 */
public class SearchFilterView extends MainActivityToolbarFragment implements NHToolbar.OnRightNavigationButtonClickedListener, DialogListener {

    /*=============================================================================================*
     * Attributes
     *=============================================================================================*/

    /**
     * {@link String} that identifies this Fragment in a {@code String} representation.
     * Used for tracking.
     */
    public final String logTag = this.getClass().getSimpleName();

    /**
     * {@link SearchFilterViewModel} containing values for this {@link SearchFilterView}.
     */
    public SearchFilterViewModel viewModel;
    // the activity's view model, which the field above hides
    public MainActivityViewModel mainActivityViewModel;
    /**
     * {@link LinearLayout} containing the filter items.
     */
    public LinearLayout contentLayout;
    /**
     * {@link MaterialButton} accepting the new Filter.
     */
    public MaterialButton acceptButton;

    /**
     * {@inheritDoc}
     *
     * @note This {@link View} runs the search again with the changed filter.
     */
    @Override
    public final void onItemSaved(final FormularItemType formularItemType, final String filterItemId, final String filterValueId, final String additionalValue) {
        // None of the arguments are read; search() takes the filter state straight from this
        // fragment's view model JSON.
        this.search();
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final void navigateBack() {
        // Gson JsonObject equality compares members structurally, so the dialog appears only when
        // the edited filter differs from the one held by main. For example, after clearing a
        // non-empty filter, an empty object is compared with the stored values and the dialog is
        // shown.
        if(!this.viewModel.getFilterOptionsJson().equals(this.mainActivityViewModel.getJsonData())) {
            MessageUtils.showTwoButtonDialog(this.getActivity(), this.mainActivityViewModel.getLanguage().getSearchFilterAlertSaveChanges(), this.mainActivityViewModel.getLanguage().getSearchFilterAlertSaveChangesSubtitle(),
                this.mainActivityViewModel.getLanguage().getSearchFilterAlertSaveChangesYes(),
                (dialog, which) -> {
                    dialog.dismiss();
                    // The copy is written back before popping, so the screen returned to already
                    // sees the new filter, count and items.
                    SearchFilterView.applyFilterToMain(this);
                    super.navigateBack();
                },
                this.mainActivityViewModel.getLanguage().getSearchFilterAlertSaveChangesDiscard(),
                (dialog, which) -> {
                    dialog.dismiss();
                    // Discarding leaves the main state untouched; the working copy is dropped
                    // together with this fragment's view model.
                    super.navigateBack();
                });
        } else {
            super.navigateBack();
        }
    }

    /*=============================================================================================*
     * Getter / Setter
     *=============================================================================================*/

    @Override
    public final String getFragmentName() {
        // Passed as the screen name when logging the analytics screen view in onResume.
        return "SearchFilterView";
    }

    /*=============================================================================================*
     * Lifecycle
     *=============================================================================================*/

    @Override
    public final boolean isToolbarVisible() {
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * {@inheritDoc}
     *
     * @note This {@link View} copies the current search state into its own ViewModel.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Every later read or write of main search state goes through this reference, so it must
        // be set before the copy below.
        mainActivityViewModel = super.viewModel;

        final View layout = inflater.inflate(R.layout.searchfilter_view, container, false);
        layout.setTag("SearchFilterView");

        this.setHasOptionsMenu(false);

        /* Instantiate ViewModel. */
        this.viewModel = new ViewModelProvider(this).get(SearchFilterViewModel.class);
        // The main state is copied only into a fresh ViewModel, so edits survive view recreation.
        if (this.viewModel.filterOptionsJson == null) {
            // pageCount from main becomes the count shown on the accept button until the first
            // search here finishes.
            this.viewModel.resultCount = this.mainActivityViewModel.pageCount;
            // A new list and a deep-copied JSON keep edits on this screen away from main state
            // until applyFilterToMain copies them back.
            this.viewModel.searchItems = new ArrayList<>(this.mainActivityViewModel.searchItems);
            this.viewModel.filterOptionsJson = this.mainActivityViewModel.getJsonData().deepCopy();
        }
        return layout;
    }

    /**
     * {@inheritDoc}
     *
     * @note This {@link View} styles its views and loads the filter definition.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model outlives the view, so the title is reset here; otherwise a title from
        // earlier arguments would remain when arguments are absent.
        this.viewModel.filterText = null;
        // Read the launch arguments.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // itemRoot supplies the extra request parameter that search() sends as its query.
            this.viewModel.itemRoot = (ItemRoot) arguments.getParcelable("searchfilter_params");
            this.viewModel.filterText = arguments.getString("NotificationsView_title");
        }
        // Style the toolbar on fragment 'showing'.
        ActivityUtils.setSystemBarsColor(this.getActivity(), this.mainActivityViewModel.getSettings().getColors().getColorsSearchFilter().getColorToolbarBackground());
        this.toolbar.setColors(this.mainActivityViewModel.getSettings().getColors().getColorsSearchFilter());
        ToolbarStyler.showSyncTitle(this.mainActivityViewModel, this.toolbar);
        // A non-empty title from the arguments wins; otherwise the localized filter title is used.
        if (!StringUtils.isEmpty(this.viewModel.filterText)) {
            this.setToolbarTitle(this.viewModel.filterText);
        } else {
            this.setToolbarTitle(this.mainActivityViewModel.getLanguage().getFilterTitle());
        }

        // The right toolbar button is tinted with the article view's right-icon color; its
        // listener clears the filter.
        this.toolbar.showRightImageButton(R.drawable.ic_search_done, ColorUtils.parseColor(this.mainActivityViewModel.getSettings().getColors().getColorsArticleView().getColorToolbarIconRight()));
        this.toolbar.setRightIconListener(this.rightNavigationListener);

        this.setIndicatorColor(ColorUtils.parseColor(this.mainActivityViewModel.getSettings().getColors().getColorsSearchFilter().getColorActivityindicator()));
        // The overlay stays up until rebuildFilterItems or a finished search hides it.
        this.showLoadingOverlay();

        // Style Background
        view.setBackgroundColor(ColorUtils.parseColor(this.mainActivityViewModel.getSettings().getColors().getColorsSearchFilter().getColorBackground()));

        // Style Gradient
        ((ImageView) view.findViewById(R.id.gradient_view)).setColorFilter(ColorUtils.parseColor(this.mainActivityViewModel.getSettings().getColors().getColorsSearchFilter().getColorBackground()), PorterDuff.Mode.SRC_IN);

        // Style Linear Layout
        this.contentLayout = view.findViewById(R.id.linearLayout_content);
        this.contentLayout.setBackgroundColor(ColorUtils.parseColor(this.mainActivityViewModel.getSettings().getColors().getColorsSearchFilter().getColorListBackground()));

        this.acceptButton = view.findViewById(R.id.button);
        this.acceptButton.setBackgroundColor(ColorUtils.parseColor(this.mainActivityViewModel.getSettings().getColors().getColorsSearchFilter().getColorButtonBackground()));
        this.acceptButton.setTextColor(ColorUtils.parseColor(this.mainActivityViewModel.getSettings().getColors().getColorsSearchFilter().getColorButtonText()));
        this.acceptButton.setOnClickListener(v -> {
            SearchFilterView.applyFilterToMain(this);
            super.navigateBack();
        });

        // Shows the count copied from main state before any search has run here.
        this.updateAcceptButtonText();

        // Load the FilterSearch model.
        NH_Application.backendApi.getFilterSequence(
            false,
            new Callback() {
                @Override
                public void onSuccess(final Object result, final Boolean isFromServer) {
                    final JsonObject object = (JsonObject) result;
                    if (SearchFilterView.this.isAdded()) {
                        // Rebuild when nothing is shown yet or when fresh data arrived from the server.
                        if ((isFromServer && SearchFilterView.this.viewModel.filterSequence != null) || SearchFilterView.this.viewModel.filterSequence == null || false) {
                            if (object != null) {
                                // The raw JSON is kept for FormularLink.create, which receives it
                                // with each section item.
                                SearchFilterView.this.viewModel.filterRequestJson = object;
                                // Parsing runs asynchronously, so onParsed checks isAdded again,
                                // because the fragment may have been detached in the meantime.
                                new JsonUtils(SearchFilterView.this.getGson()).jsonObjectToObjectAsync(object,
                                    FilterSequence.class,
                                    new JsonCallback() {
                                        @Override
                                        public void onParsed(final Object result) {
                                            final FilterSequence sequence = (FilterSequence) result;
                                            SearchFilterView.this.viewModel.filterSequence = sequence;
                                            if (SearchFilterView.this.isAdded()) {
                                                SearchFilterView.this.rebuildFilterItems();
                                            }
                                        }
                                    });
                            } else {
                                // With no JSON, the rows are rebuilt from whatever sequence is
                                // already stored, which also hides the loading overlay.
                                SearchFilterView.this.rebuildFilterItems();
                            }
                        }
                    }
                }

                @Override
                public void onError(final Error error, final RootBaseModel rootBaseModel) {
                    if (SearchFilterView.this.isAdded()) {
                        // getMainActivity can return null, so the error is shown only when a main
                        // activity is available.
                        if (SearchFilterView.this.getMainActivity() != null) {
                            SearchFilterView.this.getMainActivity().showLoadError(error);
                        }
                    }
                }
            }
        );
    }

    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.getMainActivity() != null) {
            // Logged on every resume, using the fragment name and the class's simple name.
            this.getMainActivity().analytics.logScreenView(this.getFragmentName(), this.logTag);
        }
    }

    /*=============================================================================================*
     * Backend
     *=============================================================================================*/

    /**
     * Runs the search with the current filter and updates the result count.
     */
    public final void search() {
        this.showLoadingOverlay();
        final String searchQuery;
        // The query is the extra request parameter only when itemRoot exists and that parameter is
        // non-empty; in every other case it is null.
        if (this.viewModel.itemRoot != null && !StringUtils.isEmpty(this.viewModel.itemRoot.getExtraRequestParam())) {
            searchQuery = this.viewModel.itemRoot.getExtraRequestParam();
        } else {
            searchQuery = null;
        }
        // Requests the first page, offset 0 and 20 items, for the selected location. The filter is
        // deep-copied so the request holds a snapshot that later edits cannot change.
        NH_Application.backendApi.searchVehicles(
            searchQuery,
            0,
            20,
            this.mainActivityViewModel.selectedLocation,
            this.viewModel.getFilterOptionsJson().deepCopy(),
            new Callback() {
                @Override
                public void onSuccess(final Object result, final Boolean isFromServer) {
                    final Search search = (Search) result;
                    if (SearchFilterView.this.isAdded()) {
                        // The total counts every match, while the items list holds at most the
                        // page that was requested.
                        SearchFilterView.this.viewModel.resultCount = search.getTotal();
                        // The list is cleared and refilled in place, so earlier results are
                        // replaced, not appended; with no items it stays empty.
                        SearchFilterView.this.viewModel.searchItems.clear();
                        if (search.getItems() != null && search.getItems().size() > 0) {
                            SearchFilterView.this.viewModel.searchItems.addAll(search.getItems());
                        }
                        SearchFilterView.this.updateAcceptButtonText();
                        SearchFilterView.this.hideLoadingOverlay();
                    }
                }

                @Override
                public void onError(final Error error, final RootBaseModel rootBaseModel) {
                    if (SearchFilterView.this.isAdded()) {
                        // On error the previous count and items are kept; only the overlay is
                        // hidden.
                        SearchFilterView.this.hideLoadingOverlay();
                    }
                }
            }
        );
    }

    public NHToolbar.OnRightNavigationButtonClickedListener rightNavigationListener = new NHToolbar.OnRightNavigationButtonClickedListener() {
        @Override
        public void onClick(final View view) {
            // Resets to an empty filter, rebuilds the rows so they show no selections, then
            // searches to get the unfiltered count.
            SearchFilterView.this.viewModel.filterOptionsJson = new JsonObject();
            SearchFilterView.this.rebuildFilterItems();
            SearchFilterView.this.search();
        }
    };

    public final void updateAcceptButtonText() {
        // Every placeholder occurrence is replaced; for example, a title "Show ##RESULTNUMBER##
        // results" with resultCount 37 becomes "Show 37 results".
        final String newTitle = this.mainActivityViewModel.getLanguage().getFilterAcceptButtonTitle()
            .replace("##RESULTNUMBER##", String.valueOf(this.viewModel.resultCount));
        this.acceptButton.setText(newTitle);
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {

        }
    }

    public final void rebuildFilterItems() {
        this.hideLoadingOverlay();
        // Old rows are removed first so repeated rebuilds do not stack duplicates; the overlay is
        // hidden even when nothing gets added.
        this.contentLayout.removeAllViews();
        // With no sequence or no items, the list stays empty and no delete row is added.
        if (this.viewModel.filterSequence != null && this.viewModel.filterSequence.getItems() != null && this.viewModel.filterSequence.getItems().size() > 0) {
            for (final Item filterItem : this.viewModel.filterSequence.getItems()) {
                // Each item adds a section header, followed by one row for each of its section
                // items.
                final FormularSectionHeader header = new FormularSectionHeader(this.getContext(), this.mainActivityViewModel.getSettings(), filterItem);
                this.contentLayout.addView(header);

                if (filterItem.getSectionItems() != null && filterItem.getSectionItems().size() > 0) {
                    for (final SectionItem sectionItem : filterItem.getSectionItems()) {

                        final FormularItemType type = sectionItem.getInternalItemType();
                        // FormularLink chooses the row view from the item type and binds it to the
                        // live filter JSON, with this fragment passed in among the arguments.
                        final View formularItem = FormularLink.create(
                            type,
                            this.viewModel.filterRequestJson,
                            sectionItem,
                            this.viewModel.getFilterOptionsJson(),
                            this,
                            this.getContext(),
                            this.getChildFragmentManager(),
                            this.mainActivityViewModel.getSettings(),
                            this.mainActivityViewModel.getLanguage());
                        // A null result means no row is produced for this type, so it is skipped.
                        if (formularItem != null) {
                            this.contentLayout.addView(formularItem);
                        }
                    }
                }
            }

            // The delete-filter row comes last and is added only when at least one item was shown.
            final FormularCenterText deleteFilterTextView = new FormularCenterText(this.getContext(), this.mainActivityViewModel.getSettings(), this.mainActivityViewModel.getLanguage().getFilterDeleteFilterButtonTitle());
            deleteFilterTextView.setOnClickListener(this.clearFilterClickListener);
            this.contentLayout.addView(deleteFilterTextView);
        }
    }

    public final View.OnClickListener clearFilterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Same reset as the toolbar's right button: empty filter, rebuilt rows, then a new
            // search.
            SearchFilterView.this.viewModel.filterOptionsJson = new JsonObject();
            SearchFilterView.this.rebuildFilterItems();
            SearchFilterView.this.search();
        }
    };

    @Override
    public final void onDismissed() {
        // Hides the soft keyboard once a dialog is dismissed.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Input is ignored here.
     */
    @Override
    public final void onInputConfirmed(String text, FormularItemType filterItemType) {

    }

    public static void applyFilterToMain(final SearchFilterView fragment) {
        // pageIndex is set to 20, the same item count that search() requests from offset 0.
        fragment.mainActivityViewModel.pageIndex = 20;
        fragment.mainActivityViewModel.pageCount = fragment.viewModel.resultCount;
        fragment.mainActivityViewModel.searchItems = new ArrayList<>(fragment.viewModel.searchItems);
        // A deep copy is stored so main and this fragment never share the JSON; navigateBack later
        // compares its working copy against this stored value.
        fragment.mainActivityViewModel.jsonData = fragment.viewModel.getFilterOptionsJson().deepCopy();
    }
}
