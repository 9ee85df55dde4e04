/*
 * Asks the user whether app analytics may run. Texts and colours come from the application's
 * settings and language, and the body is rendered as markdown with the privacy URL put in for
 * "%@". The switch starts from the saved "analytics_allowed" preference. Confirming passes the
 * switch state to the host MasterActivity, marks "analytics_allowed_shown" as true and dismisses.
 * If the host is not a MasterActivity, confirming does nothing and the dialog stays open.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MasterActivity;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.spans.SpannableTheme;

public class AllowAnalyticsDialog extends DialogFragment {

    public Settings settings;
    public Language language;
    public final String simpleName = this.getClass().getSimpleName();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getTheme() {
        // DialogFragment applies this theme to the dialog window.
        return R.style.DialogTheme;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_allowanalytics, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Screen views are only logged when the host is MasterActivity, the class that holds the
        // analytics object used here.
        if (getActivity() instanceof MasterActivity)
            ((MasterActivity) getActivity()).analytics.logScreenView("AllowAnalyticsDialog", simpleName);
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both fields are read from the application each time the view is created, so the dialog
        // always reflects the application's current settings and language.
        settings = ((NH_Application) getActivity().getApplication()).settings;
        language = ((NH_Application) getActivity().getApplication()).language;

        TextView title = (TextView) view.findViewById(R.id.text_title);
        CardView dialog = (CardView) view.findViewById(R.id.dialog_background);
        TextView txtText = (TextView) view.findViewById(R.id.text_text);
        final SwitchCompat isChecked = (SwitchCompat) view.findViewById(R.id.checkBox);
        TextView txtRadiobutton = (TextView) view.findViewById(R.id.checkbox_text);
        TextView txtAgreeButton = (TextView) view.findViewById(R.id.text_button_ok);

        txtText.setMovementMethod(new ScrollingMovementMethod());

        title.setText(language.getDialog_allowAppAnalytics_title());

        // Links in the markdown body use the button background colour, so they match the agree
        // button.
        SpannableTheme.Builder builder = SpannableTheme.builderWithDefaults(requireContext())
                .linkColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogButtonBackground()));
        SpannableConfiguration config = SpannableConfiguration.builder(requireContext())
                .theme(builder.build())
                .build();
        // String.replace substitutes every "%@" with the privacy URL; e.g. "[policy](%@)" becomes
        // a link to that URL.
        Markwon.setMarkdown(txtText, config, language.getDialog_allowAppAnalytics_text().replace("%@", settings.getPrivacyUrl()));
        txtAgreeButton.setText(language.getDialog_allowAppAnalytics_button());
        txtRadiobutton.setText(language.getDialog_allowAppAnalytics_radiobutton());

        //make it colorful
        view.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorOverlayBackground()));
        dialog.setCardBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogBackground()));
        title.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogTitle()));
        txtText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogText()));
        ComponentUtils.tintSwitch(isChecked,
                ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorSwitchFieldThumbUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorSwitchFieldThumbSelected()),
                ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorSwitchFieldTrackUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorSwitchFieldTrackSelected()));
        txtRadiobutton.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogText()));
        txtAgreeButton.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogButtonBackground()));
        txtAgreeButton.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsConnectDialog().getColorDialogButtonText()));


        //set initial value
        isChecked.setChecked(NHSharedPreferences.getBoolean(getContext(), "analytics_allowed"));

        //when clicked on textview, toggle isChecked
        txtRadiobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // performClick toggles the switch just as a direct tap would, so tapping the label
                // changes the switch state.
                isChecked.performClick();
            }
        });

        txtAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (getActivity() instanceof MasterActivity) {
                    // The switch state is read only on confirm, so toggling it without tapping the
                    // button has no effect.
                    if (isChecked.isChecked()) {
                        ((MasterActivity) getActivity()).enableAnalytics();
                    } else {
                        ((MasterActivity) getActivity()).disableAnalytics();
                    }
                    // The shown flag is written whatever the choice; acting on the analytics
                    // choice itself is left to the MasterActivity methods called above.
                    NHSharedPreferences.putBoolean(getActivity(), "analytics_allowed_shown", true);
                    // Closes the dialog.
                    dismiss();
                }
            }
        });
    }

}
