/*
 * Entry screen for the AR feature. While the view is being created, it polls ARCore availability
 * until the answer is final and stores the result in its ViewModel. It then styles itself from the
 * app settings and titles the toolbar from its arguments or the language texts. The next button
 * either opens ARActivity and closes this screen or shows a dialog that closes it. The form-dialog
 * callbacks it implements are empty, apart from hiding the keyboard on dismiss.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.google.ar.core.ArCoreApk;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.augmentedReality.ARActivity;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.viewModels.ARStartupViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;

import app.ui.ToolbarStyler;

/**
 * first view of the AR experience. its button navigates to {@link com.selrovel.blappsta.augmentedReality.ARActivity}
 */
public class ARStartupView extends MainActivityToolbarFragment implements DialogListener {

    /**
     * Holds the title, the item and the support flag across configuration changes. It is created
     * in onCreateView, so onViewCreated and the availability check can rely on it.
     */
    public ARStartupViewModel arStartupViewModel;

    public static final int NO_ACTION = 0;

    public MaterialButton nextButton;
    /**
     * Passed as the screen class when the screen view is logged in onResume.
     */
    public final String simpleName = this.getClass().getSimpleName();

    @Override
    public final String getFragmentName() {
        return "ARStartupView";
    }

    @Override
    public final void onItemSaved(FormularItemType type, String formularID, String serializedValue, String title) {

    }

    // options menu is hidden
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.arstartup_view, container, false);

        view.setTag("ARStartupView");

        // With this false, the fragment does not take part in the options menu, so the info menu
        // never appears.
        setHasOptionsMenu(false);

        // create ViewModel
        arStartupViewModel = new ViewModelProvider(this).get(ARStartupViewModel.class);

        // The check starts before the view is returned and may keep rescheduling itself.
        // arSupported is only set once ARCore gives a non-transient answer.
        checkArCoreAvailability();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logging is skipped when the fragment is not attached to the main activity.
        if (getMainActivity() != null)
            getMainActivity().analytics.logScreenView("ARStartupView", simpleName);
    }

    @Override
    public final void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set passed title string and object
        // Arguments are only applied on a fresh start; after a restore the title and the itemRoot
        // already in the ViewModel are used.
        if (savedInstanceState == null) {
            // Expected keys are "ARStartupView_title" for a string and "ARStartupView_params" for
            // a parcelable ItemRoot; either may be missing.
            Bundle bundle = getArguments();
            if (bundle != null) {
                arStartupViewModel.title = bundle.getString("ARStartupView_title");

                // The parcelable is read twice; the first read only guards against null, so a
                // missing entry leaves the ViewModel's item as it was.
                if (bundle.getParcelable("ARStartupView_params") != null) {
                    ItemRoot itemRoot = bundle.getParcelable("ARStartupView_params");
                    arStartupViewModel.itemRoot = itemRoot;
                }
            }
        }

        //set main activity toolbar color
        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsInqueryForm().getColorToolbarBackground());

        //set colors
        this.toolbar.setColors(viewModel.getSettings().getColors().getColorsInqueryForm());
        NHToolbar toolbar = this.toolbar;
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // set toolbar icon and title text
        if (!StringUtils.isEmpty(arStartupViewModel.title)) {
            // Title precedence is the explicit title, then the item title, then the language
            // default. Example: no title argument and an item titled "Tour" gives "Tour". A title
            // that StringUtils treats as empty falls through to the next option.
            setToolbarTitle(arStartupViewModel.title);
        } else if (arStartupViewModel.itemRoot != null) {
            setToolbarTitle(arStartupViewModel.itemRoot.getTitle());
        } else {
            setToolbarTitle(viewModel.getLanguage().getAr_title());
        }

        // set activity indicator color
        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsInqueryForm().getColorActivityindicator()));

        //set fragment background color
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsInqueryForm().getColorBackground()));

        //set image background color
        ((ImageView) view.findViewById(R.id.gradient_view)).setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsInqueryForm().getColorListitemBackground()), PorterDuff.Mode.SRC_IN);

        //set gradient background color
        ((LinearLayout) view.findViewById(R.id.linearLayout_content)).setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsInqueryForm().getColorListitemBackground()));

        //set the submit button color and text
        nextButton = view.findViewById(R.id.button);
        nextButton.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsInqueryForm().getColorButtonBackground()));
        nextButton.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsInqueryForm().getColorButtonText()));
        nextButton.setText(viewModel.getLanguage().getAr_nextButton());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Devices on API level 24 or newer go straight to ARActivity without consulting
                // arSupported, and this screen is then left via navigateBack.
                if (Build.VERSION.SDK_INT >= 24) {
                    if (getMainActivity() != null) {
                        startActivity(new Intent(getMainActivity(), ARActivity.class));
                        navigateBack();
                    }
                } else if (!arStartupViewModel.arSupported) {
                    // Below API level 24, an unsupported device gets the no-support text; tapping
                    // OK leaves this screen.
                    MessageUtils.showOkDialog(getContext(), null, viewModel.getLanguage().getAndroid_ar_noSupport(), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            navigateBack();
                        }
                    });
                } else {
                    // Otherwise "7.0" is appended directly to the needs-version text, so the text
                    // must supply its own trailing space. For example, "Requires Android " becomes
                    // "Requires Android 7.0". Tapping OK also leaves this screen.
                    MessageUtils.showOkDialog(getContext(), null, viewModel.getLanguage().getAndroid_needsLeastVersion() + "7.0", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            navigateBack();
                        }
                    });
                }
            }
        });

        //set description TV colors and text
        TextView textView = (TextView) view.findViewById(R.id.textView);
        // The description colour comes from the profile colour set, unlike the inquiry-form
        // colours used above.
        textView.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsProfile().getColorListitemTitle()));
        textView.setText(viewModel.getLanguage().getAr_description());
    }

    /**
     * Asks ARCore whether this device can run AR. A transient answer means the check is still
     * running, so the overlay stays up and the method re-posts itself after 200 ms on the current
     * thread's looper. The first final answer hides the overlay and sets arSupported.
     */
    public final void checkArCoreAvailability() {
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(getContext());

        if (availability.isTransient()) {
            // Re-query at 5Hz while compatibility is checked in the background.
            showLoadingOverlay();
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    checkArCoreAvailability();
                }
            }, 200);
        } else {
            hideLoadingOverlay();
            // isSupported also counts devices where ARCore is not installed or is too old; those
            // cases surface later as session errors in CustomArFragment.
            arStartupViewModel.arSupported = availability.isSupported();
        }

    }

    @Override
    public final void onDismissed() {
        // Dismissing a form dialog hides the soft keyboard for the host activity.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved here. The title and item survive configuration changes in the
        // ViewModel, and on recreation onViewCreated skips the arguments.
        super.onSaveInstanceState(outState);

    }

    @Override
    public final void onInputConfirmed(String formularID, FormularItemType type) {
    }
}
