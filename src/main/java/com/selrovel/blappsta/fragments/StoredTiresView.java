/*
 * Lists the profile's stored wheel sets as form sections, with an optional action button at the
 * bottom. onViewCreated colours the toolbar, background, gradient, list and button, and keeps the
 * button hidden. It then either rebuilds from wheel sets already in the view model, or shows the
 * loading overlay and requests them with a StoredTiresCallback, which stores the result and calls
 * populateContent. populateContent shows the button only when the result has a button item, whose
 * click StoredTiresButtonClickListener handles. It then draws a header for each Item and a view
 * for each SectionItem. A confirmed form input opens the stored tire detail screen.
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

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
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
import com.selrovel.blappsta.viewModels.StoredTiresViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Item;
import com.selrovel.blappsta_backend_sdk.data.models.tires.SectionItem;

import app.ui.ToolbarStyler;

public class StoredTiresView extends MainActivityToolbarFragment implements DialogListener {

    public final String simpleName = getClass().getSimpleName();
    /**
     * Fragment-scoped, so tires, title and formData survive a configuration change, and
     * onViewCreated can skip the request.
     */
    public StoredTiresViewModel viewModel;
    /**
     * Shared app view model taken from the parent class; it supplies the colours, profile id,
     * settings and language.
     */
    public MainActivityViewModel appData;

    /**
     * Hidden by populateContent when there is no button item.
     */
    public ImageView gradientView;
    public LinearLayout bottomPaddingLayout;
    public LinearLayout contentLayout;
    public MaterialButton actionButton;


    public StoredTiresView() {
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
        return "StoredTiresView";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        appData = super.viewModel;

        View rootView = inflater.inflate(R.layout.storedtires_view, container, false);
        String viewName = "StoredTiresView";
        rootView.setTag(viewName);

        setHasOptionsMenu(false);
        viewModel = new ViewModelProvider(this).get(StoredTiresViewModel.class);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("StoredTiresView", simpleName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is read from the arguments only on a first creation; after recreation the view
        // model keeps the earlier one.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The passed item root is read but not used here.
                ItemRoot params = bundle.getParcelable("storedTires_params");
                viewModel.title = bundle.getString("storedTires_title");
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsStoredTiresView().getColorToolbarBackground());
        toolbar.setColors(appData.getSettings().getColors().getColorsStoredTiresView());
        ToolbarStyler.showSyncTitle(appData, toolbar);

        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        }

        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTiresView().getColorActivityindicator()));

        view.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTiresView().getColorBackground()));

        gradientView = view.findViewById(R.id.gradient_view);
        // SRC_IN draws the gradient image's shape entirely in the screen background colour.
        gradientView.setColorFilter(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTiresView().getColorBackground()), PorterDuff.Mode.SRC_IN);

        bottomPaddingLayout = view.findViewById(R.id.linearLayout_bottomPadding);
        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTiresView().getColorListBackground()));

        actionButton = view.findViewById(R.id.button);
        actionButton.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTiresView().getColorButtonBackground()));
        actionButton.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsStoredTiresView().getColorButtonText()));
        // Stays hidden until populateContent finds a button item, so no empty button shows while
        // loading.
        actionButton.setVisibility(View.GONE);

        // The listener reads the view model at click time, so it can be set before the data
        // arrives.
        actionButton.setOnClickListener(new StoredTiresButtonClickListener(this));

        if (viewModel.tires != null) {
            populateContent();
        } else {
            // ready to go and get the content.
            showLoadingOverlay();
            // Only the profile id is sent; the callback acts on this fragment only while it is
            // added.
            NH_Application.backendApi.getWheelsets(String.valueOf(appData.getProfile().getId()), new StoredTiresCallback(this));
        }
    }

    /**
     * Called from onViewCreated and from StoredTiresCallback; the toolbar and button are set
     * before the list, which is cleared and rebuilt on every call.
     */
    public void populateContent() {
        if (viewModel.tires != null && viewModel.tires.getTitle() != null) {
            setToolbarTitle(viewModel.tires.getTitle());
        }

        // With a button item, its title becomes the button text, and the bottom padding and
        // gradient are left as they are.
        if (viewModel.tires != null && viewModel.tires.getButtonItem() != null) {
            actionButton.setText(viewModel.tires.getButtonItem().getTitle());
            actionButton.setVisibility(View.VISIBLE);
        } else {
            // No button: drop the bottom padding and hide the gradient and the button.
            bottomPaddingLayout.setPadding(bottomPaddingLayout.getPaddingLeft(), bottomPaddingLayout.getPaddingTop(), bottomPaddingLayout.getPaddingRight(), 0);
            gradientView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }

        contentLayout.removeAllViews();

        // A null or empty item list leaves the list empty, while the button still follows the
        // button item.
        if (viewModel.tires != null && viewModel.tires.getItems() != null && viewModel.tires.getItems().size() > 0) {
            for (Item item : viewModel.tires.getItems()) {
                View sectionHeaderView;
                View sectionItemView;
                FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), appData.getSettings(), item);
                sectionHeaderView = sectionHeader;

                contentLayout.addView(sectionHeaderView);

                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem : item.getSectionItems()) {
                        FormularItemType itemType = sectionItem.getInternalItemType();
                        // Created once and kept in the view model, so all item views share one
                        // JsonObject across rebuilds.
                        if (viewModel.formData == null) {
                            viewModel.formData = new JsonObject();
                        }
                        // This fragment is passed as the listener argument; it implements
                        // DialogListener.
                        sectionItemView = FormularLink.create(itemType, null, sectionItem, viewModel.formData, this, getContext(), getChildFragmentManager(), appData.getSettings(), appData.getLanguage());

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
        // Nothing extra is saved; the view model carries the loaded state.
        super.onSaveInstanceState(outState);
    }

    // DialogListener

    @Override
    public void onInputConfirmed(String value, FormularItemType formularItemType) {

        // The form item type is ignored: any confirmed value opens the stored tire detail screen
        // with that value, and nothing happens without a main activity.
        if (getMainActivity() != null) {
            getMainActivity().switchToFragment(ItemType.STORED_TIRE_DETAIL, null, value, null);
        }
    }

    @Override
    public void onDismissed() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onItemSaved(FormularItemType formularItemType, String value, String fetcherUrl, String action) {}

}
