/*
 * Shows a documents form split into two sections, personal documents and vehicle-specific
 * documents, each holding a camera item with its own gallery key and a text note. onViewCreated
 * reads the title and params from the arguments and styles the system bars, toolbar and activity
 * indicator. onResume builds the section model once per view model, then clears the content layout
 * and rebuilds its views from that model on every resume, passing one shared JsonObject of form
 * data to each created view. The dialog callbacks from DialogListener take no action here.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.DocumentsViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SequenceBaseModel;

import java.util.ArrayList;

import app.ui.ToolbarStyler;

public class DocumentsView extends MainActivityToolbarFragment implements DialogListener {

    public final String logTag = getClass().getSimpleName();

    public DocumentsViewModel viewModel;
    public MainActivityViewModel provider;

    // Layout views
    public LinearLayout contentLayout;


    /**
     * Returns Name of the fragment
     *
     * @return fragment name
     */
    @Override
    public String getFragmentName() {
        return "DocumentsView";
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * @param params     route data
     * @return fragment Details view with arguments at params
     */
    public static <T> Fragment newInstance(T params, final String title) {
        // Params are stored only when they are an ItemRoot; any other value, including the null
        // passed by the overview screen, leaves only the title in the arguments.
        Fragment fragment = new DocumentsView();
        Bundle args = new Bundle();
        if (params instanceof ItemRoot)
            args.putParcelable("documents_params", ((ItemRoot) params));
        args.putString("documents_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Copies the superclass's viewModel field, which this class's own viewModel field hides,
        // into provider; language and colors are read through it from here on.
        provider = super.viewModel;

        final View view = inflater.inflate(R.layout.documents_view, container, false);
        view.setTag("DocumentsView");
        setHasOptionsMenu(false);

        // Create view model
        viewModel = new ViewModelProvider(this).get(DocumentsViewModel.class);

        return view;
    }   // end method onCreateView


    @Override
    public void onResume() {
        super.onResume();

        // Track screen view
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView(getFragmentName(), logTag);
        }

        // Set the background color
        final View view = getView();
        // getView() is available here because onCreateView has already returned the inflated
        // layout before the fragment resumes.
        view.setBackgroundColor(ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsView().getColorBackground()));

        // Get object reference to layout views
        this.contentLayout = view.findViewById(R.id.linearLayout_content);

        // Set layout colors
        this.contentLayout.setBackgroundColor(ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsView().getColorListBackground()));

        // Hide loading overlay
        hideLoadingOverlay();

        // Build document sequence
        if (viewModel.sequence == null) {

            Language language = this.provider.getLanguage();
            viewModel.sequence = new SequenceBaseModel();
            ArrayList<Item> sequenceItems = new ArrayList<>();
            viewModel.sequence.setItems(sequenceItems);

            Item personalDocumentsSequenceItem = new Item();
            personalDocumentsSequenceItem.setTitle(language.getDocuments_personal_title());
            sequenceItems.add(personalDocumentsSequenceItem);

            ArrayList<SectionItem> personalSectionItems = new ArrayList<>();
            personalDocumentsSequenceItem.setSectionItems(personalSectionItems);

            // The camera items differ only by item key ("gallery_id_personal_documents" here,
            // "gallery_id_vehicle_documents" below), which keeps the two sections separate.
            SectionItem arm = new SectionItem();
            arm.setInternalItemType(FormularItemType.CAMERA);
            arm.setItemKey("gallery_id_personal_documents");
            personalSectionItems.add(arm);

            arm = new SectionItem();
            arm.setLabel(language.getDocuments_personal_text());
            arm.setInternalItemType(FormularItemType.TEXTVIEWNOTE);
            personalSectionItems.add(arm);

            Item vehicleDocumentsSequenceMember = new Item();
            vehicleDocumentsSequenceMember.setTitle(language.getDocuments_vehiclespecific_title());
            sequenceItems.add(vehicleDocumentsSequenceMember);

            ArrayList<SectionItem> vehicleSectionItems = new ArrayList<>();
            vehicleDocumentsSequenceMember.setSectionItems(vehicleSectionItems);

            arm = new SectionItem();
            arm.setInternalItemType(FormularItemType.CAMERA);
            arm.setItemKey("gallery_id_vehicle_documents");
            vehicleSectionItems.add(arm);

            arm = new SectionItem();
            arm.setLabel(language.getDocuments_vehiclespecific_text());
            arm.setInternalItemType(FormularItemType.TEXTVIEWNOTE);
            vehicleSectionItems.add(arm);

        }   // end document sequence building


        // Clear layout
        this.contentLayout.removeAllViews();

        // Add form elements
        SequenceBaseModel sequenceBaseModel = this.viewModel.sequence;
        // A missing or empty sequence leaves the content layout empty.
        if (sequenceBaseModel != null && sequenceBaseModel.getItems() != null && sequenceBaseModel.getItems().size() > 0) {
            for (Item item : sequenceBaseModel.getItems()) {
                // add section header
                FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), this.provider.getSettings(), item);
                this.contentLayout.addView(sectionHeader);

                // An item with no section items still gets its header but no rows.
                if (item.getSectionItems() == null || item.getSectionItems().size() <= 0)
                    continue;
                for (final SectionItem formularItem: item.getSectionItems()) {
                    // Create the link & it's view
                    final FormularItemType formularItemType = formularItem.getInternalItemType();
                    // Created once and then reused, so the same formData object is handed to every
                    // link and is kept in the view model between resumes.
                    if (this.viewModel.formData == null) this.viewModel.formData = new JsonObject();

                    // This fragment is passed as the DialogListener; a null result from create
                    // means no view is added for that item.
                    View itemView = FormularLink.create(formularItemType, null, formularItem, this.viewModel.formData,
                            this, getContext(), getChildFragmentManager(),
                            provider.getSettings(), provider.getLanguage());

                    if (itemView != null) {
                        // Add the view to the layout
                        this.contentLayout.addView(itemView);
                    }   // end if view != null
                }   // end for all items
            }   // end for all sequence items
        }   // end adding form elements


    }   // end method onResume



    /**
     * The fragment's ui has been initialized
     *
     * @param view view
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get data passed to this fragment
        viewModel.title = getArguments() != null ? getArguments().getString("documents_title") : null;

        // Params are read only on a fresh start; after re-creation the view model still holds the
        // params read earlier.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.params = bundle.getParcelable("documents_params");
                // if documentsViewTitle is not empty, override default title from params
                viewModel.title = bundle.getString("documents_title");
            }
        }

        // Style system bars
        ActivityUtils.setSystemBarsColor(getActivity(), this.provider.getSettings().getColors().getColorsDocumentsView().getColorToolbarBackground());

        // Get toolbar's layout & color from theme
        this.toolbar.setColors(provider.getSettings().getColors().getColorsDocumentsView());

        // Apply styles to the toolbar
        ToolbarStyler.showSyncTitle(this.provider, this.toolbar);

        // Apply toolbar's title
        if (StringUtils.isEmpty(viewModel.title)) {
            // An empty title falls back to the title carried by params; with no params the toolbar
            // title is left as it is.
            if (viewModel.params != null) {
                setToolbarTitle(viewModel.params.getTitle());
            }
        } else {
            setToolbarTitle(viewModel.title);
        }

        // Change activity indicator progress color
        setIndicatorColor(ColorUtils.parseColor(this.provider.getSettings().getColors().getColorsDocumentsView().getColorActivityindicator()));

    }   // end method onViewCreated


    @Override
    public void onClick(View view) {

    }

    /**
     * These DialogListener callbacks take no action, so dismissals, saved items and confirmed
     * input cause no change in this fragment.
     */
    @Override
    public void onDismissed() {

    }

    @Override
    public void onItemSaved(FormularItemType formularItemType, String itemKey, String value, String label) {

    }

    @Override
    public void onInputConfirmed(String itemKey, FormularItemType formularItemType) {

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

    }

}
