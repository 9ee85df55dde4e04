/*
 * Shows the user's e-mail verification and connection status as a title, two texts, an image and
 * an action button, all colored from the app settings. onViewCreated styles the screen and renders
 * the status the view model already holds. It then reloads the profile from the backend, derives a
 * new status from it and renders again. The button's action depends on the same status: it either
 * resends the verification mail or opens a chat about a connection problem. viewModel.status
 * drives both updateStatusView and the click handler, so it must be set before each render.
 */
package com.selrovel.blappsta.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta.utils.BackgroundTaskListener;
import com.selrovel.blappsta.utils.Chat;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.viewModels.EMailVerificationStatusViewModel;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.AppJoinDmsStatus;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;

import org.jetbrains.annotations.NotNull;

import app.ui.ToolbarStyler;

public class EMailVerificationStatusView extends MainActivityToolbarFragment {

    /**
     * Passed as the second argument when the screen view is logged to analytics after the profile
     * reload.
     */
    public final String logTag = this.getClass().getSimpleName();

    /**
     * Scoped to this fragment; holds the optional title and the status that selects both the
     * rendered texts and the button action.
     */
    public EMailVerificationStatusViewModel viewModel;
    /**
     * Shared view model copied from the superclass in onCreateView; every later read of settings,
     * language texts and the profile goes through it.
     */
    public MainActivityViewModel app;

    /**
     * Assigned in onViewCreated, so updateStatusView only works once the view has been created.
     */
    public TextView titleText, topText, bottomText;
    public ImageView imageView;
    public Button actionButton;

    @Override
    public boolean isToolbarVisible() { return true; }

    @Override
    public void navigateBack() {
        if(getMainActivity() != null) {
            getMainActivity().fetchUserHash();
            getMainActivity().popBackStackToHome();
        }
    }

    @Override
    public String getFragmentName() {
        return "EmailStatusView";
    }

    // THIS IS THE TAG!
    private static final String TAG = "EmailStatusView";
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Captures the superclass's shared view model only after super.onCreateView has run.
        app = super.viewModel;

        final View myFragmentView = inflater.inflate(R.layout.emailverificationstatus_view, container, false);
        myFragmentView.setTag(TAG);
        setHasOptionsMenu(false);

        // ViewModelProvider(this) ties the view model to this fragment, so its status and title
        // survive configuration changes.
        viewModel = new ViewModelProvider(this).get(EMailVerificationStatusViewModel.class);

        return myFragmentView;
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Clears the title first, so a title kept from an earlier run cannot replace the default
        // when no argument is passed this time.
        viewModel.title = null;

        Bundle args = getArguments();
        if (args != null) {
            viewModel.title = args.getString("VerificationStatusView_title");
        }

        ActivityUtils.setSystemBarsColor(getActivity(), app.getSettings().getColors().getColorsEMailVerificationStatus().getColorToolbarBackground());

        toolbar.setColors(app.getSettings().getColors().getColorsEMailVerificationStatus());
        ToolbarStyler.showSyncTitle(app, toolbar);

