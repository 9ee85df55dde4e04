/*
 * Fragment that drives loyalty-card registration. When its view is created it styles the toolbar
 * and background, shows the loading overlay and fetches the profile; SmartLoyaltyProfileCallback
 * checks the mail, then loadSmartLoyaltyData requests the card and handleStatusData either leaves,
 * shows a dialog or builds the register rows into contentLayout. Row events come back through the
 * SmartLoyaltyListener methods: the confirmation switch enables the buttons, and a button click
 * runs loadRequiredFields. That callback either reloads the card with the register flag or opens
 * the required-fields screen. Title, card data, switch state and register flag are kept in
 * registerViewModel, while profile, settings and language come from the inherited viewModel.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.customViews.smartLoyalty.SmartLoyaltyCellButton;
import com.selrovel.blappsta.utils.customViews.smartLoyalty.SmartLoyaltyCellTextWithSwitch;
import com.selrovel.blappsta.utils.customViews.smartLoyalty.SmartLoyaltyItemLink;
import com.selrovel.blappsta.utils.customViews.smartLoyalty.SmartLoyaltyListener;
import com.selrovel.blappsta.viewModels.SmartLoyaltyRegisterViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.SmartLoyaltyItemType;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyRegister;

import java.util.HashMap;

import app.ui.ToolbarStyler;

public class SmartLoyaltyRegisterView extends MainActivityToolbarFragment implements SmartLoyaltyListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Simple class name, logged with the screen name on each resume.
     */
    public final String className = getClass().getSimpleName();
    /**
     * Container that handleStatusData fills with register rows and onSwitchCheckedChanged scans.
     * It is assigned in onViewCreated, so both depend on the view having been created.
     */
    public LinearLayout contentLayout;

    /**
     * Screen-specific view model obtained in onCreateView from a provider scoped to this fragment.
     * It holds the title, the card data, the switch state and the register flag.
     */
    public SmartLoyaltyRegisterViewModel registerViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's onCreateView still runs, but the view returned is the layout inflated
        // on the next line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.smartloyalty_register_view, container, false);
        view.setTag("SmartLoyaltyRegisterView");

        setHasOptionsMenu(false);

        // Must be set here because onViewCreated reads the title from it right after; a provider
        // scoped to this fragment returns the same instance for as long as the fragment lives.
        registerViewModel = new ViewModelProvider(this).get(SmartLoyaltyRegisterViewModel.class);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // The screen view is logged on every resume, not only on the first creation.
            getMainActivity().analytics.logScreenView("SmartLoyaltyRegisterView", className);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is taken from the arguments only on a fresh start; on restore, whatever title
        // registerViewModel already holds is used.
        if (savedInstanceState == null) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                registerViewModel.title = arguments.getString("smartloyaltyregister_title");
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsSmartLoyaltyRegisterView().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsSmartLoyaltyRegisterView());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // An empty or absent title falls back to the language's default register title.
        if (!StringUtils.isEmpty(registerViewModel.title)) {
            this.setToolbarTitle(registerViewModel.title);
        } else {
            this.setToolbarTitle(viewModel.getLanguage().getSmartLoyaltyRegisterViewTitle());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsSmartLoyaltyRegisterView().getColorActivityindicator()));
        showLoadingOverlay();

        // Screen background, list background, toolbar and system bars all take their colours from
        // the register view's own colour set in the settings.
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsSmartLoyaltyRegisterView().getColorBackground()));
        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsSmartLoyaltyRegisterView().getColorListBackground()));

        // The overlay stays up through the profile fetch and the card request; the callbacks hide
        // it or leave the screen.
        showLoadingOverlay();
        // This fetch starts the whole chain: its callback checks the mail and then loads the card.
        NH_Application.backendApi.fetchProfile(true, new SmartLoyaltyProfileCallback(this));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * When a main activity is attached this goes home rather than back to the previous entry. The
     * cancel and close listeners of this flow call it, while a registered user leaves through
     * superNavigateBack instead.
     */
    @Override
    public void navigateBack() {
        if (getMainActivity() != null) {
            getMainActivity().popBackStackToHome();
        } else {
            super.navigateBack();
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getFragmentName() {
        return "SmartLoyaltyRegisterView";
    }


    /**
     * Shows the overlay and asks the backend which fields the loyalty card requires, keyed by the
     * profile ID converted to a string; SmartLoyaltyRequiredFieldsCallback then decides between
     * registering and the required-fields screen.
     */
    public final void loadRequiredFields() {
        showLoadingOverlay();
        NH_Application.backendApi.getLoyaltyRequiredFields(String.valueOf(viewModel.getProfile().getId()), new SmartLoyaltyRequiredFieldsCallback(this));
    }

    /**
     * Requests the loyalty card for the profile. The overlay is not shown here, so callers rely on
     * the one already visible.
     */
    public final void loadSmartLoyaltyData() {
        HashMap<String, String> parameters = new HashMap<>();
        // Before any register click the map stays empty; once SmartLoyaltyRequiredFieldsCallback
        // has set the flag, the request carries register=true.
        if (registerViewModel.registerRequested) {
            parameters.put("register", "true");
        }

        NH_Application.backendApi.getLoyaltyCard(String.valueOf(viewModel.getProfile().getId()), parameters, new Callback<SmartLoyaltyData>() {
            @Override
            public void onSuccess(SmartLoyaltyData result, Boolean responseFromCache) {
                // Detached fragments ignore the response, because handleStatusData touches views
                // and the context.
                if (isAdded()) {
                    handleStatusData(SmartLoyaltyRegisterView.this, result);
                }
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel errorModel) {
                if (!isAdded()) {
                    return;
                }
                // Any failure shows a generic error toast, hides the overlay and leaves the
                // screen.
                MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getErrorOccurred());
                hideLoadingOverlay();
                navigateBack();
            }
        });
    }

    /**
     * Stores the card data in the register view model and acts on the data's internal status. It
     * is static and works only through the fragment passed in, which the anonymous callback
     * supplies as the outer instance.
     */
    public static void handleStatusData(SmartLoyaltyRegisterView fragment, SmartLoyaltyData smartLoyaltyData) {
        fragment.registerViewModel.smartLoyaltyData = smartLoyaltyData;
        switch (smartLoyaltyData.getInternalStatus()) {
            case USER_REGISTERED:
                // A registered user leaves through the base class's navigation rather than this
                // class's jump to home; the overlay is not hidden in this branch.
                fragment.superNavigateBack();
                break;
            case USER_NOTREGISTERED:
                fragment.hideLoadingOverlay();
                View itemView;
                // Rows are cleared first, so loading the status again does not add the rows a
                // second time.
                fragment.contentLayout.removeAllViews();
                if (fragment.registerViewModel.smartLoyaltyData != null) {
                    // A null or empty register list leaves the content empty, with the overlay
                    // already hidden.
                    if (fragment.registerViewModel.smartLoyaltyData.getRegister() != null && fragment.registerViewModel.smartLoyaltyData.getRegister().size() > 0) {
                        for (SmartLoyaltyRegister item : fragment.registerViewModel.smartLoyaltyData.getRegister()) {
                            // The item's type picks the row view, and the fragment is passed in as
                            // the row listener; a null result adds nothing.
                            itemView = SmartLoyaltyItemLink.create(item.getInternalType(),
                                    item,
                                    fragment,
                                    fragment.getContext(),
                                    fragment.viewModel.getSettings());
                            if (itemView != null) {
                                fragment.contentLayout.addView(itemView);

                                // Restores the switch state kept in the view model. For example,
                                // when rows are rebuilt while enableItems is true, switches come
                                // back checked and buttons enabled; with false they keep the state
                                // they were created with.
                                if (fragment.registerViewModel.enableItems) {
                                    if (itemView instanceof SmartLoyaltyCellTextWithSwitch) {
                                        ((SmartLoyaltyCellTextWithSwitch) itemView).setSwitchChecked(true);
                                    }
                                    if (itemView instanceof SmartLoyaltyCellButton) {
                                        ((SmartLoyaltyCellButton) itemView).setButtonEnabled(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case USER_NOCUSTOMERNUMBER:

                // With no close message there is no dialog, and the screen is left at once.
                if (StringUtils.isEmpty(smartLoyaltyData.getAlertMessageClose())) {
                    fragment.navigateBack();
                    return;
                }

                // The dialog shows the server's close message, and its OK button navigates back
                // through the listener; the overlay is not hidden in this branch.
                MessageUtils.showOkDialog(fragment.getContext(),
                        null,
                        smartLoyaltyData.getAlertMessageClose(),
                        new SmartLoyaltyNoCustomerNumberCloseListener(fragment));
                return;
            // A status of UNKNOWN shows a fixed message from the language, with the overlay still
            // up; pressing OK leaves the screen.
            case UNKNOWN:
                MessageUtils.showOkDialog(fragment.getContext(),
                        null,
                        fragment.viewModel.getLanguage().getUnknownResponseFromSmartLoyalityServer(),
                        new SmartLoyaltyUnknownStatusCloseListener(fragment));
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Only the toolbar button is handled, and only by hiding the keyboard.
        if (view.getId() == R.id.toolbarButton) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }


    /**
     * Opens the link in the app's simple web view screen by wrapping the URL in a new ItemRoot;
     * nothing happens when no main activity is attached.
     */
    public final void openWebView(String url) {
        if (getMainActivity() != null) {
            ItemRoot item = new ItemRoot();
            item.setUrl(url);
            getMainActivity().switchToFragment(ItemType.SIMPLEWEBVIEW, null, item, null);
        }
    }

    // SmartLoyaltyListener

    /** The register button: checks the required fields, then registers. */
    @Override
    public void onClickItem(SmartLoyaltyItemType type, String value) {
        // The type and value are not used, so every item click lands in the same required-fields
        // check.
        loadRequiredFields();
    }

    @Override
    public void onClickWebLink(String link) {
        // Web links from the rows open inside the app through openWebView.
        openWebView(link);
    }

    /** The confirmation switch enables the register button. */
    @Override
    public void onSwitchCheckedChanged(SmartLoyaltyItemType type, boolean isChecked) {
        // Stored first, so rows rebuilt later by handleStatusData come back with the same state.
        registerViewModel.enableItems = isChecked;
        // Only button rows are toggled; the switch that fired already shows its new state.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            if (contentLayout.getChildAt(i) instanceof SmartLoyaltyCellButton) {
                ((SmartLoyaltyCellButton) contentLayout.getChildAt(i)).setButtonEnabled(isChecked);
            }
        }
    }

    // Base navigation, skipping this class's override
    private void superNavigateBack() {
        // Used only by handleStatusData for a registered user, so the base class decides where to
        // go.
        super.navigateBack();
    }

}
