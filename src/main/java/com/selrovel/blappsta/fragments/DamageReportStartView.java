/*
 * Shows the start screen for reporting damage: a toolbar titled from the arguments, a gradient and
 * background image, two fixed German texts and a button that opens the damage report data screen.
 * Colors come from the damage report section of the shared settings. onCreateView gets a
 * fragment-scoped view model that holds the title, and onViewCreated fills it, styles the views
 * and asks the backend for the accident report. The report's image URL decides whether a remote
 * image or the bundled drawable fills the background. If the request fails, the bundled drawable
 * is used, and every callback first checks that the fragment is still added.
 */
package com.selrovel.blappsta.fragments;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta.viewModels.DamageReportStartViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.DamageReport;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

/**
 * Startscreen for the damage report
 */
public class DamageReportStartView extends MainActivityToolbarFragment
{
	/**
	 * Holds the title taken from the "damagerreport_title" argument; it lives in the view model so
	 * it survives view recreation.
	 */
	public DamageReportStartViewModel damageReportViewModel;
	public final String tag = this.getClass().getSimpleName();

	/**
	 * Kept as fields so the backend callbacks can load the image into them after onViewCreated has
	 * returned.
	 */
	public ImageView backgroundImage;
    public ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState){
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.damagereportstart_view, container, false);

		rootView.setTag("DamageReportStartView");

        this.setHasOptionsMenu(false);

		damageReportViewModel = new ViewModelProvider(this).get(DamageReportStartViewModel.class);

		return rootView;
	}

	@Override
	public String getFragmentName(){
		return "DamageReportStartView";
	}

	@Override
	public boolean isToolbarVisible(){
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getMainActivity() != null) {
			getMainActivity().analytics.logScreenView("DamageReportStartView", tag);
		}
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState){
		super.onViewCreated(rootView, savedInstanceState);
		// Read from the arguments on a fresh start; after recreation the view model still holds it.
		if (savedInstanceState == null)
		{
			// read the title from the arguments
			final Bundle args = this.getArguments();
			if (args != null)
			{
				damageReportViewModel.description = args.getString("damagerreport_title");
			}
		}

		ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsDamageReport().getColorToolbarBackground());
		toolbar.setColors(viewModel.getSettings().getColors().getColorsDamageReport());
		app.ui.ToolbarStyler.showSyncTitle(viewModel, toolbar);
		// Example: an argument "Kfz-Schaden" becomes the toolbar title, while a missing or empty
		// argument gives the fixed title "Schadensmeldung".
		if (!StringUtils.isEmpty(damageReportViewModel.description))
		{
			setToolbarTitle(damageReportViewModel.description);
		}
		else
		{
			setToolbarTitle("Schadensmeldung");
		}
        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsDamageReport().getColorActivityindicator()));
        showLoadingOverlay();

		rootView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsDamageReport().getColorStartViewBackground()));

		final ImageView gradientImage = rootView.findViewById(R.id.gradient_view);
		// SRC_IN keeps the gradient image's alpha shape but paints it in the start view background
		// color.
		gradientImage.setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsDamageReport().getColorStartViewBackground()), PorterDuff.Mode.SRC_IN);

        // damage report background image
        // either from damage report item or fallback default image
        backgroundImage = rootView.findViewById(R.id.imageView_background);

        // progress bar shown while the background image loads
        progressBar = rootView.findViewById(R.id.progressBar);
        // The image progress bar uses the same color as the activity indicator, wrapped in a
        // ColorStateList as the tint API requires.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsDamageReport().getColorActivityindicator())));


		final TextView textview = rootView.findViewById(R.id.textView);
		textview.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsDamageReport().getColorStartViewText()));
        textview.setText("Sie hatten einen Unfall?");

		final TextView textview2 = rootView.findViewById(R.id.textView2);
		textview2.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsDamageReport().getColorStartViewText()));
        textview2.setText("Kein Grund zur Sorge! Wir helfen Ihnen dabei, Ihren Schaden in wenigen Schritten zu melden.");


		MaterialButton button = rootView.findViewById(R.id.button);
		button.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsDamageReport().getColorButtonBackground()));
		button.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsDamageReport().getColorButtonText()));
        button.setText("Schadensmeldung starten");
		// The button only navigates when the fragment still has its main activity; the nulls are
		// passed as the remaining switchToFragment arguments.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getMainActivity() != null) {
					getMainActivity().switchToFragment(ItemType.DAMAGEREPORTDATA, null, null, null);
				}
			}
		});

        // load background image
        showLoadingOverlay();

        // The image source is known only after this request answers, so the background stays empty
        // until one of the callbacks runs.
        NH_Application.backendApi.getAccidentreport(new Callback() {
            @Override
            public void onSuccess(Object data, Boolean any) {
                final DamageReport damagereport = (DamageReport) data;
                // The answer can arrive after the fragment was detached; getContext and the views
                // are only used while it is still added.
                if (!isAdded()) {
                    return;
                }

                hideLoadingOverlay();

                // Example: a report with an empty image URL shows the bundled drawable, and a
                // non-empty URL is loaded remotely with the progress bar and CENTER_INSIDE
                // scaling.
                if (StringUtils.isEmpty(damagereport.getImageUrl()))
                {
                    // load image from resource
                    ImageUtils.loadResourceImage(getContext(), R.drawable.image_daamage_report, backgroundImage);
                }
                else
                {
                    ImageUtils.loadImageWithoutListener(getContext(), damagereport.getImageUrl(), backgroundImage, progressBar, ImageView.ScaleType.CENTER_INSIDE);
                }//endif background image url?
            }

            // A failed request still shows a background by falling back to the bundled drawable.
            @Override
            public void onError(Callback.Error error, RootBaseModel any) {
                if (!isAdded()) {
                    return;
                }
                hideLoadingOverlay();
                ImageUtils.loadResourceImage(getContext(), R.drawable.image_daamage_report, backgroundImage);
            }
        });

        // The overlay is hidden once setup returns; the request callbacks hide it again when the
        // answer arrives.
        hideLoadingOverlay();
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
