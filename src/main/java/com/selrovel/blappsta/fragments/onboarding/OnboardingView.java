/*
 * Shows one onboarding page built from an OnboardingItem held in a fragment-scoped view model,
 * while form answers go into formData of an activity-scoped view model shared with the hosting
 * OnboardingActivity. onCreateView obtains both view models, and onViewCreated restores the item
 * from saved state or arguments, then builds the title, texts, center animation, text inputs, a
 * radio group, switches and a close button from it. On push pages the switch mirrors either a
 * stored "pushAllowed" preference or the system notification state, and onResume and the
 * permission callback keep it in step. On completed or content-app pages the close button may ask
 * about push and then calls sendOnboardingData on the activity.
 */
package com.selrovel.blappsta.fragments.onboarding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.activitys.OnboardingActivity;
import com.selrovel.blappsta.adapters.onboarding.OnboardingListener;
import com.selrovel.blappsta.utils.AppUtils;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.OnboardingCellTextInput;
import com.selrovel.blappsta.viewModels.OnboardingActivityViewModel;
import com.selrovel.blappsta.viewModels.OnboardingViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.OnboardingItem;
import com.selrovel.blappsta_backend_sdk.data.models.SelectField;
import com.selrovel.blappsta_backend_sdk.data.models.SwitchField;
import com.selrovel.blappsta_backend_sdk.data.models.TextField;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.OnboardingItemType;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.spans.SpannableTheme;

/**
 * Serves as the DialogListener for every text input cell it creates, so those cells report back
 * through onItemSaved and onDismissed.
 */
public class OnboardingView extends Fragment implements DialogListener {

    /**
     * Start index for the radio and switch loops and the fallback radio index, so with no matching
     * stored answer the first select field (id 100) ends up checked.
     */
    public static final int ZERO = 0;

    /**
     * Push switch (only set on push items)
     */
    public SwitchCompat pushSwitch;

    /**
     * Tag of this fragment
     */
    public final String tag = getClass().getSimpleName();

    /**
     * onboarding viewModel
     */
    public OnboardingViewModel viewModel;

    /**
     * onboarding activity viewModel
     */
    public OnboardingActivityViewModel activityViewModel;

    /**
     * Center image
     */
    public ImageView imageView;

    /**
     * No action is taken on confirmation; in this class only onItemSaved and onSelectFieldChecked
     * write to formData.
     */
    @Override
    public void onInputConfirmed(String value, FormularItemType formularItemType) {

    }

    /**
     * Stores the value under returnTag in the shared formData only when the host implements
     * OnboardingListener, but marks the activity's data as modified in every case; the cast
     * assumes the host is an OnboardingActivity and throws ClassCastException otherwise.
     */
    @Override
    public void onItemSaved(FormularItemType type, String returnTag, String value, String isMandatoryField) {
        // check if activity is instance of listener
        if (getActivity() instanceof OnboardingListener) {
            // save value
            activityViewModel.formData.addProperty(returnTag, value);
        }
        // set state on activity that data changed
        ((OnboardingActivity) getActivity()).dataModified = true;
    }

    @Override
    public void onDismissed() {
        // Hides the soft keyboard against the host activity once an input dialog closes.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Saves the value of the selected radiobutton.
     *
     * @param id Id of the radiobutton.
     */
    public void onSelectFieldChecked(int id) {

        // Radio buttons get ids of 100 plus their index, so subtracting 100 gives the list index;
        // id 102, for example, reads the third select field. An id outside 100 to 100 plus size
        // minus one makes get throw IndexOutOfBoundsException.
        SelectField selectField = viewModel.onboardingItem.getSelectFields().get(id - 100);

        // The selected field's value, not its title, is stored under the item's key in the shared
        // formData.
        activityViewModel.formData.addProperty(viewModel.onboardingItem.getKey(), selectField.getValue());

        // check if activity is instance of listener
        if (getActivity() instanceof OnboardingListener) {
            // save data value
            activityViewModel.formData.addProperty(viewModel.onboardingItem.getKey(), selectField.getValue());
        }
    }

    /**
     * Sets the pushswitch state in onboarding.
     */
    public void updatePushSwitchState() {
        // Before Android 13, with the app config's internal override set to YES, the switch
        // reflects the app's own "pushAllowed" preference; in every other case it reflects the
        // system notification setting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && activityViewModel.getAppConfig().getInternalActivateAndroidSystemPushOverride() == IntToBoolean.YES) {
            // pushSwitch stays null until onViewCreated builds a switch on a PUSH item, so calls
            // made before that change nothing.
            if (pushSwitch != null && viewModel.onboardingItem.getInternalType() == OnboardingItemType.PUSH) {
                boolean pushAllowed = NHSharedPreferences.getBoolean(getContext(), "pushAllowed");
                pushSwitch.setChecked(pushAllowed);
            }
        } else {
            refreshPushSwitchFromSystem();
        }
    }

