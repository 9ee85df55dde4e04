/*
 * Shows one invoice as a form, with a section header followed by form rows for each section's
 * items. The lookup key and title come from the fragment arguments into a fragment-scoped view
 * model. That view model also keeps the loaded invoice, so a rebuilt view redraws from it instead
 * of fetching again. Without a cached invoice, onViewCreated shows the loading overlay and asks
 * the backend, and InvoiceDetailCallback then writes the invoice into the view model and calls
 * populateInvoiceItems. All rows share one JSON object in the view model as their form data.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.selrovel.blappsta.viewModels.InvoiceDetailViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Item;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.SectionItem;

import app.ui.ToolbarStyler;

public class InvoiceDetailView extends MainActivityToolbarFragment implements DialogListener {
    /**
     * Sent together with the screen name as analytics screen-view data on each resume.
     */
    public final String className = getClass().getSimpleName();

    public LinearLayout contentLayout;
    /**
     * Created in onCreateView; holds params, title, the loaded invoice and the shared form data.
     */
    public InvoiceDetailViewModel viewModel;
    /**
     * Taken from the base fragment in onCreateView; supplies colors, language texts and the
     * profile id.
     */
    public MainActivityViewModel appData;

    @Override
    public String getFragmentName() {
        return "InvoiceDetailView";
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
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        appData = super.viewModel;
        View myFragmentView = inflater.inflate(R.layout.invoicedetail_view, container, false);
        myFragmentView.setTag("InvoiceDetailView");

        // Leaves the options-menu flag off; the framework calls onCreateOptionsMenu only for
        // fragments whose flag is on.
        setHasOptionsMenu(false);
        // Scoped to this fragment, so a rebuilt view gets the same instance back and keeps the
        // loaded invoice.
        viewModel = new ViewModelProvider(this).get(InvoiceDetailViewModel.class);

        return myFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // Logged on every resume, so returning to this screen counts as another view.
            getMainActivity().analytics.logScreenView("InvoiceDetailView", className);
        }
    }

    @Override
    public void onItemSaved(FormularItemType formularItemType, String s, String s1, String s2) {

    }

    @Override
    public void onDismissed() {
        // Closing a form dialog hides the soft keyboard that an input row may have opened.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onInputConfirmed(String input, FormularItemType itemType) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read on a fresh creation or when the view model holds no params; otherwise
        // the view model keeps the params and title from before.
        if (savedInstanceState == null || viewModel.params == null) {
            // Without an arguments bundle, params and title stay as the view model already has
            // them.
            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.params = bundle.getString("invoiceDetail_params");
                viewModel.title = bundle.getString("invoiceDetail_title");
            }
        }

        //Set Colors
        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsInvoiceDetailView().getColorToolbarBackground());

        // Toolbar and system bars use this screen's own color set from the app settings.
        toolbar.setColors(appData.getSettings().getColors().getColorsInvoiceDetailView());
        ToolbarStyler.showSyncTitle(appData, toolbar);

        // An empty or null title keeps whatever the toolbar shows after showSyncTitle.
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        }

        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInvoiceDetailView().getColorActivityindicator()));
        view.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInvoiceDetailView().getColorBackground()));
        // contentLayout is assigned here, so populateInvoiceItems needs onViewCreated to have
        // passed this line.
        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInvoiceDetailView().getColorListBackground()));

        // A cached invoice is redrawn at once, with no overlay and no network call.
        if (viewModel.invoice != null) {
            populateInvoiceItems();
        } else {
            showLoadingOverlay();
            // The profile id is sent as a string with the params; the callback keeps this fragment
            // and checks isAdded before using it.
            NH_Application.backendApi.getInvoice(String.valueOf(appData.getProfile().getId()), viewModel.params, new InvoiceDetailCallback(this));
        }
    }

    /**
     * Rebuilds contentLayout from viewModel.invoice, and a non-null invoice title overrides the
     * argument title. For example, two items, the first with three section items and the second
     * with none, give header, three rows, header: five children, fewer when a row comes back null.
     */
    public void populateInvoiceItems() {
        if (viewModel.invoice != null && viewModel.invoice.getTitle() != null) {
            setToolbarTitle(viewModel.invoice.getTitle());
        }

        // Clearing first keeps a second call from appending duplicate rows.
        contentLayout.removeAllViews();
        if (viewModel.invoice != null && viewModel.invoice.getItems() != null && viewModel.invoice.getItems().size() > 0) {
            for (Item item : viewModel.invoice.getItems()) {
                FormularSectionHeader formularSectionHeader = new FormularSectionHeader(getContext(), appData.getSettings(), item);
                contentLayout.addView(formularSectionHeader);

                // Create SectionItems for the given Section
                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem : item.getSectionItems()) {
                        FormularItemType type = sectionItem.getInternalItemType();

                        // The form data object is created on first need and then shared by every
                        // row, also across later redraws.
                        if (viewModel.formData == null) {
                            viewModel.formData = new JsonObject();
                        }

                        // Rows report back through this fragment's DialogListener methods.
                        View view = FormularLink.create(type, null, sectionItem, viewModel.formData, InvoiceDetailView.this, getContext(), getChildFragmentManager(), appData.getSettings(), appData.getLanguage());

                        // A null result from FormularLink adds no row.
                        if (view != null) {
                            contentLayout.addView(view);
                        }
                    }
                }
            }
        }
    }
}
