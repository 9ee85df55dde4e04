/*
 * Shows an inquiry form that the backend builds for a request id, collects the user's answers, and
 * sends them as a pre-filled chat message. On a fresh start, onViewCreated copies the fragment
 * arguments into a fragment-scoped view model. It then styles the screen and checks the profile,
 * either reloading it first and running checkProfileBeforeSend, or calling fetchInquiry or
 * buildFormViews directly. buildFormViews turns the returned sections into cells that share the
 * view model's JSON body. onItemSaved updates dependent choices in that body and fills a headers
 * map of value-to-label pairs. The send button checks required keys and then builds the chat text
 * from the body and from labels mapped through headers.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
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
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.WebViewDelivery;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta.utils.BackgroundTaskListener;
import com.selrovel.blappsta.utils.Chat;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularCellSingleChoice;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.InqueryFormViewModel;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.Inquery;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.Item;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.ToolbarStyler;

/**
 * The fragment passes itself into FormularLink.create for every cell, and implements
 * DialogListener so it can receive those cells' saved choices and dialog events.
 */
public class InqueryFormView extends MainActivityToolbarFragment implements DialogListener {
    /**
     * Passed as the second argument of every screen-view log in onResume.
     */
    public final String logTag = this.getClass().getSimpleName();

    //Views
    public LinearLayout contentLayout;
    /**
     * Assigned only in onViewCreated, so buildFormViews, which sets its text, must not run before
     * the view exists.
     */
    public MaterialButton sendButton;

    //viewModel
    public InqueryFormViewModel viewModel;
    /**
     * Activity-level data such as settings, colors, language and profile. It is read from the
     * superclass field, because this class's own viewModel field hides that field.
     */
    public MainActivityViewModel appData;

    //constants
    public static final int placeholderValue = 0;

    @Override
    public String getFragmentName() {
        // Matches the tag set on the inflated root view in onCreateView.
        return "InqueryFormView";
    }

    //ToolbarMenu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    //Fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is discarded; this fragment inflates its own layout
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        appData = super.viewModel;
        View v = inflater.inflate(R.layout.inqueryform_view, container, false);
        v.setTag("InqueryFormView");

