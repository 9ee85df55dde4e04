/*
 * Runs a multi-step dialog that links the app user to a customer account, showing one of six
 * content containers at a time through setViewType and keeping the current step in viewType. The
 * user either declines and has a verification mail sent, or enters an email or customer number
 * that the backend checks for an invitation. From there the user types a six-character code, scans
 * a QR code carrying login and code, requests a new code, or falls back to an account-linking
 * chat. onCreateView must obtain the shared MainActivityViewModel before onViewCreated wires the
 * views, because almost every step reads texts, colors and the profile from it. Successful flows
 * end in markShown.
 */
package com.selrovel.blappsta.fragments.connectapp;

import static com.selrovel.blappsta.fragments.connectapp.ConnectDialogViewType.*;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.InputCheckUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.activitys.QRCodeActivity;
import com.selrovel.blappsta.utils.Chat;
import com.selrovel.blappsta.utils.PlayServices;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.InvitationType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.HashMap;
import java.util.Map;

import listeners.FocusChangeListener;
import app.ui.ToolbarStyler;

/**
 * The view fields are filled in onViewCreated, and setViewType, showCodeLogin and the code-field
 * watchers read them, so those methods may only run after it.
 */
public class ConnectDialog extends DialogFragment {

	/**
	 * Taken from the hosting MainActivity's ViewModelProvider in onCreateView, so profile,
	 * language and settings are the ones the activity sees. onViewCreated reads it directly, so
	 * the dialog has to be hosted by a MainActivity.
	 */
	public MainActivityViewModel viewModel;

	public ConstraintLayout loadingOverlay;

	public ImageView backButton;

	public ConstraintLayout customerChoiceContainer;
	/**
	 * Footer texts whose wording setViewType changes per step; a tap on bottomText2 means "set up
	 * later" in the entry steps and "code lost" in CODELOGIN.
	 */
	public TextView bottomText1;
	public TextView bottomText2;

	public ConstraintLayout noCustomerContainer;
	public TextView noCustomerButton;
	public ConstraintLayout customerContainer;
	public TextView customerButton;
	public TextView customerErrorMessage;

	public ConstraintLayout accountLinkingContainer;
	public TextView accountLinkingButton;

	public ConstraintLayout customerCodeContainer;
	public TextView customerCodeEmail;
	public TextView customerCodeButton;
	/**
	 * After the watcher in setupCodeInput trims input, each of the six code fields holds at most
	 * one character; customerCodeButton joins them in order from 1 to 6.
	 */
	public EditText codeInput1;
	public EditText codeInput2;
	public EditText codeInput3;
	public EditText codeInput4;
	public EditText codeInput5;
	public EditText codeInput6;

	public ConstraintLayout newCodeRequestContainer;
	/**
	 * Filled from the customer email field when the user leaves CODELOGIN through bottomText2, and
	 * used as the address passed to resendCode.
	 */
	public TextView newCodeRequestEmail;
	public TextView newCodeRequestButton;
	public TextView newCodeRequestErrorMessage;

	/**
	 * Current step. It is null until the first setViewType call in onViewCreated, so that first
	 * call always logs a screen view. The back button, customerButton and bottomText2 all branch
	 * on it.
	 */
	public ConnectDialogViewType viewType;

	/**
	 * Simple class name sent along with every screen-view event.
	 */
	public final String tag = this.getClass().getSimpleName();

// ===========================================================================//
// == Override/Implement
// ===========================================================================//

    @Override
    public final int getTheme() {
        // Applies the app's DialogTheme style to the dialog window.
        return R.style.DialogTheme;
    }

