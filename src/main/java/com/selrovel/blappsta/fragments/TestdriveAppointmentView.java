/*
 * Shows a test-drive appointment form that is built from a backend description and leads into the
 * appointment request steps. On view creation the fragment takes its colors from settings and its
 * item root and title from the arguments. It then either redraws a form already held by the view
 * model or starts a profile reload through TestdriveProfileCallback, which leads to the make/model
 * download and populateForm. Form cells share the view model's request body, and selections
 * reported to onItemSaved update dependent dropdowns. The next button passes that body to
 * TestdriveNextClickListener, whose callbacks read marke, model and location from it and call
 * getVehicleCustomProperties.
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
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularCellSingleChoice;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.TestdriveAppointmentViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.Item;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.SectionItem;

import java.util.HashMap;
import java.util.List;

import app.ui.ToolbarStyler;

/**
 * The fragment passes itself to FormularLink.create for every cell, so as a DialogListener it is
 * the object that receives onItemSaved, onInputConfirmed and onDismissed from the form.
 */
public class TestdriveAppointmentView extends MainActivityToolbarFragment implements DialogListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * Holds itemRoot, title, the loaded testdriveAppointment and the request body. It is scoped to
     * this fragment through ViewModelProvider(this), so it outlives a configuration change while
     * the fragment instance is recreated.
     */
    public TestdriveAppointmentViewModel viewModel;
    /**
     * The activity-level model copied from the base class in onCreateView. It supplies settings,
     * language and profile, and TestdriveProfileCallback writes the fresh profile into it.
     */
    public MainActivityViewModel dataStore;

    /**
     * Runtime simple class name, passed to analytics as the screen class in onResume.
     */
    public final String logTag = this.getClass().getSimpleName();

    public MaterialButton nextButton;
    /**
     * Receives one section header per item followed by that item's cells. onItemSaved looks up
     * cells in it by their item key tag.
     */
    public LinearLayout contentLayout;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base call comes before dataStore is copied from the inherited viewModel field on the
        // next line.
        super.onCreateView(inflater, container, savedInstanceState);
        dataStore = super.viewModel;

        final View view = inflater.inflate(R.layout.testdriveappointment_view, container, false);
        view.setTag("TestdriveAppointmentView");

        setHasOptionsMenu(false);

        //---------------------------------------------------------------
        // Init viewModel
        //---------------------------------------------------------------


        viewModel = new ViewModelProvider(this).get(TestdriveAppointmentViewModel.class);

        // The view model exists before onViewCreated runs, which reads and fills it.
        return view;
    }

    @Override
    public final boolean isToolbarVisible() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Screen views are logged only while the fragment is attached to the main activity.
        if (this.getMainActivity() != null) this.getMainActivity().analytics.logScreenView(getFragmentName(), logTag);
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    //---------------------------------------------------------------
    // Lifecycle
    //---------------------------------------------------------------

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read on a first creation or when the view model holds no item root;
        // otherwise the view model keeps the item root it already has.
        if (savedInstanceState == null || viewModel.itemRoot == null) {
            final Bundle args = this.getArguments();
            // Without arguments, itemRoot and title keep whatever the view model already holds,
            // which may be null.
            if (args!=null) {
                viewModel.itemRoot = args.getParcelable("testdriveAppointment_params");
                viewModel.title = args.getString("testdriveAppointment_title");
            }
        }
        // Every color on this screen comes from the vehicle-choice color set of the settings:
        // system bars, toolbar, indicator, background, list and button.
        ActivityUtils.setSystemBarsColor(this.getActivity(),dataStore.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorToolbarBackground());
        this.toolbar.setColors(dataStore.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice());
        ToolbarStyler.showSyncTitle(dataStore,this.toolbar);
        // The argument title wins. Otherwise the item root's title is used, and if neither exists
        // the toolbar title is left untouched.
        if (!StringUtils.isEmpty(viewModel.title)) {
            this.setToolbarTitle(viewModel.title);
        } else if (viewModel.itemRoot != null){
            this.setToolbarTitle(viewModel.itemRoot.getTitle());
        }
        this.setIndicatorColor(ColorUtils.parseColor(dataStore.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorActivityindicator()));

        view.setBackgroundColor(ColorUtils.parseColor(dataStore.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorBackground()));
        final ImageView gradient_view = view.findViewById(R.id.gradient_view);
        // SRC_IN keeps the gradient image's alpha but replaces its color with the screen
        // background, so the fade blends into the background.
        gradient_view.setColorFilter(ColorUtils.parseColor(dataStore.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorBackground()), PorterDuff.Mode.SRC_IN);

        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(dataStore.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorListBackground()));

        nextButton = view.findViewById(R.id.button);
        nextButton.setBackgroundColor(ColorUtils.parseColor(dataStore.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorButtonBackground()));
        nextButton.setTextColor(ColorUtils.parseColor(dataStore.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorButtonText()));
        nextButton.setText(dataStore.getLanguage().getServiceAppoinment_nextButton());
        nextButton.setOnClickListener(new TestdriveNextClickListener(this));
        
        
        // A null form means nothing has been loaded for this view model yet. After a configuration
        // change the kept form is redrawn without any network request.
        if (viewModel.testdriveAppointment == null) {
            Boolean noCache = true;
            
            // The overlay stays up through the profile and make/model requests and is hidden by
            // populateForm or by an error callback.
            showLoadingOverlay();
            NH_Application.backendApi.reloadProfile(noCache, new TestdriveProfileCallback(this));
        } else {
            populateForm();
        }
    }

    /**
     * Find the valid custom properties for the given make and model.
     *
     *
     * @param make value of the selected make
     * @param model value of the selected model
     * @return the custom properties of the model, completed with its label and value
     */
    public final JsonObject getVehicleCustomProperties(String make, String model) {
        // Looks in every item for the section item keyed "marke". Its sub array's
        // valuesObjectArray maps a make value to the list of model values. The first model whose
        // value equals model supplies the result: its custom properties plus "label" and "value".
        // For example, make A listing models B and C, asked for C, returns C's custom properties
        // with C's label and value added.
        if (viewModel.testdriveAppointment != null && viewModel.testdriveAppointment.getItems() != null && viewModel.testdriveAppointment.getItems().size() > 0) {

            for (Item item : viewModel.testdriveAppointment.getItems()) {
                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem : item.getSectionItems()) {
                        if (sectionItem.getItemKey().equals("marke")) {
                            // The map's values are taken to be lists of Value; a make missing from
                            // the map gives null and is skipped.
                            List<Value> vals = (List<Value>) sectionItem.getSubArrayObj().getValuesObjectArray().get(make);
                            if (vals != null) {
                                for (final Value val : vals) {
                                    if (val.getValue().equals(model)) {
                                        final JsonObject ret = val.getCustomProperties();
                                        ret.addProperty("label", val.getLabel());
                                        ret.addProperty("value", val.getValue());
                                        return ret;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // No matching model found: there is no value to take the custom properties from
        final JsonObject customProperties = new JsonObject();
        return customProperties;
    }

    /**
     * Hides the overlay and clears the layout before building, so calling it again replaces the
     * cells instead of adding copies. Each item adds its header, then one view per section item
     * chosen by internal item type. Every cell gets the view model's request body and this
     * fragment as its listener.
     */
    public final void populateForm() {
        hideLoadingOverlay();
        contentLayout.removeAllViews();

        View viewFromTag;
        if (viewModel.testdriveAppointment != null && viewModel.testdriveAppointment.getItems() != null && viewModel.testdriveAppointment.getItems().size() > 0) {

            //Iterate over all items
            for (Item item : viewModel.testdriveAppointment.getItems()) {
                FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(),dataStore.getSettings(),item);
                contentLayout.addView(sectionHeader);

                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem : item.getSectionItems()) {
                        viewFromTag = FormularLink.create(sectionItem.getInternalItemType(), null, sectionItem, viewModel.getRequestBody(), TestdriveAppointmentView.this, getContext(), getChildFragmentManager(), dataStore.getSettings(), dataStore.getLanguage());
                        // FormularLink.create may return null for a section item, and that item
                        // then gets no view.
                        if (viewFromTag != null) contentLayout.addView(viewFromTag);
                    }
                }
            }
        }
    }

    /**
     * queryKey names the cell that changed. Every section item whose selectDependent equals it
     * gets a new option list taken from its valuesObject, or from valuesObjectArray when the first
     * is empty, under the key queryValue. With exactly one option that option is stored in the
     * request body. With any other count, including zero, the profile's location id is stored if
     * it is among the options, and otherwise the old entry is removed. For example, three
     * locations whose second matches the profile store the second.
     */
    @Override
    public final void onItemSaved(FormularItemType type, String queryKey, String queryValue, String text) {
        //Select a value in a dropdown
        if (viewModel.testdriveAppointment != null && viewModel.testdriveAppointment.getItems() != null && viewModel.testdriveAppointment.getItems().size() > 0) {
            for (Item item : viewModel.testdriveAppointment.getItems()) {
                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem : item.getSectionItems()) {
                        if (sectionItem.getSelectDependent() != null && sectionItem.getSelectDependent().equals(queryKey)) {
                            //occurrence founded
                            HashMap<String, List<Value>> values = null;
                            if (sectionItem.getValuesObject() != null && sectionItem.getValuesObject().size() > 0)
                                values = sectionItem.getValuesObject();
                            else if (sectionItem.getValuesObjectArray() != null && sectionItem.getValuesObjectArray().size() > 0)
                                values = sectionItem.getValuesObjectArray();

                            if (values != null && values.containsKey(queryValue)) {
                                List<Value> oldValues = values.get(queryValue);
                                if (oldValues.size() != 1) {
                                    //Now check if the profile's location id is available in the list
                                    boolean found = false;
                                    for (final Value value : oldValues) {
                                        if (dataStore.getProfile().getLocationid() != null && dataStore.getProfile().getLocationid().equals(value.getValue())) {
                                            found = true;
                                            viewModel.getRequestBody().remove(sectionItem.getItemKey()); //clear old value
                                            viewModel.getRequestBody().addProperty(sectionItem.getItemKey(), value.getValue()); //lets cache it
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        viewModel.getRequestBody().remove(sectionItem.getItemKey());
                                    }

                                } else {
                                    viewModel.getRequestBody().remove(sectionItem.getItemKey());
                                    viewModel.getRequestBody().addProperty(sectionItem.getItemKey(), oldValues.get(0).getValue());
                                }
                                ((FormularCellSingleChoice) contentLayout.findViewWithTag(sectionItem.getItemKey())).setOverrideListData(oldValues);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onInputConfirmed(String queryKey, FormularItemType type) {
        //nothing to do here
    }

    @Override
    public final void onDismissed() {
        // Hides the keyboard that may still be open from a dialog input.
        KeyboardUtils.hideKeyboard(this.getActivity());
    }

    @Override
    public final String getFragmentName() {
        // Matches the view tag set in onCreateView and is passed to analytics in onResume.
        return "TestdriveAppointmentView";
    }

}