        // A null or empty argument title falls back to the language's default status title.
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        } else {
            setToolbarTitle(app.getLanguage().getEmailVerificationStatus_Title());
        }
        setIndicatorColor(ColorUtils.parseColor(app.getSettings().getColors().getColorsEMailVerificationStatus().getColorActivityindicator()));
        // The overlay stays up until one of the profile reload callbacks below hides it.
        showLoadingOverlay();
        v.setBackgroundColor(ColorUtils.parseColor(app.getSettings().getColors().getColorsEMailVerificationStatus().getColorBackground()));

        titleText = v.findViewById(R.id.textView_Title);
        topText = v.findViewById(R.id.textView_toptext);
        imageView = v.findViewById(R.id.imageView);
        bottomText = v.findViewById(R.id.textView_bottomtext);
        actionButton = v.findViewById(R.id.button);

        titleText.setTextColor(ColorUtils.parseColor(app.getSettings().getColors().getColorsEMailVerificationStatus().getColorTitleText()));
        topText.setTextColor(ColorUtils.parseColor(app.getSettings().getColors().getColorsEMailVerificationStatus().getColorTopText()));
        imageView.setColorFilter(ColorUtils.parseColor(app.getSettings().getColors().getColorsEMailVerificationStatus().getColorImage()), PorterDuff.Mode.SRC_IN);
        bottomText.setTextColor(ColorUtils.parseColor(app.getSettings().getColors().getColorsEMailVerificationStatus().getColorBottomText()));
        actionButton.setTextColor(ColorUtils.parseColor(app.getSettings().getColors().getColorsEMailVerificationStatus().getColorButtonTitle()));
        actionButton.setBackgroundColor(ColorUtils.parseColor(app.getSettings().getColors().getColorsEMailVerificationStatus().getColorButtonBackground()));

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch(viewModel.status) {
                    // Shows the overlay, saves the profile and asks the backend to send the
                    // verification mail. On success it toasts and returns home; on error it hides
                    // the overlay, toasts the failure and keeps the screen.
                    case NOTVERIFIED:
                        showLoadingOverlay();
                        NH_Application.backendApi.saveProfileAndSendMail(app.getProfile(), new Callback<String>() {
                            @Override
                            public void onSuccess(@NotNull String greeting, Boolean success) {
                                // The callback can arrive after the fragment has been removed, and
                                // returning early avoids using a null context and detached views.
                                // In that case the overlay is left as it is.
                                if (!isAdded()) {
                                    return;
                                } else {
                                    MessageUtils.showLongToast(getContext(), app.getLanguage().getConnectYourAppSendEmailSuccess());
                                    navigateBack();
                                    hideLoadingOverlay();
                                }
                            }

                            @Override
                            public void onError(@NotNull Error failure, @Nullable RootBaseModel error) {
                                if (!isAdded()) {
                                    return;
                                } else {
                                    hideLoadingOverlay();
                                    MessageUtils.showLongToast(getContext(), app.getLanguage().getConnectYourAppSendEmailFailure());
                                }

                            }
                        });
                        break;

                    // Opens a chat only when AppConfig.trueValue holds, the activity exists and
                    // its chat button is shown; otherwise the tap does nothing. The chat uses the
                    // profile's location id and the default sync-failure text as its body.
                    case VERIFIED_NO_DMS:
                        // Open a chat about the connection problem.
                        if(AppConfig.trueValue && getMainActivity() != null && getMainActivity().chatButtonShown) {
                            final String locationId = app.getProfile().getLocationid();
                            String bodyText = app.getLanguage().getData_synchronization_failed_chattext_default();
                            InqueryChatType chatType = InqueryChatType.APPCONNECTINGPROBLEM;

                            Chat.openAppConnectingProblemChat(getMainActivity(), app.getSettings(), app.getProfile(), locationId, bodyText, new BackgroundTaskListener() {
                                @Override
                                public void onTaskCompleted() {

                                }
                            });
                        }
                        break;
                    // No action for these statuses; updateStatusView hides the button for each of
                    // them.
                    case VERIFIED:
                    case VERIFIED_WITH_DMS:
                    case UNKNOWN:
                }
            }
        });

        // Renders the status the view model already holds, so the screen is filled before the
        // reload answers.
        updateStatusView();
        showLoadingOverlay();
        NH_Application.backendApi.reloadProfile(true,
        new Callback<Profile>() {
            @Override
            public void onSuccess(@NotNull Profile profile, Boolean success) {
                if(!isAdded())
                {
                    return;
                }

                // Stores the reloaded profile in the shared view model before the status is
                // derived, because the checks below read it back through app.getProfile().
                app.setProfile(profile);
                if(getMainActivity() != null)
                    getMainActivity().refreshMenuItems();
                // The logged name carries the status from before this reload updates it. For
                // example, if NOTVERIFIED was held, the name is "EmailStatusView-NOTVERIFIED" even
                // when the new profile turns out to be verified.
                if(getMainActivity() != null)
                    getMainActivity().analytics.logScreenView("EmailStatusView-"+viewModel.status.name(), logTag);

                // With no mail address the status is left unchanged. A verified mail takes the
                // profile's internal DMS join status, and an unverified mail forces NOTVERIFIED.
                if(!StringUtils.isEmpty(app.getProfile().getMail()))
                {
                    if(ProfileTools.isMailVerified(app.getProfile()))
                    {
                        viewModel.status = app.getProfile().getInternalAppJoinDmsStatus();
                    }
                    else
                    {
                        viewModel.status = AppJoinDmsStatus.NOTVERIFIED;
                    }
                }
                updateStatusView();
                hideLoadingOverlay();
            }

            @Override
            public void onError(@NotNull Error failure, @Nullable RootBaseModel error) {
                if(!isAdded())
                {
                    return;
                }
                hideLoadingOverlay();
                // Only PROFILE_NOT_FOUND leads to the invalid-profile dialog; other errors just
                // remove the overlay and keep the current view.
                if(error != null && error.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND)
                {
                    if(getMainActivity() != null)
                        getMainActivity().showProfileInvalidDialog();
                }

            }
        });
    }

    /**
     * Maps each status to its language texts, image and button. Where no action exists, INVISIBLE
     * hides the button but keeps its layout space.
     */
    public void updateStatusView()
    {
        switch (viewModel.status)
        {
            case NOTVERIFIED:
                titleText.setText(app.getLanguage().getEmailVerificationStatus_notverified_title());
                topText.setText(app.getLanguage().getEmailVerificationStatus_notverified_toptext());
                bottomText.setText(app.getLanguage().getEmailVerificationStatus_notverified_bottomtext());
                // NOTVERIFIED and VERIFIED_NO_DMS share the pending image and are the only
                // statuses that show the button.
                imageView.setImageResource(R.drawable.emailstatuspending);
                actionButton.setText(app.getLanguage().getEmailVerificationStatus_notverified_buttontext());
                actionButton.setVisibility(View.VISIBLE);
                break;

            case VERIFIED_NO_DMS:
                titleText.setText(app.getLanguage().getEmailVerificationStatus_verifiedNoDMS_title());
                topText.setText(app.getLanguage().getEmailVerificationStatus_verifiedNoDMS_toptext());
                bottomText.setText(app.getLanguage().getEmailVerificationStatus_verifiedNoDMS_bottomtext());
                imageView.setImageResource(R.drawable.emailstatuspending);
                actionButton.setText(app.getLanguage().getEmailVerificationStatus_verifiedNoDMS_buttontext());
                actionButton.setVisibility(View.VISIBLE);
                break;

            case VERIFIED:
                titleText.setText(app.getLanguage().getEmailVerificationStatus_verified_title());
                topText.setText(app.getLanguage().getEmailVerificationStatus_verified_toptext());
                bottomText.setText(app.getLanguage().getEmailVerificationStatus_verified_bottomtext());
                imageView.setImageResource(R.drawable.emailstatusverified);
                actionButton.setVisibility(View.INVISIBLE);
                break;

            case VERIFIED_WITH_DMS:
                titleText.setText(app.getLanguage().getEmailVerificationStatus_verifiedWithDMS_title());
                topText.setText(app.getLanguage().getEmailVerificationStatus_verifiedWithDMS_toptext());
                bottomText.setText(app.getLanguage().getEmailVerificationStatus_verifiedWithDMS_bottomtext());
                imageView.setImageResource(R.drawable.emailstatusverified);
                actionButton.setVisibility(View.INVISIBLE);
                break;

            case UNKNOWN:
                titleText.setText(app.getLanguage().getEmailVerificationStatus_unknown_title());
                topText.setText(app.getLanguage().getEmailVerificationStatus_unknown_toptext());
                bottomText.setText(app.getLanguage().getEmailVerificationStatus_unknown_bottomtext());
                // A transparent color resource clears the image for UNKNOWN.
                imageView.setImageResource(android.R.color.transparent);
                actionButton.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Clicks are handled by the listener on actionButton, so this override stays empty.
     */
    @Override
    public void onClick(View v) {

    }
}
