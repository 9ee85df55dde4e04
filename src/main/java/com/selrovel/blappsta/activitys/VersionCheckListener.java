/*
 * Handles the profile returned by the version check: tags analytics with the profile's location,
 * logs a verification event for new user hashes, records a deep-link login, stores the profile and
 * then either fetches location data or just refreshes the menu. An error reporting
 * PROFILE_NOT_FOUND opens the invalid profile dialog; other errors except NO_NEW_DATA still fetch
 * location data unless setup is skipped.
 */
package com.selrovel.blappsta.activitys;

import androidx.fragment.app.Fragment;

import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.analytics.AnalyticsUserPropertyName;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;


class VersionCheckListener implements Callback {
    public final MainActivity activity;
    public final Boolean hasDeepLink;
    public final Boolean skipSetup;
    public final Boolean navigate;

    @Override
    public final void onSuccess(final Object data, Boolean dataFromCache) {
        final Profile profile = (Profile) data;
        this.activity.analytics.setUserProperty(AnalyticsUserPropertyName.LOCATION, profile.getLocationid());
        if (NHSharedPreferences.getBoolean(this.activity.activity, "isnewuserhash")) {
            if (ProfileTools.isMailVerified(profile)) {
                this.activity.analytics.logEvent(AnalyticsTriggerPoints.USER_VERIFIED_BY_BRANCH);
            }
        }
        if (this.hasDeepLink) {
            NHSharedPreferences.putBoolean(this.activity.activity, "loggedinWithDeepLinkParameter", true);
        }
        // The profile is stored before either branch below, so both the location fetch and the
        // menu refresh run with it already in the view model.
        this.activity.viewModel.setProfile(profile);
        // skipSetup TRUE only refreshes the menu; FALSE fetches location data and passes navigate
        // on.
        if (!this.skipSetup) {
            MainActivity.fetchLocationData(this.activity, this.navigate);
        } else {
            this.activity.refreshMenuItems();
        }
        final Fragment currentFragment = this.activity.getVisibleFragment();
        // The StartView alert icon is updated with FALSE here, whereas NotificationLoadedListener
        // passes dataFromCache.
        if (currentFragment instanceof StartView) {
            ((StartView) currentFragment).updateAlertIcon(Boolean.FALSE);
        }
    }

    @Override
    public final void onError(Error error, RootBaseModel baseModel) {
        if (error != Error.NO_NEW_DATA) {
            // A null baseModel cannot carry PROFILE_NOT_FOUND, so it falls through to the setup
            // branch.
            if (baseModel != null && baseModel.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND) {
                activity.showProfileInvalidDialog();
            } else if (!this.skipSetup) {
                MainActivity.fetchLocationData(activity, this.navigate);
            }
        }
    }

    public VersionCheckListener(MainActivity activity, Boolean hasDeepLink, Boolean skipSetup, Boolean navigate) {
        this.activity = activity;
        this.hasDeepLink = hasDeepLink;
        this.skipSetup = skipSetup;
        this.navigate = navigate;
    }
}
