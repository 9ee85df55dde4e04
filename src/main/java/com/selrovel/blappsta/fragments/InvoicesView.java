/*
 * Lists the profile's invoices as form sections and opens the entry a user confirms. A
 * fragment-scoped view model keeps params, title, the loaded list and the shared form data, so a
 * rebuilt view redraws from it. Otherwise onViewCreated shows the loading overlay and asks the
 * backend. InvoicesCallback then stores the result and calls populateInvoiceItems, or shows the
 * empty note on error. Rows report confirmed input through onInputConfirmed, which opens either a
 * web view or the invoice detail screen.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.selrovel.blappsta.viewModels.InvoicesViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Item;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.SectionItem;

import app.ui.ToolbarStyler;

public class InvoicesView extends MainActivityToolbarFragment implements DialogListener {
    /**
     * Sent together with the screen name as analytics screen-view data on each resume.
     */
    public final String className = getClass().getSimpleName();

    public LinearLayout contentLayout;
    /**
     * Centered note shown when the list is empty or the request failed; it is hidden while loading
     * and while rows are shown.
     */
    public TextView noInvoicesNote;

    public InvoicesViewModel viewModel;
    public MainActivityViewModel appData;

    /**
     * Params are stored only when they are an ItemRoot; otherwise the key is absent and
     * getParcelable later yields null. The title is always stored, even when it is null.
     */
    public static <T> Fragment newInstance(T params, String title) {
        Fragment fragment = new InvoicesView();
        Bundle bundle = new Bundle();

        if (params instanceof ItemRoot) {
            bundle.putParcelable("invoices_params", (ItemRoot) params);
        }

        bundle.putString("invoices_title", title);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public String getFragmentName() {
        return "InvoicesView";
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        appData = super.viewModel;
        View myFragmentView = inflater.inflate(R.layout.invoices_view, container, false);
        myFragmentView.setTag("InvoicesView");

        setHasOptionsMenu(false);
        // Scoped to this fragment, so a rebuilt view gets the loaded list back.
        viewModel = new ViewModelProvider(this).get(InvoicesViewModel.class);
        return myFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("InvoicesView", className);
        }
    }

    @Override
    public void onItemSaved(FormularItemType formularItemType, String s, String s1, String s2) {

    }

    @Override
    public void onDismissed() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onInputConfirmed(String input, FormularItemType itemType) {
        // Without an attached main activity the confirmed input is dropped.
        if (getMainActivity() != null) {
            // A URL row opens the simple web view with an ItemRoot that wraps the url. Any other
            // row passes its raw input string as params for the INVOICE_DETAIL item type.
            if (itemType == FormularItemType.LABEL_URL) {
                ItemRoot itemRoot = new ItemRoot();
                itemRoot.setUrl(input);
                getMainActivity().switchToFragment(ItemType.SIMPLEWEBVIEW, null, itemRoot, null);
            } else {
                getMainActivity().switchToFragment(ItemType.INVOICE_DETAIL, null, input, null);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read only on a fresh creation; after a state restore the view model's
        // values stay.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.params = (ItemRoot) bundle.getParcelable("invoices_params");
                viewModel.title = bundle.getString("invoices_title");
            }
        }

        //Set Colors
        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsInvoicesView().getColorToolbarBackground());

        toolbar.setColors(appData.getSettings().getColors().getColorsInvoicesView());
        ToolbarStyler.showSyncTitle(appData, toolbar);

        // Title order: the argument title first, then the ItemRoot title, and with neither the
        // toolbar keeps what it shows.
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        } else if (viewModel.params != null) {
            setToolbarTitle(viewModel.params.getTitle());
        }

        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInvoicesView().getColorActivityindicator()));
        // The overlay goes up on every path; on the cached path populateInvoiceItems hides it
        // again at once.
        showLoadingOverlay();
        view.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInvoicesView().getColorBackground()));
        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInvoicesView().getColorListBackground()));
        noInvoicesNote = view.findViewById(R.id.textView_centernote);
        noInvoicesNote.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInvoicesView().getColorBackgroundNoteTextColor()));
        // The note text comes from the app language set.
        noInvoicesNote.setText(appData.getLanguage().getNoInvoicesFound());

        if (viewModel.invoices != null) {
            populateInvoiceItems();
        } else if (getContext() != null) {
            // Hidden while the request runs, so the note appears only once an answer or error
            // arrives.
            noInvoicesNote.setVisibility(View.GONE);
            showLoadingOverlay();
            NH_Application.backendApi.getInvoices(String.valueOf(appData.getProfile().getId()), new InvoicesCallback(this));
        }
    }

    /**
     * Hides the overlay first, so both the callback path and the cached path end without it. For
     * example, one item with two section items gives a header and up to two rows and hides the
     * note. A null or empty list leaves contentLayout empty and shows the note.
     */
    public void populateInvoiceItems() {
        hideLoadingOverlay();
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        }

        // Clearing first keeps repeated calls from stacking duplicate rows.
        contentLayout.removeAllViews();
        if (viewModel.invoices != null && viewModel.invoices.getItems() != null && viewModel.invoices.getItems().size() > 0) {
            noInvoicesNote.setVisibility(View.GONE);
            for (Item item : viewModel.invoices.getItems()) {
                FormularSectionHeader formularSectionHeader = new FormularSectionHeader(getContext(), appData.getSettings(), item);
                contentLayout.addView(formularSectionHeader);

                // Create SectionItems for the given Section
                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem : item.getSectionItems()) {
                        FormularItemType type = sectionItem.getInternalItemType();

                        // Created on first need and then shared by all rows, also across redraws.
                        if (viewModel.formData == null) {
                            viewModel.formData = new JsonObject();
                        }

                        // This fragment is passed as the listener, so confirmed row input arrives
                        // in onInputConfirmed.
                        View view = FormularLink.create(type, null, sectionItem, viewModel.formData, InvoicesView.this, getContext(), getChildFragmentManager(), appData.getSettings(), appData.getLanguage());

                        if (view != null) {
                            contentLayout.addView(view);
                        }
                    }
                }
            }
        } else {
            noInvoicesNote.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