    /**
     * Update push switch state from system notification permission.
     */
    public void refreshPushSwitchFromSystem() {
        // Checked exactly when AppUtils reports notifications as enabled, behind the same null and
        // PUSH guard as updatePushSwitchState.
        if (pushSwitch != null && viewModel.onboardingItem.getInternalType() == OnboardingItemType.PUSH) {
            pushSwitch.setChecked(AppUtils.areNotificationsEnabled(getContext()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.onboarding_view, container, false);

        rootView.setTag("OnboardingView");

        // The item view model is scoped to this fragment, while the activity view model is shared
        // by every page hosted in the same activity, which lets formData collect answers across
        // pages.
        viewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
        activityViewModel = new ViewModelProvider(getActivity()).get(OnboardingActivityViewModel.class);

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 333 comes from the push switch on Android 13 and later and only refreshes the
        // switch; code 444 comes from the close button and sends the onboarding data whatever the
        // grant result was.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 333:
                refreshPushSwitchFromSystem();
                break;
            case 444:
                ((OnboardingActivity) getActivity()).sendOnboardingData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Also runs after the user comes back from system notification settings, so the push
        // switch is re-read then.
        super.onResume();

        // set push switch
        updatePushSwitchState();

        // Screen views are logged with the item type's value as the screen name and this
        // fragment's simple class name as the screen class, and only when the host is an
        // OnboardingActivity and both the item and its type are set.
        if (getActivity() != null && getActivity() instanceof OnboardingActivity && viewModel.onboardingItem != null && viewModel.onboardingItem.getInternalType() != null) {
            ((OnboardingActivity) getActivity()).analytics.logScreenView(viewModel.onboardingItem.getInternalType().getValue(), tag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The item is stored under the key that onViewCreated reads, so after recreation the page
        // is rebuilt from saved state instead of from the arguments.
        outState.putParcelable("onboarding_params", viewModel.onboardingItem);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A fresh fragment takes its item from the arguments and a recreated one from saved state;
        // all the code below assumes the item is non-null after this.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                viewModel.onboardingItem = args.getParcelable("onboarding_params");
            }
        } else {
            viewModel.onboardingItem = savedInstanceState.getParcelable("onboarding_params");
        }

        // Nothing is built while the fragment has no context.
        if (getContext() != null) {

            TextView title = view.findViewById(R.id.textView_Title);
            TextView topText = view.findViewById(R.id.textView_toptext);
            TextView bottomText = view.findViewById(R.id.textView_bottomtext);
            // Lets long upper text scroll inside its own TextView.
            topText.setMovementMethod(new ScrollingMovementMethod());

            // Every color on this page is a string from the app config's onboarding colors,
            // converted by ColorUtils.parseColor.
            title.setTextColor(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorTextTitle()));
            topText.setTextColor(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorTextTopText()));
            bottomText.setTextColor(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorTextBottomtext()));

            // create theme for markwon
            SpannableTheme.Builder markwOnTheme = SpannableTheme.builderWithDefaults(getContext());
            // Only the link color differs from Markwon's defaults, and the same configuration
            // serves both the upper and the lower text.
            markwOnTheme
                    .linkColor(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorTextLink()));