        setHasOptionsMenu(false);
        // Scoped to this fragment, so the view model survives recreation. That is why arguments
        // are read only when savedInstanceState is null, and why a kept inquiry is rebuilt without
        // another request.
        viewModel = new ViewModelProvider(this).get(InqueryFormViewModel.class);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // The screen name carries the chat type only when both a subject and a chat type are
            // known. For example, a TESTDRIVE chat type logs "InqueryFormView-TESTDRIVE". onResume
            // follows onViewCreated, so on a fresh start the subject already comes from the
            // arguments.
            if (!StringUtils.isEmpty(viewModel.subject) && viewModel.chatType != null){
                getMainActivity().analytics.logScreenView("InqueryFormView-"+viewModel.chatType.name(), logTag);
            }else {
                getMainActivity().analytics.logScreenView("InqueryFormView", logTag);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set only from the arguments, so it stays null on recreation, and the retained view model
        // value is used instead.
        String itemtype = null;

        //attach arguments
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.subject = bundle.getString("InqueryFormView_title");
                itemtype = bundle.getString("InqueryFormView_itemtype");

                if (bundle.getParcelable("InqueryFormView_params") != null) {
                    ItemRoot itemRoot = bundle.getParcelable("InqueryFormView_params");
                    viewModel.itemRoot = itemRoot;
                    // The item's extra request parameter becomes the message passed to sendInquiry
                    // in fetchInquiry.
                    viewModel.message = itemRoot.getExtraRequestParam();
                    // The email field holds a request id, not an address. Test drives use the
                    // TESTDRIVE chat type value as a string, and other items use the item id. The
                    // same string is sent as the first argument of sendInquiry and is parsed into
                    // a chat type below.
                    if (itemRoot.getInternalType() == ItemType.TESTDRIVE) {
                        viewModel.email = InqueryChatType.TESTDRIVE.value.toString();
                    } else {
                        viewModel.email = itemRoot.getId();
                    }
                }

                // This block runs after the item-root block, so when both argument sets are
                // present, the web client request id replaces the email set above.
                if (bundle.getParcelable("InqueryFormView_webclientparams") != null) {
                    WebViewDelivery tempDelivery = bundle.getParcelable("InqueryFormView_webclientparams");
                    viewModel.email = tempDelivery.requestId;
                    viewModel.formFields = tempDelivery.params;
                    // Copying every web parameter into the JSON body lets pre-filled values pass
                    // the required check and reach the chat text without the user touching a cell.
                    for (Map.Entry<String, String> entry : viewModel.formFields.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        viewModel.getJsonBody().addProperty(key, value);
                    }
                }

                try {
                    // For example, an email of "12" gives InqueryChatType.fromValue(12). A
                    // non-numeric or null email throws NumberFormatException, which is logged, and
                    // the chat type keeps its current value (null on a new view model).
                    int chatTypeInt = Integer.parseInt(viewModel.email);
                    viewModel.chatType = InqueryChatType.fromValue(chatTypeInt);
                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                }
            }
        }

        // A retained item type is kept when arguments were skipped. With a null itemtype, the
        // result is whatever ItemType.create returns for null.
        if (savedInstanceState == null || viewModel.itemType == null) {
            viewModel.itemType = ItemType.create(itemtype);
        }

        // The system bars take the toolbar background color of the inquiry form color set.
        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsInqueryForm().getColorToolbarBackground());

        // style Toolbar
        toolbar.setColors(appData.getSettings().getColors().getColorsInqueryForm());
        ToolbarStyler.showSyncTitle(appData, toolbar);

        // A subject from the arguments wins, and the item root title is the fallback.
        // buildFormViews later replaces this with the inquiry's own title when one is returned.
        if (!StringUtils.isEmpty(viewModel.subject)) {
            setToolbarTitle(viewModel.subject);
        } else if (viewModel.itemRoot != null) {
            setToolbarTitle(viewModel.itemRoot.getTitle());
        }

        //style IndicatorView
        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInqueryForm().getColorActivityindicator()));

        // style Background
        view.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInqueryForm().getColorBackground()));
        ImageView gradientImage = view.findViewById(R.id.gradient_view);
        // SRC_IN keeps the image's alpha but replaces its colors with the background color, so the
        // gradient fades into the background.
        gradientImage.setColorFilter(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInqueryForm().getColorBackground()), PorterDuff.Mode.SRC_IN);

        // style content list
        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInqueryForm().getColorListBackground()));

        // style Button
        sendButton = view.findViewById(R.id.button);
        sendButton.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInqueryForm().getColorButtonBackground()));
        sendButton.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInqueryForm().getColorButtonText()));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before validation, so the toast below is not covered.
                KeyboardUtils.hideKeyboard(getMainActivity());

                // check required fields, stop at the first missing one
                boolean valid = true;
                // A field counts as filled when its item key is present in the JSON body, whatever
                // the value, so an empty string passes. The labeled break ensures only the first
                // missing field is reported.
                if (viewModel.inquiry != null && viewModel.inquiry.getItems() != null && viewModel.inquiry.getItems().size() > 0) {

                    requiredCheck:
                    for (Item item : viewModel.inquiry.getItems()) {

                        if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {

                            for (SectionItem sectionItem : item.getSectionItems()) {

                                if (sectionItem.getInternalRequired() == IntToBoolean.YES) {

                                    if (!viewModel.getJsonBody().has(sectionItem.getItemKey())) {
                                        String message = appData.getLanguage().getInqueryformular_requiredfield();
                                        // For example, a template "Please fill in
                                        // #REQUIREDFIELDNAME#" with label "Phone" becomes "Please
                                        // fill in Phone".
                                        message = message.replace("#REQUIREDFIELDNAME#", sectionItem.getLabel());

                                        MessageUtils.showLongToast(getContext(), message);

                                        valid = false;
                                        break requiredCheck;
                                    }
                                }
                            }
                        }
                    }
                }

                if (valid) {
                    if (getMainActivity()!= null) {
                        // The test-drive event is logged as soon as validation passes, before the
                        // chat is opened and whether or not the send succeeds.
                        if (viewModel.chatType == InqueryChatType.TESTDRIVE) {
                            getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.TESTDRIVE_START);
                        }
                    }

                    if (AppConfig.trueValue) {
                        // After validation, nothing is sent unless the activity reports its chat
                        // button as shown.
                        if (getMainActivity() != null && getMainActivity().chatButtonShown) {
                            String recipient = getLocation();
                            // The subject falls back to the raw "model" value, not its mapped
                            // label, and then to an empty string.
                            String subject = getMobileId();

                            boolean isEmpty = StringUtils.isEmpty(subject);
                            if (isEmpty) {
                                if (viewModel.getJsonBody().get("model") != null) {
                                    subject = viewModel.getJsonBody().get("model").getAsString();
                                } else {
                                    subject = "";
                                }
                            }

                            // A missing chat type is sent as UNKNOWN, so the chat helpers always
                            // receive a non-null type.
                            InqueryChatType chatType = viewModel.chatType != null ? viewModel.chatType : InqueryChatType.UNKNOWN;

                            String date = "";
                            // "date" is preferred over "checkInDate"; whichever is present is
                            // passed through DateFormatter before it goes into the text.
                            if (viewModel.getJsonBody().get("date") != null) {
                                date = viewModel.getJsonBody().get("date").getAsString();
                                date = DateFormatter.formatDateString(getContext(), date);
                            } else if (viewModel.getJsonBody().get("checkInDate") != null) {
                                date = viewModel.getJsonBody().get("checkInDate").getAsString();
                                date = DateFormatter.formatDateString(getContext(), date);
                            }

                            String time = "";
                            if (viewModel.getJsonBody().get("time") != null) {
                                time = viewModel.getJsonBody().get("time").getAsString();
                            }
                            // The location value is a key into the headers map, which onItemSaved
                            // fills with value-to-label pairs, so the text shows the label. An
                            // unmapped location gives an empty string.
                            String locationLabel = getMappedValue(getLocation());
                            String message = "";
                            if (viewModel.getJsonBody().get("note") != null) {
                                message = viewModel.getJsonBody().get("note").getAsString();
                            }

                            String licencePlate = "";
                            if (viewModel.getJsonBody().get("licenceplate") != null) {
                                licencePlate = viewModel.getJsonBody().get("licenceplate").getAsString();
                            }

                            String brand = "";
                            if (viewModel.getJsonBody().get("marke") != null) {
                                brand = viewModel.getJsonBody().get("marke").getAsString();
                                // Brand, model and check-in preference are also turned from stored
                                // values into their labels through headers.
                                brand = getMappedValue(brand);
                            }

                            String vehicleModel = "";
                            if (viewModel.getJsonBody().get("model") != null) {
                                vehicleModel = viewModel.getJsonBody().get("model").getAsString();
                                vehicleModel = getMappedValue(vehicleModel);
                            }

                            // Unlike the subject above, this has no fallback, so it is empty when
                            // "mobileid" is absent.
                            String vehicleId = getMobileId();

                            String checkInTimePreference = "";
                            if (viewModel.getJsonBody().get("checkInTimePreference") != null) {
                                checkInTimePreference = viewModel.getJsonBody().get("checkInTimePreference").getAsString();
                                checkInTimePreference = getMappedValue(checkInTimePreference);
                            }

                            String title = "";
                            // For vehicle items, the title is the label of the first section item
                            // named "name" that has a value. Other item types use the subject,
                            // which is the inquiry title after a fetch.
                            if (viewModel.itemType == ItemType.VEHICLE) {
                                if (viewModel.inquiry != null && viewModel.inquiry.getItems() != null && viewModel.inquiry.getItems().size() > 0) {

                                    titleSearch:
                                    for (Item item : viewModel.inquiry.getItems()) {

                                        if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {

                                            for (SectionItem sectionItem : item.getSectionItems()) {

                                                if (sectionItem.getName().equals("name")) {
                                                    if (sectionItem.getValue() != null) {
                                                        title = sectionItem.getLabel();
                                                        break titleSearch;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                title = viewModel.subject;
                            }

                            // send pre-filled inquiry to Chat
                            String text = Chat.buildInquiryText(getMainActivity(),chatType, date, time, locationLabel, message, title, vehicleId, checkInTimePreference, "", licencePlate, brand, vehicleModel);

                            // Once the message is sent, non-vehicle inquiries open the chat screen
                            // and vehicle inquiries go back. If the activity is gone for a
                            // non-vehicle inquiry, nothing happens.
                            Chat.openChatWithAutomaticSend(getMainActivity(), appData.getSettings(), appData.getProfile(), recipient, subject, chatType, text,
                                    new BackgroundTaskListener() {
                                        @Override
                                        public void onTaskCompleted() {
                                            if (getMainActivity() != null && viewModel.itemType != ItemType.VEHICLE) {
                                                getMainActivity().openChat();
                                            } else if (viewModel.itemType == ItemType.VEHICLE) {
                                                navigateBack();
                                            }
                                        }
                                    });

                        }
                    }
                }
            }
        });

        // A missing first name, missing last name or unverified mail forces a profile reload
        // before the form loads. Otherwise the form is fetched, or rebuilt from an inquiry kept
        // across recreation.
        if (StringUtils.isEmpty(appData.getProfile().getFirstname()) ||
                StringUtils.isEmpty(appData.getProfile().getName()) ||
                !ProfileTools.isMailVerified(appData.getProfile())) {

            boolean doRefresh = true;

            // The success path here does not hide the overlay; buildFormViews hides it once
            // fetchInquiry returns.
            showLoadingOverlay();
            NH_Application.backendApi.reloadProfile(doRefresh, new Callback() {
                @Override
                public void onSuccess(Object result, Boolean refresh) {
                    Profile response = (Profile) result;
                    // The callback can arrive after the fragment is detached. In that case it
                    // returns before touching the context or the activity.
                    if (!isAdded()) return;

                    // The fresh profile is stored first, so checkProfileBeforeSend checks the
                    // reloaded data.
                    appData.setProfile(response);

                    if (getMainActivity() != null) {
                        // The sync-blocked dialog's button only navigates back.
                        // checkProfileBeforeSend runs right after it is shown, without waiting for
                        // it.
                        getMainActivity().showSyncBlockedDialog(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                navigateBack();
                            }
                        });
                    }

                    checkProfileBeforeSend(InqueryFormView.this);
                }

                @Override
                public void onError(Error error, RootBaseModel rootBaseModel) {
                    if (!isAdded()) return;

                    // On failure, the profile check still runs, using the profile stored before
                    // the reload.
                    checkProfileBeforeSend(InqueryFormView.this);

                    hideLoadingOverlay();
                    // Only a PROFILE_NOT_FOUND status adds the invalid-profile dialog; other
                    // errors just run the check and hide the overlay.
                    if (rootBaseModel != null && rootBaseModel.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND) {
                        if (getMainActivity() != null) {
                            getMainActivity().showProfileInvalidDialog();
                        }
                    }
                }
            });
        } else {
            if (viewModel.inquiry == null) {
                // fetch
                fetchInquiry(true);
            } else {
                // build
                buildFormViews();
            }
        }
    }

    //Internal
    public static void checkProfileBeforeSend(InqueryFormView view) {

        // REQUEST_FOR_VEHICLE needs a first and last name plus at least one of mail, phone or
        // mobile. Other chat types need mail, first and last name, and a verified mail. For
        // example, a vehicle request with both names and only a mobile number skips all three
        // dialogs and reaches fetchInquiry. Each dialog either opens the profile screen or goes
        // back, so the form is fetched only when every check passes.
        if ((StringUtils.isEmpty(view.appData.getProfile().getFirstname()) ||
                StringUtils.isEmpty(view.appData.getProfile().getName()) ||
                (StringUtils.isEmpty(view.appData.getProfile().getMail()) &&
                        StringUtils.isEmpty(view.appData.getProfile().getTel()) &&
                        StringUtils.isEmpty(view.appData.getProfile().getMobiltel()))) &&
                view.viewModel.chatType == InqueryChatType.REQUEST_FOR_VEHICLE) {

            MessageUtils.showTwoButtonDialog(view.getContext(), null, view.appData.getLanguage().getAlert_UserNameAndEmailOrTelefonMissing(), view.appData.getLanguage().getAlertUserNameAndEmailMissing_ok(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (view.getMainActivity() != null) {
                        // The confirm button leaves the form for the profile screen, where the
                        // missing data can be entered.
                        view.getMainActivity().switchToFragment(ItemType.MYPROFILE, null, null, null);
                    }
                }
            }, view.appData.getLanguage().getAlertUserNameAndEmailMissing_cancel(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    view.navigateBack();
                }
            });
        } else if ((StringUtils.isEmpty(view.appData.getProfile().getMail()) ||
                StringUtils.isEmpty(view.appData.getProfile().getFirstname()) ||
                StringUtils.isEmpty(view.appData.getProfile().getName())) &&
                view.viewModel.chatType != InqueryChatType.REQUEST_FOR_VEHICLE) {
            // mail missing
            MessageUtils.showTwoButtonDialog(view.getContext(), null, view.appData.getLanguage().getAlertUserNameAndEmailMissing(), view.appData.getLanguage().getAlertUserNameAndEmailMissing_ok(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (view.getMainActivity() != null) {
                        view.getMainActivity().switchToFragment(ItemType.MYPROFILE, null, null, null);
                    }
                }
            }, view.appData.getLanguage().getAlertUserNameAndEmailMissing_cancel(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    view.navigateBack();
                }
            });

        } else if (!ProfileTools.isMailVerified(view.appData.getProfile()) && view.viewModel.chatType != InqueryChatType.REQUEST_FOR_VEHICLE) {
            // mail not verified
            MessageUtils.showTwoButtonDialog(view.getContext(), null, view.appData.getLanguage().getVerificationMailV2Needed(), view.appData.getLanguage().getVerificationMailV2SendButton(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // send verification email
                            view.showLoadingOverlay();
                            // Whether the mail send succeeds or fails, a toast is shown and the
                            // fragment goes back, so the form is not loaded in this session.
                            NH_Application.backendApi.saveProfileAndSendMail(view.appData.getProfile(), new Callback() {

                                @Override
                                public void onSuccess(Object result, Boolean refresh) {
                                    String response = (String) result;
                                    if (!view.isAdded()) return;

                                    MessageUtils.showLongToast(view.getContext(), view.appData.getLanguage().getConnectYourAppSendEmailSuccess());
                                    view.navigateBack();
                                    view.hideLoadingOverlay();
                                }

                                @Override
                                public void onError(Error error, RootBaseModel rootBaseModel) {
                                    if (!view.isAdded()) return;

                                    MessageUtils.showLongToast(view.getContext(), view.appData.getLanguage().getConnectYourAppSendEmailFailure());
                                    view.navigateBack();
                                    view.hideLoadingOverlay();
                                }
                            });
                        }
                    }, view.appData.getLanguage().getVerificationMailV2Needed_cancel(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            view.navigateBack();
                        }
                    });
        } else {
            view.fetchInquiry(true);
        }

    }

    public void fetchInquiry(Boolean refresh) {
        showLoadingOverlay();
        // With no web client parameters, formFields is still null here. The empty map means
        // sendInquiry always receives a map.
        if (viewModel.formFields == null) {
            viewModel.formFields = new HashMap<>();
        }
        // The request id, the profile id as a string, the message and the form fields go to the
        // backend. The returned Inquery supplies the title, the send button text and the sections.
        NH_Application.backendApi.sendInquiry(viewModel.email, appData.getProfile().getId().toString(), viewModel.message, viewModel.formFields, new Callback() {
            @Override
            public void onSuccess(Object result, Boolean refresh) {
                Inquery response = (Inquery) result;
                if (!isAdded()) return;

                viewModel.inquiry = response;
                viewModel.subject = viewModel.inquiry.getTitle();
                // itemId holds the send button's label, not an id; buildFormViews uses it as the
                // button text.
                viewModel.itemId = viewModel.inquiry.getSendButton();
                buildFormViews();
            }

            @Override
            public void onError(Error error, RootBaseModel rootBaseModel) {
                if (!isAdded()) return;

                // On failure the form cannot be shown, so the fragment goes back and then hides
                // the overlay that was shown above.
                navigateBack();
                hideLoadingOverlay();
            }
        });
    }

    /**
     * Rebuilds the whole list from viewModel.inquiry, adding each section header followed by its
     * cells. The list is cleared first, so repeated calls, for example after recreation, do not
     * duplicate views. Cells for which FormularLink.create returns null are skipped.
     */
    public void buildFormViews() {
        // This closes the overlay shown by fetchInquiry or by the profile reload.
        hideLoadingOverlay();

        // title
        if (!StringUtils.isEmpty(viewModel.subject)) {
            setToolbarTitle(viewModel.subject);
        }
        // sendButton
        if (!StringUtils.isEmpty(viewModel.itemId)) {
            // A blank send-button text from the inquiry keeps the button's layout text.
            sendButton.setText(viewModel.itemId);
        }

        // items
        contentLayout.removeAllViews();

        if (viewModel.inquiry != null && viewModel.inquiry.getItems() != null && viewModel.inquiry.getItems().size() > 0) {

            for (Item item : viewModel.inquiry.getItems()) {
                // SectionHeader
                FormularSectionHeader headerView = new FormularSectionHeader(getContext(), appData.getSettings(), item);
                contentLayout.addView(headerView);

                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {

                    for (SectionItem sectionItem : item.getSectionItems()) {
                        // SectionItems
                        View itemView = FormularLink.create(sectionItem.getInternalItemType(), null, sectionItem, viewModel.getJsonBody(), this, getContext(), getChildFragmentManager(), appData.getSettings(), appData.getLanguage());

                        if (itemView != null) {
                            contentLayout.addView(itemView);
                        }
                    }
                }
            }
        }
    }

    //Dialog interface
    @Override
    public void onDismissed() {
        // A dismissed dialog can leave the keyboard open, so it is hidden here.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onInputConfirmed(String input, FormularItemType displayAsType) {

    }

    @Override
    public void onItemSaved(FormularItemType formularItemType, String dependentMapKey, String dependentMapRowId, String userText) {
        // update the items whose selectdependent matches the saved key
        if (viewModel.inquiry != null && viewModel.inquiry.getItems() != null && viewModel.inquiry.getItems().size() > 0) {

            for (Item item : viewModel.inquiry.getItems()) {

                if (item.getSectionItems() == null || item.getSectionItems().size() <= 0) {
                    continue;
                }

                for (SectionItem sectionItem : item.getSectionItems()) {

                    if (sectionItem.getSelectDependent() != null && sectionItem.getSelectDependent().equals(dependentMapKey)) {
                        HashMap<String, List<Value>> values = null;

                        if (sectionItem.getValuesObject() != null && sectionItem.getValuesObject().size() > 0) {
                            // has mapping
                            values = sectionItem.getValuesObject();
                        } else if (sectionItem.getValuesObjectArray() != null && sectionItem.getValuesObjectArray().size() > 0) {
                            // has no mapping, but use values
                            values = sectionItem.getValuesObjectArray();
                        }

                        // When the chosen row has no entry, this item keeps its current body value
                        // and list.
                        if (values == null || !values.containsKey(dependentMapRowId)) {
                            continue;
                        }

                        List<Value> valueList = values.get(dependentMapRowId);

                        boolean foundIt = false;

                        if (valueList.size() == 1) {
                            // set location
                            viewModel.getJsonBody().remove(sectionItem.getItemKey());
                            viewModel.getJsonBody().addProperty(sectionItem.getItemKey(), valueList.get(0).getValue());
                            viewModel.getHeaders().put(valueList.get(0).getValue(), valueList.get(0).getLabel());
                        } else {

                            // check if it is the right location
                            for (Value value : valueList) {
                                // A profile without a location id matches no entry.
                                if (appData.getProfile().getLocationid() != null && appData.getProfile().getLocationid().equals(value.getValue())) {
                                    viewModel.getJsonBody().remove(sectionItem.getItemKey());
                                    viewModel.getJsonBody().addProperty(sectionItem.getItemKey(), value.getValue());
                                    viewModel.getHeaders().put(value.getValue(), value.getLabel());
                                    foundIt = true;
                                    break;
                                }
                            }
                            if (!foundIt) {
                                viewModel.getJsonBody().remove(sectionItem.getItemKey());
                            }
                        }
                        // set array
                        FormularCellSingleChoice view = contentLayout.findViewWithTag(sectionItem.getItemKey());
                        view.setOverrideListData(valueList);
                    }
                }
            }
        }

        // This maps the row id to the user's text, so getMappedValue can turn a saved row id back
        // into what the user chose.
        if (userText != null) {
            // add to headers value-key pair
            viewModel.getHeaders().put(dependentMapRowId, userText);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No extra state is saved; the form's state lives in the fragment-scoped view model.
        super.onSaveInstanceState(outState);
    }

    //helpers
    public String getLocation(){
        String recipient = "";
        // "location" is preferred over "locationID", and the result is an empty string when
        // neither is present. The value serves both as the chat recipient and as a headers key for
        // its label.
        if (viewModel.getJsonBody().get("location") != null) {
            recipient = viewModel.getJsonBody().get("location").getAsString();
        } else if (viewModel.getJsonBody().get("locationID") != null) {
            recipient = viewModel.getJsonBody().get("locationID").getAsString();
        }
        return recipient;
    }
    public String getMobileId(){
        String subject = "";
        // The result is the raw "mobileid" value, or an empty string when the key is absent.
        if (viewModel.getJsonBody().get("mobileid") != null) {
            subject = viewModel.getJsonBody().get("mobileid").getAsString();
        }
        return subject;
    }

    public String getMappedValue(String customerKey) {
            // The result is never null, which keeps every chat-text argument non-null. An unknown
            // key, or a null key, gives an empty string.
            String mappedValue = viewModel.getHeaders().get(customerKey);
            if (mappedValue == null) {
                mappedValue = "";
            }
        return mappedValue;
    }
}
