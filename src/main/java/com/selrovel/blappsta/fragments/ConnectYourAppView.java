/*
 * Builds a screen where the user enters an email address and saves it to their backend profile,
 * styled from the connect-your-app colors and language texts. onCreateView inflates the layout and
 * gets a fragment-scoped view model. onViewCreated colors and labels the views, pre-fills the
 * field from the stored profile and wires the button. A valid address is written into the shared
 * profile, serialized in the background and sent with saveProfile. The profile returned by the
 * server is parsed back, stored, and the activity moves to the mail verification status item,
 * while each callback stops early once the fragment is detached.
 */
package com.selrovel.blappsta.fragments;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.InputCheckUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.viewModels.ConnectYourAppViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.HashMap;
import java.util.Map;

public class ConnectYourAppView extends MainActivityToolbarFragment
{

	public static final int     DEFAULT_CODE = 0;

	/**
	 * Holds the toolbar title read from the arguments; it is created in onCreateView, so it exists
	 * before onViewCreated writes to it.
	 */
	public ConnectYourAppViewModel connectViewModel;
	public final String tag = this.getClass().getSimpleName();

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState){
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.connectyourapp_view, container, false);

		// The root tag, the analytics screen name and getFragmentName all use the string
		// "EmailVerificationView".
		rootView.setTag("EmailVerificationView");

        this.setHasOptionsMenu(false);

		connectViewModel = new ViewModelProvider(this).get(ConnectYourAppViewModel.class);

		return rootView;
	}

    @Override
    public void onResume() {
        super.onResume();

		if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("EmailVerificationView", tag);
        }
	}

    @Override
	public String getFragmentName(){
		return "EmailVerificationView";
	}

    @Override
	public boolean isToolbarVisible(){
		return true;
	}

    @Override
	public void onViewCreated(View rootView, Bundle savedInstanceState){
        super.onViewCreated(rootView, savedInstanceState);
        // The title is cleared and read again from the arguments on every view creation, so a
        // missing "ConnectYourAppView_title" argument always falls back to the language title
        // below.
        connectViewModel.title = null;
		Bundle args = this.getArguments();
        if (args != null)
        {
            connectViewModel.title = args.getString("ConnectYourAppView_title");
        }

		ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsConnectYourApp().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsConnectYourApp());
		app.ui.ToolbarStyler.showSyncTitle(viewModel, toolbar);

		// Example: the argument "Verify" gives the toolbar title "Verify", while an empty or
		// missing argument gives the language text from getConnectYourAppTitle.
		if (!StringUtils.isEmpty(connectViewModel.title)) {
			setToolbarTitle(connectViewModel.title);
		} else {
			setToolbarTitle(viewModel.getLanguage().getConnectYourAppTitle());
		}
		setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorActivityindicator()));
		showLoadingOverlay();

		rootView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorBackground()));

		final TextView titleView = rootView.findViewById(R.id.textView);
        final EditText input = rootView.findViewById(R.id.editText);
        final TextView messageView = rootView.findViewById(R.id.textView_2);
        final Button button = rootView.findViewById(R.id.button);

		titleView.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorText()));
        input.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorInputText()));
        input.setHintTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorInputHint()));
        int colorOutline = ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorInputOutline());
        Drawable background = input.getBackground();
        // Only a GradientDrawable background gets the outline color; any other background type
        // keeps its own look.
        if (background instanceof GradientDrawable) {
            // mutate gives this field its own drawable state, so the stroke change does not spread
            // to other views that share the same background drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            // GradientDrawable takes the stroke width in pixels, so the outline is 2 px wide
            // whatever the screen density.
            gradientDrawable.setStroke(2, colorOutline);
        }//endif GradientDrawable
        messageView.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorText2()));
        button.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorButtonTitle()));
        button.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsConnectYourApp().getColorButtonBackground()));

		titleView.setText(viewModel.getLanguage().getConnectYourAppTitle_transferYourData());
        input.setHint(viewModel.getLanguage().getConnectYourAppInputHint());
        messageView.setText(viewModel.getLanguage().getConnectYourAppValidEmail());
        button.setText(viewModel.getLanguage().getConnectYourAppButtonTitle());

		// The field is pre-filled only when the profile already has a mail address; otherwise the
		// hint text shows.
		if (!StringUtils.isEmpty(viewModel.getProfile().getMail())) {
            input.setText(viewModel.getProfile().getMail());
        }//endif userprofile mail
        // Alpha 0 hides the validity message but keeps its space in the layout, so showing it
        // later does not move the other views.
        messageView.setAlpha(0f);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email = input.getText().toString();
                // An address that fails the check makes the message fully visible and sends
                // nothing; a valid one hides the keyboard and message and starts the save chain.
                if (InputCheckUtils.isValidEmail(email)) {
                    KeyboardUtils.hideKeyboard(getActivity());
                    messageView.setAlpha(0f);
                    showLoadingOverlay();
                    // The new address goes into the shared profile before serialization, so the
                    // outgoing JSON carries it; it stays there even if the save later fails.
                    viewModel.getProfile().setMail(email);
                    // set sendmail for backend
                    final Map<String, String> map = new HashMap<>();
                    // The "sendmail" entry is passed to saveProfile as its map argument, next to
                    // the profile JSON.
                    map.put("sendmail", "true");
                    JsonUtils jsonUtils = new JsonUtils(getGson());
                    // Serialization runs asynchronously; the save request is only sent from its
                    // onParsed callback.
                    jsonUtils.toJsonObjectAsync(viewModel.getProfile(), new JsonCallback() {
                        @Override
                        public void onParsed(Object data) {
                            JsonObject json = (JsonObject) data;
                            NH_Application.backendApi.saveProfile(json, null, map, new Callback() {
                                @Override
                                public void onSuccess(Object data, Boolean any) {
                                    JsonObject json = (JsonObject) data;
                                    // The network callback may arrive after the fragment has left
                                    // its activity, so nothing touches the UI unless it is still
                                    // added.
                                    if (!isAdded()) {
                                        return;
                                    }

                                    if (getMainActivity() != null) {
                                        JsonUtils jsonUtils = new JsonUtils(getGson());
                                        // The server's JSON answer is turned back into a Profile,
                                        // again asynchronously.
                                        jsonUtils.jsonObjectToObjectAsync(json, Profile.class, new JsonCallback() {
                                            @Override
                                            public void onParsed(Object data) {
                                                Profile profile = (Profile) data;
                                                // The parsed profile is stored before the isAdded
                                                // check, so the server's version is kept even when
                                                // the screen is already gone.
                                                viewModel.setProfile(profile);
                                                if (!isAdded() || getMainActivity() == null) {
                                                    return;
                                                }
                                                // Menu items are refreshed to reflect the new
                                                // profile, and the activity moves to the mail
                                                // verification status item before the overlay is
                                                // removed.
                                                getMainActivity().refreshMenuItems();
                                                getMainActivity().setViewTypeItem(ItemType.MAILVERIFICATIONSTATUS);
                                                hideLoadingOverlay();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Callback.Error error, RootBaseModel any) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    // On a failed save the overlay is removed and the profile save
                                    // error text is shown; the address already written into the
                                    // profile is left as is.
                                    hideLoadingOverlay();
                                    if (getMainActivity() != null) {
                                        getMainActivity().showMessage(viewModel.getLanguage().getUserProfileAlertSaveError());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    messageView.setAlpha(1f);
                }
            }
        });

		// Setup runs synchronously, so the overlay shown during styling is hidden before the user
		// can tap; the button shows it again for the save.
		hideLoadingOverlay();
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {
    }

}