            // create Markwon configuration for markdown text
            SpannableConfiguration configuration
                    = SpannableConfiguration.builder(getContext())
                    .theme(markwOnTheme.build())
                    .build();

            // set title
            title.setText(viewModel.onboardingItem.getTitle());

            // set upper text
            if (!StringUtils.isEmpty(viewModel.onboardingItem.getUpperDescriptionMarkdown())) {
                // Markdown takes precedence over plain text; when both are empty, the upper text
                // is removed from the layout.
                topText.setVisibility(View.VISIBLE);
                Markwon.setMarkdown(topText, configuration, viewModel.onboardingItem.getUpperDescriptionMarkdown());
            } else {
                if (!StringUtils.isEmpty(viewModel.onboardingItem.getUpperDescription())) {
                    topText.setVisibility(View.VISIBLE);
                    topText.setText(viewModel.onboardingItem.getUpperDescription());
                } else {
                    topText.setVisibility(View.GONE);
                }
            }

            // set bottom text
            if (viewModel.onboardingItem.getLowerDescriptionMarkdown() != null) {
                // Unlike the upper text, markdown is used whenever it is non-null, even if empty,
                // and the lower text view is never hidden.
                Markwon.setMarkdown(bottomText, configuration, viewModel.onboardingItem.getLowerDescriptionMarkdown());
            } else {
                bottomText.setText(viewModel.onboardingItem.getLowerDescription());
            }

            imageView = view.findViewById(R.id.imageView);

