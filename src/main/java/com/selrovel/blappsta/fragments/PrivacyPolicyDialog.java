/*
 * Shows a consent dialog with a scrolling policy text and two checkboxes, one for the privacy
 * policy and one for the terms of use, whose underlined labels open the configured URLs. Texts
 * come from the application's language and colors from the connect-dialog colors in its settings,
 * both read in onViewCreated before any styling. The OK button stays inactive until both boxes are
 * checked. Pressing it stores the consent flag in shared preferences and dismisses the dialog.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MasterActivity;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

public class PrivacyPolicyDialog extends DialogFragment {

    public final String tag = this.getClass().getSimpleName();
    /**
     * Read from the application in onViewCreated; updateButtonState uses it, so that method must
     * not run before then.
     */
    public Settings settings;
    public Language language;

    @Override
    public void onResume() {
        super.onResume();
        // Analytics logging is skipped when the host activity is not a MasterActivity.
        if (getActivity() instanceof MasterActivity) {
            ((MasterActivity) getActivity()).analytics.logScreenView("PrivacyPolicyDialog", tag);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates the layout; all filling and styling waits for onViewCreated, once the view
        // exists.
        return inflater.inflate(R.layout.dialog_privacypolicy, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the fragment is attached and the application is an NH_Application, since the
        // cast fails otherwise.
        settings = ((NH_Application) getActivity().getApplication()).settings;
        language = ((NH_Application) getActivity().getApplication()).language;

        TextView textTitle = view.findViewById(R.id.text_title);
        CardView dialogbackground = view.findViewById(R.id.dialog_background);
        TextView textContent = view.findViewById(R.id.text_text);
        AppCompatCheckBox checkBox = view.findViewById(R.id.checkBox);
        TextView checkBoxText = view.findViewById(R.id.checkbox_text);
        AppCompatCheckBox checkBox2 = view.findViewById(R.id.checkBox2);
        TextView checkBoxText2 = view.findViewById(R.id.checkbox_text2);
        TextView buttonOk = view.findViewById(R.id.text_button_ok);

        // Lets long policy text scroll inside the TextView itself.
        textContent.setMovementMethod(new ScrollingMovementMethod());

        //fill content
        textTitle.setText(language.getDialog_privacypolicy_title());
        textContent.setText(language.getDialog_privacypolicy_text());
        buttonOk.setText(language.getDialog_privacypolicy_button());
        SpannableString content = new SpannableString(language.getDialog_privacypolicy_radiobutton());
        // The span covers the whole label, from 0 to its length, so the full text is underlined as
        // a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        checkBoxText.setText(content);

        content = new SpannableString(language.getDialog_termsofuse_radiobutton());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        checkBoxText2.setText(content);

        //set formatting
        view.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorOverlayBackground()));
        dialogbackground.setCardBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogBackground()));
        textTitle.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogTitle()));
        textContent.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogText()));
        ComponentUtils.tintCheckBox(checkBox, ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorSelectionFieldUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorSelectionFieldSelected()));
        checkBoxText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorTextLink()));
        ComponentUtils.tintCheckBox(checkBox2, ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorSelectionFieldUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorSelectionFieldSelected()));
        checkBoxText2.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorTextLink()));
        // Sets the starting state; checkbox states restored later update it through the listeners
        // below, so the button may become enabled without a tap.
        updateButtonState(buttonOk, checkBox.isChecked() && checkBox2.isChecked());

        // Each listener recomputes from both boxes instead of using isChecked, so the button is
        // enabled only when both are checked, whichever box changed.
        checkBox.setOnCheckedChangeListener((b, isChecked) -> updateButtonState(buttonOk, checkBox.isChecked() && checkBox2.isChecked()));
        // The label is a separate view from the checkbox, so tapping it opens the URL without
        // toggling the box, and an empty URL does nothing.
        checkBoxText.setOnClickListener(v -> {
            if (getActivity() instanceof MasterActivity) {
                if (!StringUtils.isEmpty(settings.getPrivacyUrl())) {
                    ((MasterActivity) getActivity()).openExternalUrl(settings.getPrivacyUrl());
                }
            }
        });
        // Mirrors the first box's listener, so a change to either box re-evaluates the pair.
        checkBox2.setOnCheckedChangeListener((b, isChecked) -> updateButtonState(buttonOk, checkBox.isChecked() && checkBox2.isChecked()));
        // Same behavior as the first label, but with the terms-of-use URL.
        checkBoxText2.setOnClickListener(v -> {
            if (getActivity() instanceof MasterActivity) {
                if (!StringUtils.isEmpty(settings.getTermsofuseUrl())) {
                    ((MasterActivity) getActivity()).openExternalUrl(settings.getTermsofuseUrl());
                }
            }
        });
        buttonOk.setOnClickListener(v -> {
            // The consent flag is saved before the dialog closes.
            NHSharedPreferences.putBoolean(getActivity(), "privacyPolicy_allowed", true);
            dismiss();
        });
    }

    /**
     * Switches between the active and inactive button colors, and setEnabled(false) also keeps the
     * OK click listener from firing.
     */
    public void updateButtonState(TextView button, boolean enabled) {
        if (enabled) {
            button.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogButtonBackground()));
            button.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogButtonText()));
            button.setEnabled(true);
        } else {
            button.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogButtonBackground_inactive()));
            button.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogButtonText_inactive()));
            button.setEnabled(false);
        }
    }

    @Override
    public int getTheme() {
        // Applies the app's dialog style to this fragment's dialog.
        return R.style.DialogTheme;
    }
}
