/*
 * Shows a settings screen with two optional toggles, analytics consent and in-app push permission,
 * coloured from the settings colour scheme and labelled with text from the main view model.
 * onCreateView inflates the layout, creates a fragment-scoped SettingsViewModel and builds the
 * main model's notifications. onViewCreated reads an optional title argument, styles the toolbar
 * and rows, binds the switches with their listeners and decides which rows are visible. onResume
 * then syncs both switches from shared preferences and the system notification state. The switch
 * fields are assigned in onViewCreated and read in onResume, which relies on Android calling
 * onViewCreated before onResume.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.activitys.MasterActivity;
import com.selrovel.blappsta.utils.AppUtils;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.SettingsViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.spans.SpannableTheme;

import app.ui.ToolbarStyler;

public class SettingsView extends MainActivityToolbarFragment
{
    // ***********************************************************************************************************
    // * MEMBER VARIABLES
    // ***********************************************************************************************************

    public final String className = this.getClass().getSimpleName();
    /**
     * Assigned in onViewCreated; onResume sets it from the stored "analytics_allowed" flag.
     */
    public SwitchCompat analyticsSwitch;
    /**
     * Assigned in onViewCreated; shows the stored "pushAllowed" flag, forced off while system
     * notifications are disabled.
     */
    public SwitchCompat pushSwitch;

    /**
     * Screen-local model holding paramTitle; this field hides the superclass field of the same
     * name.
     */
    public SettingsViewModel viewModel;
    /**
     * Holds the inherited main view model under its own name, because viewModel in this class
     * refers to the SettingsViewModel.
     */
    public MainActivityViewModel mainViewModel;

    // ***********************************************************************************************************
    // * LIFE CYCLE
    // ***********************************************************************************************************


    // ***********************************************************************************************************
    // * onCreateView
    // ***********************************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Base setup runs first, and the assignment below reads super.viewModel after it. The base
        // call's returned view is discarded in favour of this class's own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        mainViewModel = super.viewModel;

        View rootView = inflater.inflate(R.layout.settings_view, container, false);

        // Tags the root view with "SettingsView", the value getFragmentName returns.
        rootView.setTag(this.getFragmentName());

        // No options menu for this screen. After this, the SettingsViewModel is obtained from a
        // ViewModelProvider scoped to this fragment, so it survives configuration changes.
        this.setHasOptionsMenu(false);

        // get viewModel
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

        // build the notifications of the main ViewModel
        mainViewModel.buildNotifications(getContext());

        // This inflated layout, not the base view, becomes the fragment's view.
        return rootView;
    }

    @Override
    public boolean isToolbarVisible()
    {
        // The toolbar stays visible on this screen.
        return true;
    }

    @Override
    public boolean isBackEnabled()
    {
        // No back navigation from this screen.
        return false;
    }

    // ***********************************************************************************************************
    // * onResume
    // ***********************************************************************************************************

    @Override
    public void onResume()
    {
        super.onResume();
        // log view call
        if (getMainActivity() != null)
        {
            getMainActivity().analytics.logScreenView("SettingsView", className);
        }

        // analytics
        boolean analyticsAllowed = NHSharedPreferences.getBoolean(getContext(), "analytics_allowed");
        // CompoundButton.setChecked notifies the listener bound in onViewCreated when the state
        // changes. A change here therefore also calls enableAnalytics or disableAnalytics on a
        // MasterActivity host.
        analyticsSwitch.setChecked(analyticsAllowed);

        // push
        boolean appPushAllowed = NHSharedPreferences.getBooleanDefaultTrue(getContext(), "pushAllowed");
        // "pushAllowed" defaults to true when it was never stored; the system notification state
        // is read separately.
        boolean systemPushAllowed = AppUtils.areNotificationsEnabled(getContext());

        // Example: pushAllowed is true but system notifications are off, so the switch is shown as
        // off.
        if(systemPushAllowed == false) {
            appPushAllowed = false;
        }
        // If this turns a checked switch off, the push listener fires and stores "pushAllowed" as
        // false.
        pushSwitch.setChecked(appPushAllowed);
    }

    // ***********************************************************************************************************
    // * onViewCreated
    // ***********************************************************************************************************

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        // Cleared before the arguments are read, so a retained SettingsViewModel cannot keep the
        // title from an earlier view when no argument is given.
        viewModel.paramTitle = null;
        final Bundle bundleParams = getArguments();
        if (bundleParams != null)
        {
            // Optional caller-supplied title under the key "SettingsView_title"; it may still be
            // null.
            viewModel.paramTitle = bundleParams.getString("SettingsView_title");
        }

        // System bars and toolbar both take their colours from the settings colour scheme.
        ActivityUtils.setSystemBarsColor(getActivity(), mainViewModel.getSettings().getColors().getColorsSettings().getColorToolbarBackground());
        toolbar.setColors(mainViewModel.getSettings().getColors().getColorsSettings());

        ToolbarStyler.showSyncTitle(mainViewModel, toolbar);

        // A non-empty argument title wins; otherwise the localized settings menu label is used.
        if (!StringUtils.isEmpty(viewModel.paramTitle))
        {
            this.setToolbarTitle(viewModel.paramTitle);
        } else
        {
            this.setToolbarTitle(mainViewModel.getLanguage().getSitemenu_settings_item());
        }
        this.setIndicatorColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorActivityindicator()));

        // The overlay is shown here and is not hidden anywhere in this class.
        this.showLoadingOverlay();

        v.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListBackground()));

        // analytics
        ConstraintLayout container_analytics = v.findViewById(R.id.container_analytics);
        TextView analyticsText = v.findViewById(R.id.analytics_text);
        // Stored in a field because onResume and the text click listener use it outside this
        // method.
        analyticsSwitch = v.findViewById(R.id.analytics_checkBox);
        TextView analyticsCheckboxText = v.findViewById(R.id.analytics_checkbox_text);

        // push
        ConstraintLayout container_push = v.findViewById(R.id.container_push);
        TextView pushText = v.findViewById(R.id.push_text);
        // Stored in a field because onResume and the dialog's "no" button toggle or set it later.
        pushSwitch = v.findViewById(R.id.push_checkBox);
        TextView pushCheckboxText = v.findViewById(R.id.push_checkbox_text);

        // analytics
        analyticsText.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemText()));
        // Colours go in the order thumb unselected, thumb selected, track unselected, track
        // selected; the push switch is tinted the same way.
        ComponentUtils.tintSwitch(analyticsSwitch, ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemSwitchFieldThumbUnselected()),
                ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemSwitchFieldThumbSelected()),
                ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemSwitchFieldTrackUnselected()),
                ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemSwitchFieldTrackSelected()));

        analyticsCheckboxText.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemText()));

        // push
        pushText.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemText()));
        ComponentUtils.tintSwitch(pushSwitch, ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemSwitchFieldThumbUnselected()),
                ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemSwitchFieldThumbSelected()),
                ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemSwitchFieldTrackUnselected()),
                ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemSwitchFieldTrackSelected()));
        pushCheckboxText.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorListitemText()));

        // Markdown rendering config whose only change from the defaults is the settings link
        // colour.
        SpannableTheme.Builder theme = SpannableTheme.builderWithDefaults(requireContext());
        SpannableConfiguration.Builder config = SpannableConfiguration.builder(requireContext());
        theme.linkColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsSettings().getColorLink()));
        SpannableTheme theme1 = theme.build();
        config.theme(theme1);

        // The "%@" placeholder in the consent text is replaced by the privacy URL before the text
        // is rendered as markdown. The inherited language field is used here rather than
        // mainViewModel's.
        Markwon.setMarkdown(analyticsText, config.build(),
                language.getDialog_allowAppAnalytics_text().replace("%@", mainViewModel.getSettings().getPrivacyUrl()));

        analyticsCheckboxText.setText(mainViewModel.getLanguage().getDialog_allowAppAnalytics_radiobutton());

        // push
        pushText.setText(mainViewModel.getLanguage().getAlert_EnableInternalPush_Text());
        pushCheckboxText.setText(mainViewModel.getLanguage().getAlert_EnableInternalPush_radiobutton());

        // Analytics changes are applied only when the host is a MasterActivity; on any other host
        // the toggle has no effect.
        analyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (getActivity() instanceof MasterActivity)
                {
                    if (isChecked)
                    {
                        ((MasterActivity) getActivity()).enableAnalytics();
                    } else
                    {
                        ((MasterActivity) getActivity()).disableAnalytics();
                    }
                }
            }
        });

        // listener so that whole text is clickable
        analyticsCheckboxText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // performClick toggles the switch, which in turn fires its checked listener.
                analyticsSwitch.performClick();
            }
        });

        // push
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    // Stored as true before the system check, so the preference is on even while
                    // the dialog asks the user to enable system notifications.
                    NHSharedPreferences.putBoolean(getContext(), "pushAllowed", true);
                    // If at this point system push is not enabled, ask user to open the notification settings
                    if (!AppUtils.areNotificationsEnabled(getContext()))
                    {
                        MessageUtils.showTwoButtonDialog(getContext(), mainViewModel.getLanguage().getAlertEnablePushTitle(),
                                mainViewModel.getLanguage().getAlertEnablePushText(),
                                mainViewModel.getLanguage().getAlertEnablePushYes(),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Opens the system notification settings; onResume
                                        // re-reads the system state when the user returns.
                                        AppUtils.openNotificationSettings(getContext());
                                        dialog.dismiss();
                                    }
                                },
                                mainViewModel.getLanguage().getAlertEnablePushNo(),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Declining toggles the switch back off, which re-enters
                                        // this listener with false and stores "pushAllowed" as
                                        // false.
                                        pushSwitch.performClick();
                                        dialog.dismiss();
                                    }
                                });
                    }
                } else
                {
                    // Turning the switch off only clears the app flag; system notification
                    // settings are left untouched.
                    NHSharedPreferences.putBoolean(getContext(), "pushAllowed", false);
                }
            }
        });

        // listener so that whole text is clickable
        pushCheckboxText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same whole-row click behaviour as the analytics text.
                pushSwitch.performClick();
            }
        });

        // Check if the User should see the allow analytics switch
        if(mainViewModel.getSettings().getInternalAllowAnalyticsAlert() == IntToBoolean.YES) {
            // The analytics row appears only when the setting is IntToBoolean.YES; any other value
            // hides it.
            container_analytics.setVisibility(View.VISIBLE);
        } else {
            container_analytics.setVisibility(View.GONE);
        }
        // Android 13+: Do not show app push demand.
        // Else check internal_activateAndroidSystemPushOverride
        if (Build.VERSION.SDK_INT >= 33) {
            container_push.setVisibility(View.GONE);
        } else {
            // Below API 33, the push row is shown only when the override setting is
            // IntToBoolean.YES.
            if (mainViewModel.getSettings().getInternalActivateAndroidSystemPushOverride() == IntToBoolean.YES) {
                container_push.setVisibility(View.VISIBLE);
            } else {
                container_push.setVisibility(View.GONE);
            }
        }


    }

    // ***********************************************************************************************************
    // * FRAGMENT SETUP METHODS
    // ***********************************************************************************************************

    @Override
    public String getFragmentName()
    {
        // Also used as the root view's tag in onCreateView.
        return "SettingsView";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Only delegates; no menu items are added, and setHasOptionsMenu(false) is called during
        // creation.
        super.onCreateOptionsMenu(menu, inflater);
    }

    // ***********************************************************************************************************
    // * onSaveInstanceState
    // ***********************************************************************************************************

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // No screen state of its own is saved; the title is re-read from the arguments in
        // onViewCreated.
        super.onSaveInstanceState(outState);
    }

}
