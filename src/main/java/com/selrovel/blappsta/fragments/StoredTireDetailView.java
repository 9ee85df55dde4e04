/*
 * Shows one stored tire as a list of form sections. onCreateView takes the shared app view model
 * from the parent class and gets this fragment's own view model. onViewCreated reads the request
 * params and title from the arguments and applies the screen's colours. It then either rebuilds
 * from a tire already held in the view model, or shows the loading overlay and requests the tire
 * with a StoredTireDetailCallback. That callback stores the result and calls populateContent,
 * which draws a section header for each Item, followed by a view for each of its SectionItems, all
 * bound to one shared JsonObject of form data.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.StoredTireDetailViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Item;
import com.selrovel.blappsta_backend_sdk.data.models.tires.SectionItem;

import app.ui.ToolbarStyler;

public class StoredTireDetailView extends MainActivityToolbarFragment implements DialogListener {

    /**
     * Passed as the second value of the screen-view analytics event in onResume.
     */
    public final String simpleName = getClass().getSimpleName();
    public StoredTireDetailViewModel viewModel;
    public MainActivityViewModel appData;

    public LinearLayout contentLayout;


    public StoredTireDetailView() {
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() { return true; }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getFragmentName() {
        return "StoredTireDetailView";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // appData must be set here because onViewCreated and populateContent read settings,
        // profile and language from it.
        appData = super.viewModel;

        View rootView = inflater.inflate(R.layout.storedtiredetail_view, container, false);
        String viewName = "StoredTireDetailView";
        rootView.setTag(viewName);

        setHasOptionsMenu(false);
        // Scoped to this fragment, so params, title, tire and formData outlive a configuration
        // change; that is what lets onViewCreated skip the request when a tire is already loaded.
        viewModel = new ViewModelProvider(this).get(StoredTireDetailViewModel.class);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("StoredTireDetailView", simpleName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read on a first creation or when the view model is fresh; otherwise the
        // view model keeps the params from before.
        if (savedInstanceState == null || viewModel.params == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.params = bundle.getString("storedTireDetail_params");
                viewModel.title = bundle.getString("storedTireDetail_title");
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsStoredTireDetailView().getColorToolbarBackground());
        toolbar.setColors(appData.getSettings().getColors().getColorsStoredTireDetailView());
        ToolbarStyler.showSyncTitle(appData, toolbar);

        // The argument title is shown first; populateContent replaces it with the tire's own title
        // once that is non-null.
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        }

        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTireDetailView().getColorActivityindicator()));

        view.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTireDetailView().getColorBackground()));

        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTireDetailView().getColorListBackground()));

        if (viewModel.tire != null) {
            // The content is already loaded, so only the views are rebuilt.
            populateContent();
        } else {
            // ready to go and get the content.
            showLoadingOverlay();
            // The profile id is sent as a string along with the params from the arguments; the
            // callback acts on this fragment only while it is added.
            NH_Application.backendApi.getTire(String.valueOf(appData.getProfile().getId()), viewModel.params, new StoredTireDetailCallback(this));
        }
    }

    /**
     * Called from onViewCreated and from StoredTireDetailCallback; it clears the layout first, so
     * calling it again rebuilds the views rather than duplicating them.
     */
    public void populateContent() {
        if (viewModel.tire != null && viewModel.tire.getTitle() != null) {
            setToolbarTitle(viewModel.tire.getTitle());
        }

        contentLayout.removeAllViews();

        // A null or empty item list leaves the layout empty after the clear above.
        if (viewModel.tire != null && viewModel.tire.getItems() != null && viewModel.tire.getItems().size() > 0) {
            for (Item item : viewModel.tire.getItems()) {
                View sectionHeaderView;
                View sectionItemView;
                FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), appData.getSettings(), item);
                sectionHeaderView = sectionHeader;

                contentLayout.addView(sectionHeaderView);

                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem : item.getSectionItems()) {
                        FormularItemType itemType = sectionItem.getInternalItemType();
                        // Created once and kept in the view model, so every section item view,
                        // across all rebuilds, is bound to the same JsonObject.
                        if (viewModel.formData == null) {
                            viewModel.formData = new JsonObject();
                        }
                        sectionItemView = FormularLink.create(itemType, null, sectionItem, viewModel.formData, this, getContext(), getChildFragmentManager(), appData.getSettings(), appData.getLanguage());

                        // Items for which FormularLink.create returns null add nothing, while
                        // their section header is still shown.
                        if (sectionItemView != null) {
                            contentLayout.addView(sectionItemView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing extra is saved; state survives through the view model instead.
        super.onSaveInstanceState(outState);
    }

    // DialogListener

    @Override
    public void onInputConfirmed(String value, FormularItemType formularItemType) {}

    @Override
    public void onDismissed() {
        // Closes the soft keyboard when a dialog reports dismissal.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onItemSaved(FormularItemType formularItemType, String value, String fetcherUrl, String action) {}

}
