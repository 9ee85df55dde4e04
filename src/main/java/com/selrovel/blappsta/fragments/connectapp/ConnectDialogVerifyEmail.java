/*
 * Shows a dialog that asks the user to confirm an email address, prefilled from the stored
 * profile. onCreateView gets the activity-scoped MainActivityViewModel, whose settings, language
 * strings and profile supply each label and color set in onViewCreated. A text watcher turns the
 * verify button on only while the input passes the email check. Verifying writes the mail into the
 * profile, serializes the profile asynchronously, and saves it through the backend with a sendmail
 * parameter. It then parses the returned profile back into the view model, stores a shown flag in
 * preferences and dismisses. The later button stores the same flag and dismisses at once.
 */
package com.selrovel.blappsta.fragments.connectapp;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.InputCheckUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.HashMap;
import java.util.Map;

/**
 * All of its views are populated from mainViewModel, which is only obtained when the host activity
 * is a MainActivity.
 */
public class ConnectDialogVerifyEmail extends DialogFragment {

    /**
     * Passed as the screen class when the screen view is logged in onResume.
     */
    public final String tag = getClass().getSimpleName();
    public static final int defaultFlag = 0;

    //-----------------------Views------------------------
    public ConstraintLayout loadingOverlay;

    public TextView laterTitle;
    public TextView laterButton;

    //-------------------- Root model --------------------
    public MainActivityViewModel mainViewModel;

    //-------------------------------------------------------
    // Life Cycle
    //-------------------------------------------------------

