/*
 * Shows a booking form for one chosen video chat appointment slot and sends the booking.
 * onViewCreated reads a title and a VideoChatDelivery from the arguments and colours the toolbar,
 * background, gradient, list and button from the settings. On the first build it creates a
 * two-section sequence: name, date and time label rows, then a free-text note row. That sequence
 * becomes a JSON request body, and a separate JSON response body is prefilled from the profile and
 * delivery. FormularLink draws every row from both bodies, and the button sends the response
 * body's note, date and time with profile and channel identifiers to submitAppointment, whose
 * bookingResult is observed.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.models.VideoChatDelivery;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.VideoChatAppointmentViewModel;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SequenceBaseModel;

import java.util.ArrayList;

import app.ui.ToolbarStyler;

public class VideoChatAppointmentView extends MainActivityToolbarFragment implements DialogListener {

    /**
     * Created per fragment in onCreateView. It holds title, delivery, sequence and the request and
     * response bodies, so a re-created view reuses them instead of building the form again.
     */
    public VideoChatAppointmentViewModel viewModel;
    /**
     * Taken from the base class in onCreateView. It supplies the settings colours, the language
     * texts and the user profile used throughout this screen.
     */
    public MainActivityViewModel mainViewModel;

    /**
     * Filled in onViewCreated with one header per section, each followed by that section's rows.
     */
    public LinearLayout contentLayout;

    /**
     * Holds the runtime class name, which onResume sends as the screen name to analytics.
     */
    public final String screenName = this.getClass().getSimpleName();

    /**
     * Used as a size threshold, so a list is only walked when it has more than zero entries.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class has just run its onCreateView; its viewModel is kept here under a
        // separate name because this class's own viewModel field holds the appointment view model.
        mainViewModel = super.viewModel;
        View view = inflater.inflate(R.layout.videochatappointment_view, container, false);
        // The same string is sent to analytics in onResume and returned by getFragmentName.
        view.setTag("VideoChatAppointmentViewModel");
        setHasOptionsMenu(false);

        //init viewModel
        viewModel = new ViewModelProvider(this).get(VideoChatAppointmentViewModel.class);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("VideoChatAppointmentViewModel", screenName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read on a fresh start, or after re-creation when the view model has no
        // delivery; otherwise the title and delivery it kept are reused.
        if (savedInstanceState == null || viewModel.delivery == null) {
            final Bundle arguments = getArguments();
            if (arguments != null) {

                viewModel.title = arguments.getString("VideoChatView_title");

                // The delivery is only replaced when the arguments carry one, so a kept delivery
                // survives a bundle without this key.
                if (arguments.getParcelable("VideoChatView_params") != null) {
                    VideoChatDelivery delivery = arguments.getParcelable("VideoChatView_params");
                    viewModel.delivery = delivery;
                }
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentView().getColorToolbarBackground());

        //init toolbar
        this.toolbar.setColors(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentView());
        ToolbarStyler.showSyncTitle(mainViewModel, this.toolbar);

        //set texts
        if (StringUtils.isEmpty(viewModel.title)) {
            this.setToolbarTitle(mainViewModel.getLanguage().getVideoChat_appointment_title());
        } else {
            this.setToolbarTitle(viewModel.title);
        }

        this.setIndicatorColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentView().getColorActivityindicator()));
        view.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentView().getColorBackground()));

        //init gradient image
        ImageView iv_gradient = view.findViewById(R.id.gradient_view);
        // SRC_IN keeps the gradient image's alpha shape but paints it in the list background
        // colour.
        iv_gradient.setColorFilter(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentView().getColorListBackground()), android.graphics.PorterDuff.Mode.SRC_IN);

        //init linear layout
        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentView().getColorListBackground()));

        //init button
        final MaterialButton button = view.findViewById(R.id.button);
        button.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentView().getColorButtonBackground()));
        button.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentView().getColorButtonText()));
        button.setText(mainViewModel.getLanguage().getVideoChat_appointment_button());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyboardUtils.hideKeyboard(getMainActivity());

                showLoadingOverlay();

                // First name and surname are joined with a space and trimmed at submission. For
                // example, "Ann" and "" give "Ann " and are sent as "Ann".
                String username = mainViewModel.getProfile().getFirstname() + " " + mainViewModel.getProfile().getName();
                // Mail and mobile number are passed on only when StringUtils.isEmpty says they are
                // not empty; otherwise an empty string is sent.
                String email = (!StringUtils.isEmpty(mainViewModel.getProfile().getMail()) ? mainViewModel.getProfile().getMail() : "");
                String userPhone = (!StringUtils.isEmpty(mainViewModel.getProfile().getMobiltel()) ? mainViewModel.getProfile().getMobiltel() : "");
                // The prefill below puts only firstname, date and time into the response body, so
                // while it has no "note" key an empty message is sent.
                String message = (viewModel.responseBody.has("note") ? viewModel.responseBody.get("note").getAsString() : "");
                // The push token stored under "FCMPushtoken" is sent as the app notification
                // value.
                String appNotification = NHSharedPreferences.getString(getMainActivity(), "FCMPushtoken");
                String holdingID = viewModel.delivery.videoChat.getHoldingID();
                // The videoChat channel ID is passed as the instance ID argument.
                String instanceID = viewModel.delivery.videoChat.getChannelID();
                String widgetID = viewModel.delivery.videoChat.getWidgetID();
                String date = viewModel.responseBody.get("date").getAsString();
                String time = viewModel.responseBody.get("time").getAsString();

                // Argument order must match submitAppointment: token, the three IDs, trimmed name,
                // mail, phone, note, date, time.
                viewModel.submitAppointment(appNotification, holdingID, instanceID, widgetID, username.trim(), email, userPhone, message, date, time);
            }
        });

        // The LiveData is created only when missing, so one kept by the view model from before
        // re-creation is observed again rather than replaced.
        if (viewModel.bookingResult == null) {
            viewModel.bookingResult = new MutableLiveData<>();
        }

        // Observing with the view's lifecycle owner ends the observation when the view is
        // destroyed; each onViewCreated attaches a new observer.
        viewModel.bookingResult.observe(getViewLifecycleOwner(), new androidx.core.view.inputmethod.CallbackDispatcher(this, 20));

        // Hides any loading overlay still showing when the view is created.
        hideLoadingOverlay();

        // A null requestBody means the form has not been built. Without a profile it stays null,
        // so this block runs again on every view creation and resets the response body each time.
        if (viewModel.requestBody == null) {
            Language language = mainViewModel.getLanguage();

            // Without a profile no sequence is built and no rows are drawn, and the prefill below
            // uses an empty name.
            if (mainViewModel.getProfile() != null) {
                //create model

                //init list
                viewModel.sequence = new SequenceBaseModel();
                ArrayList<Item> itemList = new ArrayList<>();
                viewModel.sequence.setItems(itemList);

                //create data section
                Item prefSection = new Item();
                prefSection.setTitle(language.getVideoChat_appointment_sectiontitle_data());
                itemList.add(prefSection);
                ArrayList<SectionItem> sectionItemList = new ArrayList<>();
                prefSection.setSectionItems(sectionItemList);

                SectionItem dataName = new SectionItem();
                dataName.setLabel(language.getVideoChat_appointment_rowtitle_name());
                dataName.setInternalItemType(FormularItemType.SINGLELABEL);
                // Together with "date" and "time" below, this key matches a property the prefill
                // puts into the response body.
                dataName.setItemKey("firstname");
                sectionItemList.add(dataName);

                SectionItem dataDate = new SectionItem();
                dataDate.setLabel(language.getVideoChat_appointment_rowtitle_date());
                dataDate.setInternalItemType(FormularItemType.SINGLELABEL);
                dataDate.setItemKey("date");
                sectionItemList.add(dataDate);

                SectionItem dataTime = new SectionItem();
                dataTime.setLabel(language.getVideoChat_appointment_rowtitle_time());
                dataTime.setInternalItemType(FormularItemType.SINGLELABEL);
                dataTime.setItemKey("time");
                sectionItemList.add(dataTime);

                //create notes section
                Item notesSection = new Item();
                notesSection.setTitle(language.getVideoChat_appointment_sectiontitle_notes());
                itemList.add(notesSection);
                ArrayList<SectionItem> notesItemList = new ArrayList<>();
                notesSection.setSectionItems(notesItemList);

                SectionItem note = new SectionItem();
                note.setInternalItemType(FormularItemType.TEXTVIEW);
                // The button reads this same key from the response body as the message.
                note.setItemKey("note");
                note.setPlaceholder(language.getVideoChat_appointment_hint_notes());
                notesItemList.add(note);

                // json model
                JsonUtils jsonUtils = new JsonUtils();
                // The finished sequence, both sections included, is serialised with JsonUtils and
                // later passed to every FormularLink row as the request body.
                JsonObject requestBody = jsonUtils.toJsonObject(viewModel.sequence);
                viewModel.requestBody = requestBody;
            }

            //prefill name, date and time
            Profile profile = mainViewModel.getProfile();
            VideoChatDelivery delivery = viewModel.delivery;
            // A new object replaces any earlier response body, so earlier entries are dropped
            // whenever the form is rebuilt.
            viewModel.responseBody = new JsonObject();
            // With no profile the name is "". Unlike at submission, the joined name is stored
            // untrimmed.
            String fullName = profile != null ? profile.getFirstname() + " " + profile.getName() : "";
            viewModel.responseBody.addProperty("firstname", fullName);
            // Date and time are the display names that VideoChatAppointmentsView copied into the
            // delivery from the chosen slot.
            viewModel.responseBody.addProperty("date", delivery.date);
            viewModel.responseBody.addProperty("time", delivery.time);
        }

        // Starts from an empty container so headers and rows are only added once per build.
        contentLayout.removeAllViews();

        //create details
        if (viewModel.sequence != null && viewModel.sequence.getItems() != null && viewModel.sequence.getItems().size() > DEFAULT_INDEX) {

            for (Item item : viewModel.sequence.getItems()) {

                //add header
                FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), mainViewModel.getSettings(), item);
                contentLayout.addView(sectionHeader);

                if (item.getSectionItems() != null && item.getSectionItems().size() > DEFAULT_INDEX) {
                    for(SectionItem sectionItem : item.getSectionItems()) {

                        FormularItemType formularItemType = sectionItem.getInternalItemType();

                        // Each row gets its item type, both JSON bodies, this fragment as
                        // DialogListener, the child fragment manager, settings and language; a
                        // null result adds no view.
                        View formView = FormularLink.create(formularItemType, viewModel.requestBody, sectionItem, viewModel.responseBody, this, getContext(), getChildFragmentManager(), mainViewModel.getSettings(), mainViewModel.getLanguage());

                        if (formView != null) {
                            contentLayout.addView(formView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDismissed() {
        // Hides the soft keyboard whenever a dialog reports it was dismissed.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onInputConfirmed(String result, FormularItemType formularItemType) {

    }

    @Override
    public void onItemSaved(FormularItemType type, String databaseKey, String finalKey, String value) {

    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getFragmentName() {
        // Matches the view tag and the analytics name used above.
        return "VideoChatAppointmentViewModel";
    }
}
