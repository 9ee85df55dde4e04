/*
 * Tints the loading spinner with the start-view activity indicator color, stores the Settings in
 * the view model and on the application, records the push override flag in shared preferences and,
 * for cached data, checks for an app update. On error it either shows a request error or still
 * loads the language with null settings, depending on pendingLoad.
 */
package com.selrovel.blappsta.activitys;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;


/**
 * Handles loaded settings, then chains into loading the language through LanguageLoadedListener.
 */
class LocationsLoadedListener implements Callback {
    public final MainActivity activity;
    public final Boolean reload;

    @Override
    public final void onSuccess(final Object data, final Boolean dataFromCache) {
        final Settings settings = (Settings) data;
        final AppCompatActivity activity = this.activity;
        final int backgroundColor = ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorActivityindicator());
        // The overlay view may be absent from the current layout, so the tint is applied only when
        // findViewById finds it.
        final ProgressBar loadingOverlayActivityIndicator = (ContentLoadingProgressBar) activity.findViewById(R.id.loading_overlay_activityIndicator);
        if (loadingOverlayActivityIndicator != null) {
            loadingOverlayActivityIndicator.setIndeterminateTintList(ColorStateList.valueOf(backgroundColor));
        }
        this.activity.viewModel.setSettings(settings);
        ((NH_Application) this.activity.getApplication()).settings = settings;
        // dataFromCache becomes the showLoading argument, so a cached settings result reaches
        // onSettingsLoaded as showLoading TRUE.
        NH_Application.backendApi.getLanguage(this.reload, new LanguageLoadedListener(this.activity, settings, dataFromCache, this.reload));
        // Setting pendingLoad here is what lets a later settings error continue with the language
        // request instead of showing an error.
        this.activity.pendingLoad = true;
        if (dataFromCache) {
            this.activity.checkForAppUpdate(this.activity.viewModel.getAppUpdate(this.activity.activity));
        }
        // The preference is rewritten on every successful load, so switching the override off on
        // the backend clears it here as well.
        if (settings.getInternalActivateAndroidSystemPushOverride() == IntToBoolean.YES) {
            NHSharedPreferences.putBoolean(this.activity.activity, "androidSystemPushOverride", true);
        } else {
            NHSharedPreferences.putBoolean(this.activity.activity, "androidSystemPushOverride", false);
        }
    }

    @Override
    public final void onError(Error error, RootBaseModel baseModel) {
        if (error != Error.NO_NEW_DATA) {
            // Without a pending load the request error is shown; with one, the language is still
            // requested with null settings, which LanguageLoadedListener passes on.
            if (!this.activity.pendingLoad) {
                activity.showRequestError(null, error, true);
            } else {
                NH_Application.backendApi.getLanguage(this.reload, new LanguageLoadedListener(this.activity, null, Boolean.FALSE, this.reload));
                this.activity.pendingLoad = true;
            }
        } else {
            // NO_NEW_DATA skips the language request and only re-checks for an app update.
            activity.checkForAppUpdate(activity.viewModel.getAppUpdate(this.activity.activity));
        }
    }

    public LocationsLoadedListener(MainActivity activity, Boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }
}