            // The welcome page shows a swipe gesture animation, completed and content-app pages
            // show a checkmark animation, and any other page shows no image.
            if (viewModel.onboardingItem.getInternalType() == OnboardingItemType.WELCOME) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_gestures);
                // The animation is tinted with the center image color; SRC_IN keeps each frame's
                // shape and replaces its colors.
                Drawable colorOnboardingGestureImage = getResources().getDrawable(R.drawable.animation_swipe_gesture);
                colorOnboardingGestureImage.setColorFilter(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorCenterImage()), PorterDuff.Mode.SRC_IN);
                // The cast to AnimationDrawable below requires this resource to be an animation
                // list; any other drawable type throws ClassCastException.
                imageView.setBackground(colorOnboardingGestureImage);
                // Get the background, which has been compiled to an AnimationDrawable object.
                AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
                // Start the animation
                frameAnimation.start();
            } else if (viewModel.onboardingItem.getInternalType() == OnboardingItemType.COMPLETED || viewModel.onboardingItem.getInternalType() == OnboardingItemType.CONTENTAPP) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_checkmark);
                Drawable colorOnboardingGestureImage = getResources().getDrawable(R.drawable.animation_checkmark);
                colorOnboardingGestureImage.setColorFilter(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorCenterImage()), PorterDuff.Mode.SRC_IN);

                imageView.setBackground(colorOnboardingGestureImage);
                // Get the background, which has been compiled to an AnimationDrawable object.
                AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
                // Start the animation
                frameAnimation.start();
            } else {
                imageView.setVisibility(View.GONE);
                // Clearing the drawable leaves no image on the hidden view.
                imageView.setImageDrawable(null);
            }

            // list view
            LinearLayout listView = view.findViewById(R.id.linearLayout_list);

            // text input fields
            if (viewModel.onboardingItem.getTextFields() != null) {
                // Each input cell gets the shared formData and this fragment as its dialog
                // listener, whose onItemSaved and onDismissed handle the cell's callbacks.
                for (TextField tf : viewModel.onboardingItem.getTextFields()) {
                    OnboardingCellTextInput textInput = new OnboardingCellTextInput(getContext(),
                            activityViewModel.getAppConfig().getColors().getColorsOnboardingView(),
                            tf, activityViewModel.formData,
                            activityViewModel.getLocalization());
                    textInput.setDialogListener(this);
                    listView.addView(textInput);
                }
            }

            // select fields
            if (viewModel.onboardingItem.getSelectFields() != null && viewModel.onboardingItem.getSelectFields().size() > 0) {

                // A single group holds all select fields, so only one can be checked at a time.
                RadioGroup radioGroup = new RadioGroup(getContext());

                listView.addView(radioGroup);
                // Stays 0 unless a field matches, so with three fields and no match, button 100 is
                // checked.
                int defaultButtonSelected = ZERO;
                for (int iCountButton = ZERO; iCountButton < viewModel.onboardingItem.getSelectFields().size(); iCountButton++) {

                    // get radiobutton metadata
                    SelectField selectField = viewModel.onboardingItem.getSelectFields().get(iCountButton);

                    // create radiobutton
                    AppCompatRadioButton radioButton = (AppCompatRadioButton) getLayoutInflater().inflate(R.layout.radiobutton_item, radioGroup, false);

                    // Each button gets the id 100 plus its index right after being added to the
                    // group, and onSelectFieldChecked reverses that mapping.
                    radioButton.setText(selectField.getTitle());

                    // add radiobutton to radiogroup
                    radioGroup.addView(radioButton);
                    // set id
                    radioButton.setId(100 + iCountButton);

                    radioButton.setTextColor(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorListitemSelectionFieldTitle()));

                    ComponentUtils.tintRadioButton(radioButton,
                            ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorListitemSelectionFieldUnselected()),
                            ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorListitemSelectionFieldSelected()));

                    // check data
                    if (activityViewModel.formData.get(viewModel.onboardingItem.getKey()) == null) {
                        // With no formData entry for the key, the stored-value checks are skipped
                        // and the fallback index 0 remains.
                        continue;
                    }

                    // An empty stored value lets the field flagged as selected become the default,
                    // and that field's value is written into formData.
                    if (StringUtils.isEmpty(activityViewModel.formData.get(viewModel.onboardingItem.getKey()).getAsString())) {

                        if (selectField.getSelected()) {

                            defaultButtonSelected = iCountButton;
                            activityViewModel.formData.addProperty(viewModel.onboardingItem.getKey(), selectField.getValue());
                            radioButton.setChecked(true);
                        }

                    } else if (activityViewModel.formData.get(viewModel.onboardingItem.getKey()).getAsString()
                            .equals(selectField.getValue())) {

                        // A stored value equal to this field's value restores it; with values a, b
                        // and c and a stored b, index 1 is chosen and id 101 is checked.
                        defaultButtonSelected = iCountButton;
                        activityViewModel.formData.addProperty(viewModel.onboardingItem.getKey(), selectField.getValue());
                        radioButton.setChecked(true);

                    }

                }

                // radio group listener
                defaultButtonSelected += 100;
                // If no field matched, this checks the first button, and the call below then
                // writes its value into formData.
                radioGroup.check(defaultButtonSelected);

                // check() runs before the listener is set, so the initial selection is saved by
                // this direct call rather than through the listener.
                onSelectFieldChecked(defaultButtonSelected);

                // Skips the radio button's check animation so the restored state appears at once.
                radioGroup.jumpDrawablesToCurrentState();

                // From here on, each user selection passes the new button id to
                // onSelectFieldChecked.
                radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> onSelectFieldChecked(i));

            }

            // switches
            if (viewModel.onboardingItem.getSwitchFields() != null) {
                // Switches get ids of 1000 plus their index and all start unchecked.
                for (int iCountSwitch = ZERO; iCountSwitch < viewModel.onboardingItem.getSwitchFields().size(); iCountSwitch++) {
                    SwitchField se = viewModel.onboardingItem.getSwitchFields().get(iCountSwitch);
                    SwitchCompat myTempSwitch = (SwitchCompat) getLayoutInflater().inflate(R.layout.switch_item, listView, false);

                    myTempSwitch.setText(se.getLabel());

                    listView.addView(myTempSwitch);
                    myTempSwitch.setId(1000 + iCountSwitch);

                    myTempSwitch.setTextColor(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorListitemSelectionFieldTitle()));

                    ComponentUtils.tintSwitch(myTempSwitch,
                            ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorListitemSwitchFieldThumbUnselected()),
                            ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorListitemSwitchFieldThumbSelected()),
                            ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorListitemSwitchFieldTrackUnselected()),
                            ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorListitemSwitchFieldTrackSelected()));

                    // set default value
                    myTempSwitch.setChecked(false);

                    // On a PUSH item every switch in turn becomes pushSwitch, so the last switch
                    // built is the one kept, and updatePushSwitchState overwrites its unchecked
                    // default.
                    if (viewModel.onboardingItem.getInternalType() == OnboardingItemType.PUSH) {

                        pushSwitch = myTempSwitch;
                        // set push switch
                        updatePushSwitchState();

                        // before Android 13 (API 33) with internal push override, the switch only stores the internal setting
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                                && activityViewModel.getAppConfig().getInternalActivateAndroidSystemPushOverride() == IntToBoolean.YES) {
                            // The switch toggles freely, and each change writes the preference
                            // that updatePushSwitchState reads.
                            myTempSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                                if (isChecked) {
                                    NHSharedPreferences.putBoolean(getContext(), "pushAllowed", true);
                                } else {
                                    NHSharedPreferences.putBoolean(getContext(), "pushAllowed", false);
                                }
                            });

                        } else {
                            // intercept click event (switch)
                            myTempSwitch.setOnTouchListener((view1, motionEvent) -> {

                                // The touch listener runs before the switch handles the event, so
                                // on ACTION_UP isChecked still holds the state from before this
                                // toggle; true means the user is turning push off.
                                switch (motionEvent.getAction()) {

                                    case MotionEvent.ACTION_UP:

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            // Turning push off is routed to the system settings
                                            // through a dialog; choosing No re-reads the system
                                            // state so the switch matches it again.
                                            if (pushSwitch.isChecked()) {
                                                MessageUtils.showTwoButtonDialog(
                                                        getContext(),
                                                        activityViewModel.getLocalization().getAlertEnablePushTitle(),
                                                        activityViewModel.getLocalization().getAlertDisablePushText(),
                                                        activityViewModel.getLocalization().getAlertEnablePushYes(),
                                                        (dialog, which) -> {
                                                            AppUtils.openNotificationSettings(getContext());
                                                            dialog.dismiss();
                                                        },
                                                        activityViewModel.getLocalization().getAlertEnablePushNo(),
                                                        (dialog, which) -> {
                                                            refreshPushSwitchFromSystem();
                                                            dialog.dismiss();
                                                        });
                                            } else {
                                                // Turning push on when permission is already granted
                                                // just re-reads the system state; otherwise the
                                                // request with code 333 ends in
                                                // onRequestPermissionsResult, which does the same.
                                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                                    refreshPushSwitchFromSystem();
                                                } else {
                                                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 333);
                                                }
                                            }
                                        } else {
                                            // Before Android 13 both directions go through a
                                            // dialog whose text depends on the current state; Yes
                                            // opens notification settings and No re-reads the
                                            // system state.
                                            String alertText;
                                            if (pushSwitch.isChecked()) {
                                                alertText = activityViewModel.getLocalization().getAlertDisablePushText();
                                            } else {
                                                alertText = activityViewModel.getLocalization().getAlertEnablePushText();
                                            }

                                            MessageUtils.showTwoButtonDialog(
                                                    getContext(),
                                                    activityViewModel.getLocalization().getAlertEnablePushTitle(),
                                                    alertText,
                                                    activityViewModel.getLocalization().getAlertEnablePushYes(),
                                                    (dialog, which) -> {
                                                        AppUtils.openNotificationSettings(getContext());
                                                        dialog.dismiss();
                                                    },
                                                    activityViewModel.getLocalization().getAlertEnablePushNo(),
                                                    (dialog, which) -> {
                                                        refreshPushSwitchFromSystem();
                                                        dialog.dismiss();
                                                    });
                                        }

                                        break;
                                    default:
                                        break;
                                }
                                // Returning false leaves the event unconsumed, so the switch still
                                // toggles itself.
                                return false;
                            });

                        }
                    }

                }
            }

            // start button
            MaterialButton startButton = view.findViewById(R.id.material_button);

            // Only completed and content-app pages show the close button, and its click does
            // nothing unless the host implements OnboardingListener.
            if (viewModel.onboardingItem.getInternalType() == OnboardingItemType.COMPLETED || viewModel.onboardingItem.getInternalType() == OnboardingItemType.CONTENTAPP) {
                startButton.setBackgroundColor(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorCloseButtonBackground()));
                startButton.setTextColor(ColorUtils.parseColor(activityViewModel.getAppConfig().getColors().getColorsOnboardingView().getColorCloseButtonText()));
                startButton.setOnClickListener(view1 -> {

                    // check if activity is instance of listener
                    if (getActivity() instanceof OnboardingListener) {

                        // Read once at click time and used only in the internal-override branch
                        // below.
                        boolean pushAllowed = NHSharedPreferences.getBoolean(getContext(), "pushAllowed");

                        // With notifications enabled, any dialog shown writes the user's answer to
                        // "pushAllowed" from either button and then sends the onboarding data, so
                        // the data is sent whichever button is pressed.
                        if (AppUtils.areNotificationsEnabled(getContext())) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !AppUtils.areNotificationsEnabled(getContext())) {
                                MessageUtils.showTwoButtonDialog(
                                        getContext(),
                                        activityViewModel.getLocalization().getAlertEnablePushTitle(),
                                        activityViewModel.getLocalization().getAlertEnablePushText(),
                                        activityViewModel.getLocalization().getAlertEnablePushYes(),
                                        (dialog, which) -> {
                                            NHSharedPreferences.putBoolean(getContext(), "pushAllowed", true);
                                            AppUtils.openNotificationSettings(getContext());
                                            dialog.dismiss();
                                            ((OnboardingActivity) getActivity()).sendOnboardingData();
                                        },
                                        activityViewModel.getLocalization().getAlertEnablePushNo(),
                                        (dialog, which) -> {
                                            NHSharedPreferences.putBoolean(getContext(), "pushAllowed", false);
                                            dialog.dismiss();
                                            ((OnboardingActivity) getActivity()).sendOnboardingData();
                                        });
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                                    && activityViewModel.getAppConfig().getInternalActivateAndroidSystemPushOverride() == IntToBoolean.YES && !pushAllowed) {
                                // Before Android 13, with the internal override on and push not
                                // yet allowed, the user is asked to allow internal push; the
                                // answer is stored and the data is sent.
                                MessageUtils.showTwoButtonDialog(
                                        getContext(),
                                        activityViewModel.getLocalization().getAlertEnablePushTitle(),
                                        activityViewModel.getLocalization().getAlert_EnableInternalPush_Text(),
                                        activityViewModel.getLocalization().getAlert_EnableInternalPush_Yes(),
                                        (dialog, which) -> {
                                            NHSharedPreferences.putBoolean(getContext(), "pushAllowed", true);
                                            dialog.dismiss();
                                            ((OnboardingActivity) getActivity()).sendOnboardingData();
                                        },
                                        activityViewModel.getLocalization().getAlert_EnableInternalPush_No(),
                                        (dialog, which) -> {
                                            NHSharedPreferences.putBoolean(getContext(), "pushAllowed", false);
                                            dialog.dismiss();
                                            ((OnboardingActivity) getActivity()).sendOnboardingData();
                                        });
                            } else {
                                ((OnboardingActivity) getActivity()).sendOnboardingData();
                            }
                        } else {
                            // With notifications disabled, the data is sent at once when the
                            // permission is granted; otherwise the request with code 444 sends it
                            // from onRequestPermissionsResult.
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                ((OnboardingActivity) getActivity()).sendOnboardingData();
                            } else {
                                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 444);
                            }
                        }
                    }
                });
                startButton.setText(activityViewModel.getLocalization().getOnboarding_closebtn());
                startButton.setVisibility(View.VISIBLE);
            } else {
                // The button is hidden on every other page type.
                startButton.setVisibility(View.GONE);
            }
        }
    }
}
