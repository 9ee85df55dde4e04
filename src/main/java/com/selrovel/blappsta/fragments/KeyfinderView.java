/*
 * Hosts a key finder layout in a toolbar screen and ties its state to the toolbar. onViewCreated
 * sets the title and colors, registers a change listener and starts the layout. The listener swaps
 * the toolbar's right button as the layout changes views, and rightIconListener acts on presses of
 * that button according to the current view. A permission result for request code 222 either
 * repeats the start call or shows a dialog that leaves the screen. onDestroyView shuts the layout
 * down and drops the listener.
 */
package com.selrovel.blappsta.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.melrelix.device.demo.KeyFinder_Layout;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.KeyfinderViewModel;

import app.ui.ToolbarStyler;

public class KeyfinderView extends MainActivityToolbarFragment {
	public final String className = getClass().getSimpleName();

	/**
	 * Null until onViewCreated looks it up; onDestroyView checks for null and skips the shutdown
	 * in that case.
	 */
	public KeyFinder_Layout keyfinderLayout = null;

	public KeyfinderViewModel viewModel;
	public MainActivityViewModel appData;

	@Override
    public String getFragmentName() {
		return "KeyfinderView";
	}
	
	@Override
	public boolean isToolbarVisible() {
		return true;
	}
	
	@Override
	public boolean isBackEnabled() {
		return false;
	}
	
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
    	appData = super.viewModel;
        View myFragmentView = inflater.inflate(R.layout.keyfinder_view, container, false);
        myFragmentView.setTag("KeyfinderView");

		setHasOptionsMenu(false);
		// Scoped to this fragment; only its title is used here.
		viewModel = new ViewModelProvider(this).get(KeyfinderViewModel.class);

        return myFragmentView;
    }
	
    @Override
	public void onDestroyView() {
    	super.onDestroyView();
    	
		// Stops the key finder and unhooks the listener, so the layout no longer calls back into
		// this fragment once its view is gone.
		if (keyfinderLayout != null) {
			keyfinderLayout.onDestroy_Keyfinder();
	        keyfinderLayout.setKeyFinderListener(null);
		}
    }
    
	@Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	
    	// Only request code 222 is handled here; other codes go to super only.
    	if (requestCode == 222) {
            // An empty result array, as from an interrupted request, counts as denied; only the
            // first permission's result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted: repeats the start call from onViewCreated with the same language and
                // colors.
                keyfinderLayout.initKeyfinder(this, getActivity().getSupportFragmentManager(), appData.getLanguage(), appData.getSettings().getColors());
            } else {
            	// Denied: the dialog's button leaves the screen through
            	// KeyfinderPermissionMissingListener.
            	MessageUtils.showOkDialog(getContext(), appData.getLanguage().getPermissionIsMissingAlertTitle(), appData.getLanguage().getPermissionIsMissingAlertText(), new KeyfinderPermissionMissingListener(this));
            }
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getMainActivity() != null) {
			getMainActivity().analytics.logScreenView("KeyfinderView", className);
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Reset first, so a title from an earlier view does not survive when the new arguments
        // carry none.
        viewModel.title = null;

		Bundle bundle = getArguments();
		if (bundle != null) {
            viewModel.title = bundle.getString("keyfinder_title");
		}

		//Set Colors
		ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsSearchView().getColorToolbarBackground());

		// This screen uses the search view's color set for its toolbar.
		toolbar.setColors(appData.getSettings().getColors().getColorsSearchView());
		ToolbarStyler.showSyncTitle(appData, toolbar);

		// Presses of the toolbar's right button go to rightIconListener;
		// KeyfinderViewChangeListener sets that button's icon.
		toolbar.setRightIconListener(rightIconListener);

		// Falls back to the key finder title from the language set when no argument title is
		// given.
		if (!StringUtils.isEmpty(viewModel.title)) {
			setToolbarTitle(viewModel.title);
		} else {
			setToolbarTitle(appData.getLanguage().getKeyfinderListviewTitle());
		}

		//Analytics
		if (getMainActivity() != null) {
			// Logged on each view creation, so a rebuilt view logs another open event.
			getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.KEYFINDER_OPEN);
		}

		keyfinderLayout = view.findViewById(R.id.keyfinder);
        // Registered before initKeyfinder, so the listener is in place for every view change the
        // layout reports from then on.
        keyfinderLayout.setKeyFinderListener(new KeyfinderViewChangeListener(this));
        keyfinderLayout.initKeyfinder(this, getActivity().getSupportFragmentManager(), appData.getLanguage(), appData.getSettings().getColors());
	}

	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
	}

	/**
	 * On the scan list a press opens the tutorial. On the detail list it disconnects the device
	 * and logs a disconnect event. On the tutorial or any other view it does nothing.
	 */
	public NHToolbar.OnRightNavigationButtonClickedListener rightIconListener = new NHToolbar.OnRightNavigationButtonClickedListener() {
		@Override
		public void onClick(View view) {
            if (keyfinderLayout.currentKeyfinderViewName() != KeyFinder_Layout.ViewNames.TUTORIAL_LAYOUT) {
                if (keyfinderLayout.currentKeyfinderViewName() == KeyFinder_Layout.ViewNames.SCANLIST) {
					keyfinderLayout.gotoView(KeyFinder_Layout.ViewNames.TUTORIAL_LAYOUT);
                } else if (keyfinderLayout.currentKeyfinderViewName() == KeyFinder_Layout.ViewNames.DETAILLIST) {
					keyfinderLayout.disconnectDevice();

					//Analytics
					if (getMainActivity() != null) {
						getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.KEYFINDER_DISCONNECT);
					}
				}
            }
		}
	};

} // End of KeyfinderView