	   @Override
	    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        if (resultCode == Activity.RESULT_OK) {
	            if (requestCode == 8888) {
	                if (data != null) {
	                    final Barcode barcode = data.getParcelableExtra("key_captured_barcode");
	                    if (barcode != null) {
	                        final Barcode.UrlBookmark urlbookmark = barcode.url;
	                        if (urlbookmark != null) {
	                            if (urlbookmark.url != null) {
	                                // Example: for a URL whose query is login=4711&code=ABC123,
	                                // login becomes "4711" and code becomes "ABC123". If either
	                                // one is empty, the invalid-code toast and its event follow
	                                // instead.
	                                final Uri uri = Uri.parse(urlbookmark.url);
	                                final String login = uri.getQueryParameter("login");
	                                final String code = uri.getQueryParameter("code");
	                                if (!StringUtils.isEmpty(login) && !StringUtils.isEmpty(code)) {
	                                    // The placeholders ##LOGIN## and ##LOGIN_CODE## in the
	                                    // language text are replaced, so the confirmation names
	                                    // the scanned account and code.
	                                    final String message = viewModel.getLanguage().getDialog_connect_scanlogin_text().replace("##LOGIN##", login).replace("##LOGIN_CODE##", code);
	                                    MessageUtils.showTwoButtonDialog(getContext(), "", message, viewModel.getLanguage().getDialog_connect_scanlogin_login(), (dialog, which) -> {
	                                        // The code is passed first and the scanned login
	                                        // second, matching loginCustomer's (code, input)
	                                        // order. loginCustomer then decides whether the login
	                                        // is sent as a mail or as a customer ID.
	                                        loginCustomer(code, login);
                                            if (getMainActivity() != null) {
                                                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_SCAN_LOGIN);
                                            }
	                                    }, viewModel.getLanguage().getDialog_connect_scanlogin_cancel(), (dialog, which) -> {
	                                        // Cancel only closes the confirmation; the connect
	                                        // dialog stays on its current step.
	                                        dialog.dismiss();
                                            if (getMainActivity() != null) {
                                                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_SCAN_CANCEL);
                                            }
	                                    });
	                                } else {
	                                    MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getDialog_connect_scan_code_invalid());
                                        if (getMainActivity() != null) {
                                            getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_SCAN_INVALID);
                                        }
	                                }
	                            }
	                        }
	                    }
	                }
	            }
	        }
	    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment machinery attaches the returned view
        // itself.
        final View view = inflater.inflate(R.layout.dialog_connect, container, false);

        if (getMainActivity() != null) {
            // The activity-scoped instance is returned, so profiles stored here through setProfile
            // are seen by MainActivity as well.
            viewModel = new ViewModelProvider(getMainActivity()).get(MainActivityViewModel.class);
        }

        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The overlay's progress indicator gets the activity-indicator color from the
        // connect-dialog color settings.
        this.loadingOverlay = view.findViewById(R.id.loading_overlay);
        ((ContentLoadingProgressBar) this.loadingOverlay.findViewById(R.id.loading_overlay_activityIndicator)).setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorActivityindicator())));

        final CardView dialogBackground = view.findViewById(R.id.dialog_background);
        this.backButton = view.findViewById(R.id.backButton);
        this.customerChoiceContainer = view.findViewById(R.id.container_customer_choice);
        final TextView customerChoiceText = view.findViewById(R.id.text_text);
        final TextView customerChoiceButton1 = view.findViewById(R.id.text_button_customer_choice_no);
        final TextView customerChoiceButton2 = view.findViewById(R.id.text_button_customer_choice_yes);
        this.bottomText1 = view.findViewById(R.id.text_bottom1);
        this.bottomText2 = view.findViewById(R.id.text_bottom2);

        // Lets long translated texts scroll inside their TextView; each step's title text below
        // gets the same movement method.
        customerChoiceText.setMovementMethod(new ScrollingMovementMethod());

        ((TextView) view.findViewById(R.id.text_title)).setText(this.viewModel.getLanguage().getDialog_connect_title());
        customerChoiceText.setText(this.viewModel.getLanguage().getDialog_connect_text());
        customerChoiceButton1.setText(this.viewModel.getLanguage().getDialog_connect_customer_button_no());
        customerChoiceButton2.setText(this.viewModel.getLanguage().getDialog_connect_customer_button_yes());

        this.noCustomerContainer = view.findViewById(R.id.container_nocustomer);
        final TextView noCustomerText = view.findViewById(R.id.text_nocustomer_title);
        final EditText noCustomerEmail = view.findViewById(R.id.edit_nocustomer_email);
        this.noCustomerButton = view.findViewById(R.id.text_button_nocustomer);

        noCustomerText.setMovementMethod(new ScrollingMovementMethod());

        noCustomerText.setText(this.viewModel.getLanguage().getDialog_connect_nocustomer_text());
        noCustomerEmail.setHint(this.viewModel.getLanguage().getDialog_connect_nocustomer_email_hint());
        this.noCustomerButton.setText(this.viewModel.getLanguage().getDialog_connect_nocustomer_button());

        this.customerContainer = view.findViewById(R.id.container_customer);
        final TextView customerText = view.findViewById(R.id.text_customer_title_email);
        final EditText customerEmail = view.findViewById(R.id.edit_customer_email);
        this.customerButton = view.findViewById(R.id.text_button_customer);
        this.customerErrorMessage = view.findViewById(R.id.text_customer_error_message);
        final ImageView qrCodeScan = view.findViewById(R.id.imageView_qr_scanner);

        customerText.setMovementMethod(new ScrollingMovementMethod());

        customerText.setText(this.viewModel.getLanguage().getDialog_connect_customer_text());
        customerEmail.setHint(this.viewModel.getLanguage().getDialog_connect_customer_email_hint());

        this.accountLinkingContainer = view.findViewById(R.id.container_customer_accountlinking);
        final TextView accountLinkingText = view.findViewById(R.id.text_customer_accountlinking_title);
        // The field named surname holds the first name. It receives the firstname hint and the
        // profile's first name, and its text becomes the first name in the chat.
        final EditText accountLinkingSurname = view.findViewById(R.id.edit_customer_accountlinking_firstname);
        final EditText accountLinkingLastname = view.findViewById(R.id.edit_customer_accountlinking_lastname);
        final EditText accountLinkingPhone = view.findViewById(R.id.edit_customer_accountlinking_phone);
        this.accountLinkingButton = view.findViewById(R.id.text_button_customer_accountlinking);
        final TextView accountlinkingErrorMessage = view.findViewById(R.id.text_customer_accountlinking_error_message);

        accountLinkingText.setMovementMethod(new ScrollingMovementMethod());

        accountLinkingText.setText(this.viewModel.getLanguage().getDialog_connect_customer_accountlinking_text());
        accountLinkingSurname.setHint(this.viewModel.getLanguage().getDialog_connect_customer_accountlinking_firstname_hint());
        accountLinkingLastname.setHint(this.viewModel.getLanguage().getDialog_connect_customer_accountlinking_lastname_hint());
        accountLinkingPhone.setHint(this.viewModel.getLanguage().getDialog_connect_customer_accountlinking_phone_hint());
        this.accountLinkingButton.setText(this.viewModel.getLanguage().getDialog_connect_customer_button_request_accountlinking());
        accountlinkingErrorMessage.setText(this.viewModel.getLanguage().getDialog_connect_customer_accountlinking_incomplete_data());

        // The linking fields are pre-filled from the profile so a known user only confirms them.
        // Empty profile values leave the field untouched, so its hint stays visible.
        if (!StringUtils.isEmpty(this.viewModel.getProfile().getFirstname())) {
            accountLinkingSurname.setText(this.viewModel.getProfile().getFirstname());
        }
        if (!StringUtils.isEmpty(this.viewModel.getProfile().getName())) {
            accountLinkingLastname.setText(this.viewModel.getProfile().getName());
        }
        if (!StringUtils.isEmpty(this.viewModel.getProfile().getMobiltel())) {
            accountLinkingPhone.setText(this.viewModel.getProfile().getMobiltel());
        }

        this.customerCodeContainer = view.findViewById(R.id.container_customer_code);
        this.customerCodeEmail = view.findViewById(R.id.text_customer_code_email);
        final TextView customerCodeText = view.findViewById(R.id.text_customer_code_title_code);
        this.customerCodeButton = view.findViewById(R.id.text_button_customer_code);

        customerCodeText.setMovementMethod(new ScrollingMovementMethod());

        this.customerCodeButton.setText(this.viewModel.getLanguage().getDialog_connect_customer_code_button());
        this.codeInput1 = view.findViewById(R.id.edit_code1);
        this.codeInput2 = view.findViewById(R.id.edit_code2);
        this.codeInput3 = view.findViewById(R.id.edit_code3);
        this.codeInput4 = view.findViewById(R.id.edit_code4);
        this.codeInput5 = view.findViewById(R.id.edit_code5);
        this.codeInput6 = view.findViewById(R.id.edit_code6);

        customerCodeText.setText(this.viewModel.getLanguage().getDialog_connect_customer_code_text());

        this.newCodeRequestContainer = view.findViewById(R.id.container_newCodeRequest);
        final TextView newCodeRequestText = view.findViewById(R.id.text_newCodeRequest_title_email);
        this.newCodeRequestEmail = view.findViewById(R.id.text_newCodeRequest_email);
        this.newCodeRequestButton = view.findViewById(R.id.text_button_newCodeRequest);
        this.newCodeRequestErrorMessage = view.findViewById(R.id.text_newCodeRequest_error_message);

        newCodeRequestText.setMovementMethod(new ScrollingMovementMethod());

        newCodeRequestText.setText(this.viewModel.getLanguage().getDialog_connect_newrequest_text());
        this.newCodeRequestButton.setText(this.viewModel.getLanguage().getDialog_connect_newrequest_button());

        // Every color comes from the connect-dialog color settings as a string parsed by
        // ColorUtils. The text colors given to the action buttons here are replaced by
        // setButtonEnabled at the end of this method.
        view.setBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorOverlayBackground()));
        dialogBackground.setCardBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogBackground()));
        this.backButton.setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogBackbutton()), PorterDuff.Mode.SRC_IN);
        // The code fields' background drawables get the input-text color as a color filter; a
        // background tint with the hint color is set on the same fields further down.
        this.codeInput1.getBackground().setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()), PorterDuff.Mode.SRC_IN);
        this.codeInput2.getBackground().setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()), PorterDuff.Mode.SRC_IN);
        this.codeInput3.getBackground().setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()), PorterDuff.Mode.SRC_IN);
        this.codeInput4.getBackground().setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()), PorterDuff.Mode.SRC_IN);
        this.codeInput5.getBackground().setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()), PorterDuff.Mode.SRC_IN);
        this.codeInput6.getBackground().setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()), PorterDuff.Mode.SRC_IN);
        ((TextView) view.findViewById(R.id.text_title)).setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogTitle()));
        customerChoiceText.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        customerChoiceButton1.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonText()));
        customerChoiceButton1.setBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonBackground()));
        customerChoiceButton2.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonText()));
        customerChoiceButton2.setBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonBackground()));
        noCustomerText.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        noCustomerEmail.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        noCustomerEmail.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        noCustomerEmail.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        this.noCustomerButton.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        customerText.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        customerEmail.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        customerEmail.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        customerEmail.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        customerCodeText.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        this.customerButton.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        this.customerErrorMessage.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogErrorText()));
        qrCodeScan.setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogTitle()), PorterDuff.Mode.SRC_IN);
        accountLinkingText.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        accountLinkingSurname.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        accountLinkingSurname.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        accountLinkingSurname.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        accountLinkingLastname.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        accountLinkingLastname.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        accountLinkingLastname.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        accountLinkingPhone.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        accountLinkingPhone.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        accountLinkingPhone.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        this.accountLinkingButton.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        accountlinkingErrorMessage.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogErrorText()));
        this.customerCodeEmail.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        customerCodeText.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        this.customerCodeButton.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        this.codeInput1.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        this.codeInput1.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        this.codeInput1.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        this.codeInput2.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        this.codeInput2.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        this.codeInput2.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        this.codeInput3.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        this.codeInput3.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        this.codeInput3.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        this.codeInput4.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        this.codeInput4.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        this.codeInput4.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        this.codeInput5.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        this.codeInput5.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        this.codeInput5.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        this.codeInput6.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputText()));
        this.codeInput6.setHintTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint()));
        this.codeInput6.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogInputTextHint())));
        this.bottomText1.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorBottomText1()));
        this.bottomText2.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorBottomText2()));
        newCodeRequestText.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        this.newCodeRequestEmail.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        this.newCodeRequestButton.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogText()));
        this.newCodeRequestErrorMessage.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogErrorText()));

        // The lookup, verification and code buttons start inactive until their watchers accept
        // some input. Account linking and new-code request start active, since the linking check
        // runs on click and the new-code request has no input to check.
        setButtonEnabled(this.noCustomerButton, false);
        setButtonEnabled(this.customerButton, false);
        setButtonEnabled(this.accountLinkingButton, true);
        setButtonEnabled(this.customerCodeButton, false);
        setButtonEnabled(this.newCodeRequestButton, true);

        // Picks the first step. A profile with a verified mail but no customer ID goes straight to
        // account linking without a back button. Otherwise a stored earlier "customer" choice
        // opens the email/number step, and anything else starts at the customer choice.
        final boolean isCustomer = NHSharedPreferences.getBoolean(getMainActivity(), "CONNECTDIALOG_USER_CHOOSES_TO_BE_A_CUSTOMER");
        if (ProfileTools.isMailVerified(this.viewModel.getProfile()) && !ProfileTools.hasCustomerId(this.viewModel.getProfile())) {
            setViewType(CUSTOMER_ACCOUNTLINKING_WITHOUT_BACKBUTTON);
        } else if (isCustomer) {
            setViewType(CUSTOMER);
        } else {
            setViewType(CUSTOMERCHOICE);
        }

        // NOCUSTOMER and the three customer-entry steps go back to the choice, account linking
        // goes back to CUSTOMER_CHAT, CODELOGIN to CUSTOMER and NEWCODEREQUEST to CODELOGIN.
        // CUSTOMERCHOICE and CUSTOMER_ACCOUNTLINKING_WITHOUT_BACKBUTTON fall to default, and the
        // button is invisible in both.
        this.backButton.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(getActivity(), getView(), true);
            // Both error texts are hidden before switching, so a lookup error does not stay
            // visible on the previous screen.
            this.customerErrorMessage.setVisibility(View.GONE);
            this.newCodeRequestErrorMessage.setVisibility(View.GONE);
            switch (this.viewType) {
                case NOCUSTOMER:
                    setViewType(CUSTOMERCHOICE);
                    break;
                case CUSTOMER:
                case CUSTOMER_CHAT:
                case CUSTOMER_NEWREGISTRY:
                    setViewType(CUSTOMERCHOICE);
                    break;
                case CUSTOMER_ACCOUNTLINKING:
                    setViewType(CUSTOMER_CHAT);
                    break;
                case CODELOGIN:
                    setViewType(CUSTOMER);
                    break;
                case NEWCODEREQUEST:
                    setViewType(CODELOGIN);
                    break;
                default:
                    break;
            }
        });

        // The "no" button. It stores false, so a later opening does not skip the choice unless the
        // profile check at the start applies.
        customerChoiceButton1.setOnClickListener(v -> {
            setViewType(NOCUSTOMER);
            NHSharedPreferences.putBoolean(getActivity(), "CONNECTDIALOG_USER_CHOOSES_TO_BE_A_CUSTOMER", false);
            if (getMainActivity() != null) {
                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_NOCUSTOMER);
            }
        });

        // The "yes" button. Storing true makes a later opening start directly on CUSTOMER, unless
        // the verified-mail check takes precedence.
        customerChoiceButton2.setOnClickListener(v -> {
            setViewType(CUSTOMER);
            NHSharedPreferences.putBoolean(getActivity(), "CONNECTDIALOG_USER_CHOOSES_TO_BE_A_CUSTOMER", true);
            if (getMainActivity() != null) {
                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER);
            }
        });

        noCustomerEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verification button is active only while the whole text passes isEmail.
                setButtonEnabled(noCustomerButton, isEmail(s.toString()));
            }
        });

        customerEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit discards the previous lookup result. The error is hidden and the step
                // resets to CUSTOMER, so customerButton again runs the invitation check instead of
                // registering or opening account linking. setViewType logs no event while the step
                // is already CUSTOMER.
                customerErrorMessage.setVisibility(View.GONE);
                setViewType(CUSTOMER);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input longer than three characters is accepted as a customer number unless it
                // contains '@', in which case it must be a valid email. Example: "123" stays
                // inactive and "1234" enables the button. "a@b" has length three and stays
                // inactive, while "ab@c" enables it only if isEmail accepts it.
                if (s.toString().length() > 3 && s.toString().contains("@")) {
                    setButtonEnabled(customerButton, isEmail(s.toString()));
                } else {
                    setButtonEnabled(customerButton, s.toString().length() > 3);
                }
            }
        });

        // Sends the verification for the typed text as it stands; the watcher above has already
        // required a valid email for the button to be active.
        noCustomerButton.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(getActivity(), getView(), true);
            sendMailVerification(noCustomerEmail.getText().toString());
            if (getMainActivity() != null) {
                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_NOCUSTOMER_VERIFY);
            }
        });

        this.customerButton.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(getActivity(), getView(), true);
            // One button with three actions, chosen by the step a failed lookup left behind.
            // CUSTOMER_NEWREGISTRY registers the entered email with a verification mail,
            // CUSTOMER_CHAT moves on to account linking, and CUSTOMER checks the invitation.
            if (this.viewType == CUSTOMER_NEWREGISTRY) {
                sendMailVerification(customerEmail.getText().toString());
                if (getMainActivity() != null) {
                    getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_MAIL_NOTFOUND_REGISTER);
                }
            } else if (this.viewType == CUSTOMER_CHAT) {
                setViewType(CUSTOMER_ACCOUNTLINKING);
            } else {
                // The text is captured before the request, so the callback works with the value
                // that was actually checked.
                final String input = customerEmail.getText().toString();
                showLoading();
                NH_Application.backendApi.checkInvitation(input, new Callback<Profile>() {
                    @Override
                    public void onSuccess(final Profile profile, final Boolean fromCache) {
                        // The callback can arrive after the dialog has been dismissed. isAdded
                        // gates every view and activity access, and in that case the overlay is
                        // left as it was.
                        if (isAdded()) {
                            // A positive invitation status opens code entry with the input shown
                            // as the address. The event depends on whether the backend typed the
                            // invitation as EMAIL or COSTUMERNR; any other type logs nothing.
                            if (profile.getInvitationStatus()) {
                                showCodeLogin(input);
                                if (getMainActivity() != null) {
                                    if (profile.getInternalInvitationType() == InvitationType.EMAIL) {
                                        getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_MAIL_FOUND);
                                    } else if (profile.getInternalInvitationType() == InvitationType.COSTUMERNR) {
                                        getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_ID_FOUND);
                                    }
                                }
                            } else {
                                // setViewType hides customerErrorMessage, so it has to run before
                                // the server message is made visible; in the reverse order the
                                // message would be hidden again at once. An email that is not
                                // found offers registration, and a number that is not found offers
                                // account linking.
                                if (isEmail(input)) {
                                    setViewType(CUSTOMER_NEWREGISTRY);
                                } else {
                                    setViewType(CUSTOMER_CHAT);
                                }
                                customerErrorMessage.setText(profile.getMessage());
                                customerErrorMessage.setVisibility(View.VISIBLE);
                                if (getMainActivity() != null) {
                                    if (profile.getInternalInvitationType() == InvitationType.EMAIL) {
                                        getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_MAIL_NOTFOUND);
                                    } else if (profile.getInternalInvitationType() == InvitationType.COSTUMERNR) {
                                        getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_ID_NOTFOUND);
                                    }
                                }
                            }
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(final Error error, final RootBaseModel data) {
                        // On error only the overlay is removed. The step and the button stay
                        // unchanged, and no message is shown here.
                        if (!isAdded()) {
                            return;
                        }
                        hideLoading();
                    }
                });
            }
        });

        accountLinkingButton.setOnClickListener(v -> {
            // All three linking fields must pass ToolbarStyler.isTextNotBlank. Otherwise the
            // incomplete-data message prepared in setup is shown and nothing is sent.
            if (!ToolbarStyler.isTextNotBlank(accountLinkingSurname) || !ToolbarStyler.isTextNotBlank(accountLinkingLastname) || !ToolbarStyler.isTextNotBlank(accountLinkingPhone)) {
                accountlinkingErrorMessage.setVisibility(View.VISIBLE);
                return;
            }
            accountlinkingErrorMessage.setVisibility(View.GONE);

            // The value to link comes from the customer email field and may be a customer number
            // typed on the CUSTOMER step; the empty case is handled when the chat text is built.
            final String emailToBeLinked = customerEmail.getText().toString();
            final String firstname = accountLinkingSurname.getText().toString();
            final String lastname = accountLinkingLastname.getText().toString();
            final String phoneNumber = accountLinkingPhone.getText().toString();

            // The chat opens only when a MainActivity hosts the dialog, AppConfig.trueValue holds
            // and the activity's chatButtonShown is set. Otherwise nothing is sent, but the dialog
            // still closes below.
            if (getMainActivity() != null && AppConfig.trueValue && getMainActivity().chatButtonShown) {
                showLoading();

                final String locationid = this.viewModel.getProfile().getLocationid();
                // A non-empty email replaces the pair ##CUSTOMERID##, ##MAIL## as a single token.
                // Example: for a template "##CUSTOMERID##, ##MAIL##, ##FIRSTNAME##, ##LASTNAME##,
                // ##PHONENUMBER##" with an empty email and the names first and last and phone 555,
                // the result is "first, last, 555".
                String chattext = this.viewModel.getLanguage().getDialog_connect_customer_chattext_default();
                // empty values are removed from the chat text together with their separator
                if (StringUtils.isEmpty(emailToBeLinked)) {
                    chattext = chattext.replace("##CUSTOMERID##, ##MAIL##, ", "");
                } else {
                    chattext = chattext.replace("##CUSTOMERID##, ##MAIL##", emailToBeLinked);
                }
                if (StringUtils.isEmpty(firstname)) {
                    chattext = chattext.replace("##FIRSTNAME##, ", "");
                } else {
                    chattext = chattext.replace("##FIRSTNAME##", firstname);
                }
                if (StringUtils.isEmpty(lastname)) {
                    chattext = chattext.replace("##LASTNAME##, ", "");
                } else {
                    chattext = chattext.replace("##LASTNAME##", lastname);
                }
                if (StringUtils.isEmpty(phoneNumber)) {
                    // Only the phone placeholder itself is removed here; unlike the other fields,
                    // no separator goes with it.
                    chattext = chattext.replace("##PHONENUMBER##", "");
                } else {
                    chattext = chattext.replace("##PHONENUMBER##", phoneNumber);
                }

                // hideLoading is handed over as the completion callback of opening the chat.
                Chat.openAppConnectingProblemChat(getMainActivity(), viewModel.getSettings(), viewModel.getProfile(), locationid, chattext, () -> hideLoading());
            }
            // markShown runs right after the chat is requested, and also when no chat could be
            // opened. Every submit that passes the field check therefore closes the dialog and
            // marks it as shown.
            markShown();
            if (getMainActivity() != null) {
                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_ID_NOTFOUND_SUPPORT);
            }
        });

        this.customerCodeButton.setOnClickListener(v -> {
            final String email = customerEmail.getText().toString();
            // The code is assembled in field order: fields holding A, B, C, 1, 2, 3 give "ABC123".
            // The email field's text is sent as the login, which may also be a customer number.
            final String code = codeInput1.getText().toString() + codeInput2.getText().toString() + codeInput3.getText().toString() + codeInput4.getText().toString() + codeInput5.getText().toString() + codeInput6.getText().toString();
            loginCustomer(code, email);
            KeyboardUtils.hideKeyboard(getActivity(), getView(), true);
        });

        this.newCodeRequestButton.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(getActivity(), getView(), true);
            final String email = newCodeRequestEmail.getText().toString();

            // Without a MainActivity host nothing happens at all: no request, no overlay and no
            // event.
            if (getMainActivity() != null) {
                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_REQUEST_NEWCODE);
                showLoading();
                NH_Application.backendApi.resendCode(email, new Callback<Profile>() {
                    @Override
                    public void onSuccess(final Profile profile, final Boolean fromCache) {
                        if (isAdded()) {
                            // On success the user returns to code entry with all six fields
                            // cleared, and the backend's message is shown through the activity.
                            showCodeLogin(email);
                            getMainActivity().showMessage(profile.getMessage());
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(final Error error, final RootBaseModel data) {
                        if (!isAdded()) {
                            return;
                        }
                        hideLoading();
                    }
                });
            }
        });

        this.bottomText2.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(getActivity(), getView(), true);
            // In every step before code entry, bottomText2 is "set up later" and closes the dialog
            // through markShown. In CODELOGIN it is the lost-code link and copies the entered
            // address into the new-code step. NEWCODEREQUEST falls to default, and its footer
            // texts are empty there.
            switch (this.viewType) {
                case CUSTOMERCHOICE:
                case NOCUSTOMER:
                case CUSTOMER:
                case CUSTOMER_NEWREGISTRY:
                case CUSTOMER_CHAT:
                case CUSTOMER_ACCOUNTLINKING:
                case CUSTOMER_ACCOUNTLINKING_WITHOUT_BACKBUTTON:
                    markShown();
                    if (getMainActivity() != null) {
                        getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_SETUPLATER);
                    }
                    break;
                case CODELOGIN:
                    this.newCodeRequestEmail.setText(customerEmail.getText());
                    setViewType(NEWCODEREQUEST);
                    break;
                default:
                    break;
            }
        });

        qrCodeScan.setOnClickListener(v -> {
            if (getMainActivity() != null) {
                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_SCAN_START);
                // The scanner starts only when PlayServices.checkPlayServices passes for the
                // activity. The request code 8888 is matched again in onActivityResult.
                if (PlayServices.checkPlayServices(getMainActivity())) {
                    // QRCodeActivity receives its options as extras: auto-focus on, flash off.
                    final Intent intent = new Intent(getContext(), QRCodeActivity.class);
                    intent.putExtra("key_auto_focus", true);
                    intent.putExtra("key_use_flash", false);
                    startActivityForResult(intent, 8888);
                }
            }
        });

        // Chains the six code fields. Each field gets its next and previous neighbour; the first
        // has no previous field and so no delete-key handling. The sixth wraps to the first as its
        // next field and is flagged as the last entry.
        setupCodeInput(this.codeInput1, this.codeInput2, null, false);
        setupCodeInput(this.codeInput2, this.codeInput3, this.codeInput1, false);
        setupCodeInput(this.codeInput3, this.codeInput4, this.codeInput2, false);
        setupCodeInput(this.codeInput4, this.codeInput5, this.codeInput3, false);
        setupCodeInput(this.codeInput5, this.codeInput6, this.codeInput4, false);
        setupCodeInput(this.codeInput6, this.codeInput1, this.codeInput5, true);
    }

    /**
     * Gives one code field single-character input, automatic forward focus, an updated code-button
     * state and, when a previous field exists, backspace navigation. It is called once per field
     * from onViewCreated; each call adds one more TextWatcher to the field.
     */
    public final void setupCodeInput(final EditText editText, final EditText nextEditText, final EditText previousEditText, final boolean lastEntry) {
        editText.setOnFocusChangeListener(new FocusChangeListener(editText));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Keeps only the newly typed character. Example: a field holding "4" gets "7"
                // typed after it, so the text becomes "47" with start 1 and setText leaves "7".
                // Pasting "123" into an empty field keeps "1". The re-entrant call then sees one
                // character and does not loop.
                if (charSequence.length() > 1) {
                    editText.setText(charSequence.subSequence(start, start + 1));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code button follows all six fields on every change: it is active only while
                // every field passes the non-blank check.
                boolean codeCompleted = false;
                if (ToolbarStyler.isTextNotBlank(codeInput1) && ToolbarStyler.isTextNotBlank(codeInput2) && ToolbarStyler.isTextNotBlank(codeInput3) && ToolbarStyler.isTextNotBlank(codeInput4) && ToolbarStyler.isTextNotBlank(codeInput5) && ToolbarStyler.isTextNotBlank(codeInput6)) {
                    setButtonEnabled(customerCodeButton, true);
                    codeCompleted = true;
                } else {
                    setButtonEnabled(customerCodeButton, false);
                }

                // In the sixth field, a completed code does not move focus; the keyboard is hidden
                // when the first field also holds text. If the code is incomplete but the sixth
                // and the first field both hold text, focus jumps back to the first field.
                if (lastEntry) {
                    if (codeCompleted) {
                        if (ToolbarStyler.isTextNotBlank(nextEditText)) {
                            KeyboardUtils.hideKeyboard(getActivity(), getView(), false);
                        }
                    } else if (ToolbarStyler.isTextNotBlank(editText) && ToolbarStyler.isTextNotBlank(nextEditText)) {
                        nextEditText.requestFocus();
                    }
                } else {
                    // In fields one to five, focus moves to the next field as soon as this one
                    // holds text.
                    if (ToolbarStyler.isTextNotBlank(editText) && ToolbarStyler.isTextNotBlank(editText)) {
                        nextEditText.requestFocus();
                    }
                }
            }
        });

        if (previousEditText != null) {
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Every event that is not a key-down returns true and ends here. Key-down
                    // events return false after the delete logic below and still reach the field's
                    // default handling.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // Delete in an empty field moves focus back and clears the previous field, so
                    // repeated deletes walk left one character at a time. Delete in a filled field
                    // clears only that field, and focus stays.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (!ToolbarStyler.isTextNotBlank(editText)) {
                            previousEditText.requestFocus();
                            previousEditText.setText("");
                        } else {
                            editText.setText("");
                        }
                    }
                    return false;
                }
            });
        }
    }

	public static boolean isEmail(final String input) {
		// Delegates to InputCheckUtils.isValidEmail. It is used both to validate typed input and
		// to decide whether a value is sent as a mail or as a customer ID.
		return InputCheckUtils.isValidEmail(input);
	}

    /**
     * Logs in with a code plus an email or customer number. A new Profile holding only that one
     * value is turned into JSON through JsonUtils and saved together with the code. The returned
     * JSON is parsed back into the view model's profile; on success the menu is rebuilt and the
     * dialog closes. Without a MainActivity host the method does nothing.
     */
    public final void loginCustomer(final String code, final String input) {
        if (getMainActivity() != null) {
			showLoading();

			final Profile profile = new Profile();
			// Input that passes isEmail is sent as the mail; anything else, for example "12345",
			// is sent as the customer ID.
			if (ConnectDialog.this.isEmail(input)) {
				profile.setMail(input);
			} else {
				profile.setCustomerID(input);
			}

			final JsonUtils jsonUtils = new JsonUtils(getMainActivity().getGson());
			jsonUtils.toJsonObjectAsync(profile, new JsonCallback() {
				@Override
				public void onParsed(Object object) {
					final JsonObject jsonObject = (JsonObject) object;

					NH_Application.backendApi.saveProfile(jsonObject, code, null, new Callback<JsonObject>() {
						@Override
						public void onSuccess(final JsonObject data, final Boolean fromCache) {
							if (isAdded()) {
								new JsonUtils(getMainActivity().getGson()).jsonObjectToObjectAsync(data, Profile.class, new JsonCallback() {
									@Override
									public void onParsed(final Object object) {
										// The profile is stored before the isAdded check, so the
										// view model gets the logged-in profile even when the
										// dialog was already dismissed. Only the UI steps are
										// skipped then.
										viewModel.setProfile((Profile) object);
										if (!isAdded()) {
											return;
										}
										getMainActivity().refreshMenuItems();
										hideLoading();
										MainActivity.setupMenu(getMainActivity(), false);
										ConnectDialog.this.markShown();
									}
								});

                                // These events are logged as soon as parsing starts, before the
                                // profile has been stored.
                                if (isEmail(input)) {
                                    getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_LOGIN_MAIL_SUCCESS);
                                } else {
                                    getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_LOGIN_ID_SUCCESS);
                                }
							}
						}

						@Override
						public void onError(final Error error, final RootBaseModel data) {
							if (!isAdded()) {
								return;
							}
							hideLoading();
							// A rejected code disables the code button while the fields keep their
							// text. The next change in any field reruns the six-field check and
							// can enable the button again.
							setButtonEnabled(customerCodeButton, false);

                            if (isEmail(input)) {
                                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_LOGIN_MAIL_FAILED);
                            } else {
                                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.COUPLE_CUSTOMER_LOGIN_ID_FAILED);
                            }
						}
					});
				}
			});
		}
    }

	/**
	 * Prepares code entry. It shows the address the code belongs to and clears all six fields,
	 * which fires their watchers and leaves the code button inactive, then switches to CODELOGIN.
	 */
	public final void showCodeLogin(final String email) {
		customerCodeEmail.setText(email);
		codeInput1.setText("");
		codeInput2.setText("");
		codeInput3.setText("");
		codeInput4.setText("");
		codeInput5.setText("");
		codeInput6.setText("");
		setViewType(CODELOGIN);
	}

    public final void showLoading() {
        if (this.loadingOverlay != null) {
            this.loadingOverlay.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (this.loadingOverlay != null) {
            this.loadingOverlay.setVisibility(View.GONE);
            final ImageView imageViewLoadingOverlay = this.loadingOverlay.findViewById(R.id.loading_overlay_imageView);
            // Each hide also resets the overlay's image view to a transparent image at half
            // opacity.
            imageViewLoadingOverlay.setImageResource(android.R.color.transparent);
            imageViewLoadingOverlay.setAlpha(0.5f);
        }
    }

    /**
     * Active and inactive buttons differ in background and text color taken from the
     * connect-dialog settings, and in the enabled flag, which keeps an inactive button from
     * running its click listener.
     */
    public final void setButtonEnabled(final TextView textView, final boolean isEnabled) {
        if (isEnabled) {
            textView.setBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonBackground()));
            textView.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonText()));
            textView.setEnabled(true);
        } else {
            textView.setBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonBackground_inactive()));
            textView.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsConnectDialog().getColorDialogButtonText_inactive()));
            textView.setEnabled(false);
        }
    }

    /**
     * Requests a verification mail for the given address. The address is written into the view
     * model's profile first, and that change stays even if the request fails. The whole profile is
     * sent to saveProfile without a code and with sendmail=true. On success the returned profile
     * replaces the stored one, the activity switches to the mail-verification status item and the
     * dialog closes.
     */
    public final void sendMailVerification(final String input) {
        if (getMainActivity() != null) {
			showLoading();

			this.viewModel.getProfile().setMail(input);

			// A single-entry parameter map, built with an anonymous HashMap subclass and its
			// instance initializer.
			final Map<String, String> parameters = new HashMap<String, String>() {
				{
					put("sendmail", "true");
				}
			};

			final JsonUtils jsonUtils = new JsonUtils(getMainActivity().getGson());
			jsonUtils.toJsonObjectAsync(this.viewModel.getProfile(), new JsonCallback() {
				@Override
				public void onParsed(final Object jsonObject) {
					NH_Application.backendApi.saveProfile((JsonObject) jsonObject, null, parameters, new Callback<JsonObject>() {
						@Override
						public void onSuccess(final JsonObject data, final Boolean fromCache) {
							if (isAdded()) {
								new JsonUtils(getMainActivity().getGson()).jsonObjectToObjectAsync(data, Profile.class, new JsonCallback() {
									@Override
									public void onParsed(final Object object) {
										// As in loginCustomer, the returned profile is stored even
										// when the dialog has already been dismissed.
										viewModel.setProfile((Profile) object);
										if (!isAdded()) {
											return;
										}
										getMainActivity().refreshMenuItems();
										getMainActivity().setViewTypeItem(ItemType.MAILVERIFICATIONSTATUS);
										hideLoading();
										ConnectDialog.this.markShown();
									}
								});
							}
						}

						@Override
						public void onError(final Error error, final RootBaseModel data) {
							if (!isAdded()) {
								return;
							}
							hideLoading();
						}
					});
				}
			});
		}
    }

	public final void setViewType(final ConnectDialogViewType viewType) {
		// Both error texts are hidden on every switch, so callers that show an error must do so
		// after calling this method.
		this.customerErrorMessage.setVisibility(View.GONE);
		this.newCodeRequestErrorMessage.setVisibility(View.GONE);

		// A screen view is logged only when the step really changes. The reset to CUSTOMER on each
		// keystroke in the email field therefore sends no event after the first.
		if (getMainActivity() != null) {
			if (viewType != this.viewType) {
				getMainActivity().analytics.logScreenView("appCoupling-" + viewType.trackingName, tag);
			}
		}

		// Each case shows one content container and hides the other five. CUSTOMER,
		// CUSTOMER_NEWREGISTRY and CUSTOMER_CHAT share the email container and differ only in
		// customerButton's label, which matches the action its click handler picks for that step.
		switch (viewType) {
			case CUSTOMERCHOICE: {
				// The first step has no back button; INVISIBLE keeps its layout space, unlike
				// GONE.
				this.backButton.setVisibility(View.INVISIBLE);
				this.customerChoiceContainer.setVisibility(View.VISIBLE);
				this.noCustomerContainer.setVisibility(View.GONE);
				this.customerContainer.setVisibility(View.GONE);
				this.accountLinkingContainer.setVisibility(View.GONE);
				this.customerCodeContainer.setVisibility(View.GONE);
				this.newCodeRequestContainer.setVisibility(View.GONE);
				this.bottomText1.setText(this.viewModel.getLanguage().getDialog_connect_later_title());
				this.bottomText2.setText(this.viewModel.getLanguage().getDialog_connect_later_button());
				this.viewType = viewType;
				break;
			}
			case NOCUSTOMER: {
				this.backButton.setVisibility(View.VISIBLE);
				this.customerChoiceContainer.setVisibility(View.GONE);
				this.noCustomerContainer.setVisibility(View.VISIBLE);
				this.customerContainer.setVisibility(View.GONE);
				this.accountLinkingContainer.setVisibility(View.GONE);
				this.customerCodeContainer.setVisibility(View.GONE);
				this.newCodeRequestContainer.setVisibility(View.GONE);
				this.bottomText1.setText(this.viewModel.getLanguage().getDialog_connect_later_title());
				this.bottomText2.setText(this.viewModel.getLanguage().getDialog_connect_later_button());
				this.viewType = viewType;
				break;
			}
			case CUSTOMER: {
				this.backButton.setVisibility(View.VISIBLE);
				this.customerChoiceContainer.setVisibility(View.GONE);
				this.noCustomerContainer.setVisibility(View.GONE);
				this.customerContainer.setVisibility(View.VISIBLE);
				this.accountLinkingContainer.setVisibility(View.GONE);
				this.customerCodeContainer.setVisibility(View.GONE);
				this.newCodeRequestContainer.setVisibility(View.GONE);
				this.customerButton.setText(this.viewModel.getLanguage().getDialog_connect_customer_button());
				this.bottomText1.setText(this.viewModel.getLanguage().getDialog_connect_later_title());
				this.bottomText2.setText(this.viewModel.getLanguage().getDialog_connect_later_button());
				this.viewType = viewType;
				break;
			}
			case CUSTOMER_NEWREGISTRY: {
				this.backButton.setVisibility(View.VISIBLE);
				this.customerChoiceContainer.setVisibility(View.GONE);
				this.noCustomerContainer.setVisibility(View.GONE);
				this.customerContainer.setVisibility(View.VISIBLE);
				this.accountLinkingContainer.setVisibility(View.GONE);
				this.customerCodeContainer.setVisibility(View.GONE);
				this.newCodeRequestContainer.setVisibility(View.GONE);
				this.customerButton.setText(this.viewModel.getLanguage().getDialog_connect_customer_button_register());
				this.bottomText1.setText(this.viewModel.getLanguage().getDialog_connect_later_title());
				this.bottomText2.setText(this.viewModel.getLanguage().getDialog_connect_later_button());
				this.viewType = viewType;
				break;
			}
			case CUSTOMER_CHAT: {
				this.backButton.setVisibility(View.VISIBLE);
				this.customerChoiceContainer.setVisibility(View.GONE);
				this.noCustomerContainer.setVisibility(View.GONE);
				this.customerContainer.setVisibility(View.VISIBLE);
				this.accountLinkingContainer.setVisibility(View.GONE);
				this.customerCodeContainer.setVisibility(View.GONE);
				this.newCodeRequestContainer.setVisibility(View.GONE);
				this.customerButton.setText(this.viewModel.getLanguage().getDialog_connect_customer_button_accountlinking());
				this.bottomText1.setText(this.viewModel.getLanguage().getDialog_connect_later_title());
				this.bottomText2.setText(this.viewModel.getLanguage().getDialog_connect_later_button());
				this.viewType = viewType;
				break;
			}
			case CUSTOMER_ACCOUNTLINKING: {
				this.backButton.setVisibility(View.VISIBLE);
				this.customerChoiceContainer.setVisibility(View.GONE);
				this.noCustomerContainer.setVisibility(View.GONE);
				this.customerContainer.setVisibility(View.GONE);
				this.accountLinkingContainer.setVisibility(View.VISIBLE);
				this.customerCodeContainer.setVisibility(View.GONE);
				this.newCodeRequestContainer.setVisibility(View.GONE);
				this.bottomText1.setText(this.viewModel.getLanguage().getDialog_connect_later_title());
				this.bottomText2.setText(this.viewModel.getLanguage().getDialog_connect_later_button());
				this.viewType = viewType;
				break;
			}
			// Same content as CUSTOMER_ACCOUNTLINKING but with no way back. onViewCreated opens it
			// when the profile has a verified mail but no customer ID.
			case CUSTOMER_ACCOUNTLINKING_WITHOUT_BACKBUTTON: {
				this.backButton.setVisibility(View.INVISIBLE);
				this.customerChoiceContainer.setVisibility(View.GONE);
				this.noCustomerContainer.setVisibility(View.GONE);
				this.customerContainer.setVisibility(View.GONE);
				this.accountLinkingContainer.setVisibility(View.VISIBLE);
				this.customerCodeContainer.setVisibility(View.GONE);
				this.newCodeRequestContainer.setVisibility(View.GONE);
				this.bottomText1.setText(this.viewModel.getLanguage().getDialog_connect_later_title());
				this.bottomText2.setText(this.viewModel.getLanguage().getDialog_connect_later_button());
				this.viewType = viewType;
				break;
			}
			case CODELOGIN: {
				this.backButton.setVisibility(View.VISIBLE);
				this.customerChoiceContainer.setVisibility(View.GONE);
				this.noCustomerContainer.setVisibility(View.GONE);
				this.customerContainer.setVisibility(View.GONE);
				this.accountLinkingContainer.setVisibility(View.GONE);
				this.customerCodeContainer.setVisibility(View.VISIBLE);
				this.newCodeRequestContainer.setVisibility(View.GONE);
				// In code entry the footer offers the lost-code link instead of "later".
				this.bottomText1.setText(this.viewModel.getLanguage().getDialog_connect_code_lost_title());
				this.bottomText2.setText(this.viewModel.getLanguage().getDialog_connect_code_lost_button());
				this.viewType = viewType;
				break;
			}
			case NEWCODEREQUEST: {
				this.backButton.setVisibility(View.VISIBLE);
				this.customerChoiceContainer.setVisibility(View.GONE);
				this.noCustomerContainer.setVisibility(View.GONE);
				this.customerContainer.setVisibility(View.GONE);
				this.accountLinkingContainer.setVisibility(View.GONE);
				this.customerCodeContainer.setVisibility(View.GONE);
				this.newCodeRequestContainer.setVisibility(View.VISIBLE);
				// Both footer texts are emptied, so this step offers no "later" exit, and a tap on
				// bottomText2 does nothing here; the back button leads back to CODELOGIN.
				this.bottomText1.setText("");
				this.bottomText2.setText("");
				this.viewType = viewType;
				break;
			}
		}
	}

	public final void markShown() {
		// Stores the flag that the dialog has been shown, then dismisses it. The successful login,
		// verification and account-linking paths and the "later" link all end here.
		NHSharedPreferences.putBoolean(getActivity(), "CONNECTDIALOG_WAS_SHOWN_KEY", true);
		this.dismiss();
	}

	public final MainActivity getMainActivity() {
		// Returns null when the fragment is detached or hosted by another activity; many callers
		// check for this before using analytics or the activity.
		if (getActivity() instanceof MainActivity) {
			return (MainActivity) getActivity();
		}

		return null;
	}
}
