package com.selrovel.blappsta.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selrovel.androidutils.MessageUtils;

/**
 * Checks that Google Play services can be used before features that depend on them.
 */
public class PlayServices {
	
	/**
	 * Check the device to make sure it has the Google Play Services APK. If
	 * it doesn't, display a dialog that allows users to download the APK from
	 * the Google Play Store or enable it in the device's system settings.
	 * 
	 */
	public static boolean checkPlayServices(AppCompatActivity activity) {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
		// A user-fixable problem gets the platform's resolution dialog with request code 9000.
		// Otherwise a toast is shown and f is called.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(activity, resultCode,
						9000).show();
			} else {
				MessageUtils.showLongToast(activity,
						"This device is not supported by Google Play Services.");
				apiAvailability.makeGooglePlayServicesAvailable(activity);
			}
			// false is returned for any result other than SUCCESS, even when a fix dialog is
			// offered.
			return false;
		}
		return true;
	}
}