    //---------------------------------------
    // Android Lifecycle
    //---------------------------------------

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_connectverifyemail, container, false);

        if (getMainActivity() != null) {
            // Scoped to the activity, so the dialog works on the same MainActivityViewModel
            // instance, and the same profile object, as MainActivity and any fragment using that
            // owner.
            mainViewModel = new ViewModelProvider(getMainActivity()).get(MainActivityViewModel.class);
        }

        return rootView;
    }

    @Override
    public int getTheme() {
        // Overriding getTheme makes DialogFragment build its dialog with DialogTheme instead of
        // the default dialog theme.
        return R.style.DialogTheme;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getMainActivity() != null) {
            // Logged on every resume, so reopening the app while the dialog is visible logs the
            // screen again.
            getMainActivity().analytics.logScreenView("appCoupling-verifymail", tag);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingOverlay = view.findViewById(R.id.loading_overlay);
        ContentLoadingProgressBar activityIndicator = loadingOverlay.findViewById(R.id.loading_overlay_activityIndicator);
        // Only the progress indicator is tinted here; the overlay itself is made visible when
        // verification starts and hidden again by hideLoadingOverlay.
        activityIndicator.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorActivityindicator())));

        final TextView title = (TextView) view.findViewById(R.id.text_title);
        final CardView dialogBackground = (CardView) view.findViewById(R.id.dialog_background);
        final TextView verifyTitle = (TextView) view.findViewById(R.id.text_verify_title);
        final EditText emailInput = (EditText) view.findViewById(R.id.edit_verify_email);

        final TextView verifyButton = (TextView) view.findViewById(R.id.text_verify_button);
        laterTitle = (TextView) view.findViewById(R.id.text_bottom1);
        laterButton = (TextView) view.findViewById(R.id.text_bottom2);

        // Lets the explanation text scroll inside its own view when it is longer than the space
        // the layout gives it.
        verifyTitle.setMovementMethod(new ScrollingMovementMethod());

        title.setText(mainViewModel.getLanguage().getDialog_connect_title());
        verifyTitle.setText(mainViewModel.getLanguage().getDialog_connect_verifymail_text());
        emailInput.setHint(mainViewModel.getLanguage().getDialog_connect_verifymail_email_hint());
        verifyButton.setText(mainViewModel.getLanguage().getDialog_connect_verifymail_button());


        // Only a non-empty stored mail is filled in; otherwise the field stays empty and shows the
        // hint.
        if (!StringUtils.isEmpty(mainViewModel.getProfile().getMail())) {
            emailInput.setText(mainViewModel.getProfile().getMail());
        }

        laterTitle.setText(mainViewModel.getLanguage().getDialog_connect_later_title());
        laterButton.setText(mainViewModel.getLanguage().getDialog_connect_later_button());

        view.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorOverlayBackground()));
        dialogBackground.setCardBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogBackground()));
        title.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogTitle()));
        verifyTitle.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        emailInput.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        emailInput.setHintTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        // The button starts in the inactive style and disabled; only the text watcher below
        // switches it to active.
        styleVerifyButton(verifyButton, false);
        laterTitle.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorBottomText1()));
        laterButton.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorBottomText2()));


        // Enable the verify button only for a valid mail address
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

            @Override
            public void afterTextChanged(final Editable s) {
                // Re-evaluated after every edit. As soon as isValidEmail accepts the whole text,
                // the button becomes active and enabled, and any later edit that fails the check
                // turns it back off.
                styleVerifyButton(verifyButton, (InputCheckUtils.isValidEmail(s.toString())) );
            }
        });



        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The keyboard is hidden before the overlay appears so it does not cover the
                // loading state.
                KeyboardUtils.hideKeyboard(getActivity(), getView(), true);
                // The address is read once, before any asynchronous work, so edits made while
                // saving do not change what is sent.
                String mail = emailInput.getText().toString();

                // The whole save chain needs MainActivity for its Gson instance; the analytics
                // event below is guarded separately and is logged either way.
                if (getMainActivity() != null) {
                    if (loadingOverlay != null) {
                        loadingOverlay.setVisibility(View.VISIBLE);
                    }


                    // The mail is set on the shared profile before serializing, so the JSON sent
                    // to the backend carries the new address.
                    mainViewModel.getProfile().setMail(mail);

                    final Map<String, String> map = new HashMap<>();
                    // Passed to saveProfile as an extra parameter map next to the profile JSON.
                    map.put("sendmail", "true");

                    // Each step starts only from the previous step's callback: serialize the
                    // profile, save it to the backend, parse the response into a Profile, then
                    // update the UI.
                    new JsonUtils(getMainActivity().getGson()).toJsonObjectAsync(mainViewModel.getProfile(), new JsonCallback() {
                        @Override
                        public void onParsed(Object result) {
                            NH_Application.backendApi.saveProfile((JsonObject) result, null, map, new Callback() {
                                @Override
                                public void onSuccess(Object result, Boolean refreshReady) {
                                    JsonObject json = (JsonObject) result;

                                    // The response can arrive after the dialog has been dismissed
                                    // or detached; then getMainActivity would return null, so the
                                    // parse step is skipped.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    new JsonUtils(getMainActivity().getGson()).jsonObjectToObjectAsync(json, Profile.class, new JsonCallback() {
                                        @Override
                                        public void onParsed(Object result) {
                                            // The returned profile replaces the shared one before
                                            // the second isAdded check, so the view model is
                                            // updated even if the dialog has gone away meanwhile.
                                            mainViewModel.setProfile((Profile) result);
                                            if (!isAdded()) {
                                                return;
                                            }
                                            // The menu is refreshed and the activity switches its
                                            // view to the mail verification status item; the
                                            // overlay is hidden before the dialog closes.
                                            getMainActivity().refreshMenuItems();
                                            getMainActivity().setViewTypeItem(ItemType.MAILVERIFICATIONSTATUS);
                                            hideLoadingOverlay();
                                            // On the verify path the flag is written only after a
                                            // successful save and parse, whereas the later button
                                            // writes it straight away.
                                            NHSharedPreferences.putBoolean(getActivity(), "CONNECTDIALOG_WAS_SHOWN_KEY", true);
                                            dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onError(Callback.Error error, RootBaseModel lastResultSuccessful) {
                                    // On failure the overlay is hidden but the dialog stays open
                                    // and no flag is stored, so the user can edit the address and
                                    // try again.
                                    if (!isAdded()) {
                                        return;
                                    }

                                    hideLoadingOverlay();
                                }
                            });
                        }
                    });
                }
                // The verify event is logged on every tap, whatever the outcome of the save.
                if (getMainActivity() != null) {
                    getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_VERIFY);
                }
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                KeyboardUtils.hideKeyboard(getActivity(), getView(), true);
                // The flag is written before dismiss, while getActivity still returns the host.
                NHSharedPreferences.putBoolean(getActivity(), "CONNECTDIALOG_WAS_SHOWN_KEY", true);
                dismiss();
                if (getMainActivity() != null) {
                    getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_SETUPLATER);
                }
            }
        });

    }

    /**
     * Returns the host cast to MainActivity, or null when the fragment is detached or hosted
     * elsewhere, since instanceof is false for null and for other activity types.
     */
    public MainActivity getMainActivity() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * Does nothing when the overlay view was not found. Otherwise it hides the overlay and resets
     * its image to transparent at half alpha.
     */
    public void hideLoadingOverlay() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.GONE);

            ImageView imageView = loadingOverlay.findViewById(R.id.loading_overlay_imageView);
            imageView.setImageResource(android.R.color.transparent);

            imageView.setAlpha(0.5f);
        }
    }

    /**
     * Colors and enabled state switch together, so a disabled button always shows the inactive
     * colors. The colors are read from mainViewModel, which must already be set.
     */
    public void styleVerifyButton(TextView verifyButton, boolean active) {
        if (active) {
            verifyButton.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonBackground()));
            verifyButton.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonText()));
            verifyButton.setEnabled(true);
        } else {
            verifyButton.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonBackground_inactive()));
            verifyButton.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonText_inactive()));
            verifyButton.setEnabled(false);
        }
    }

}
