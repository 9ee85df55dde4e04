/*
 * Final step of the settings-then-language chain: it stores the loaded Language in the view model
 * and on the application object, then hands the settings captured at construction to
 * MainActivity.onSettingsLoaded and builds the menu. On error the same two follow-up calls run,
 * except for NO_NEW_DATA, where nothing happens.
 */
package com.selrovel.blappsta.activitys;

import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;


class LanguageLoadedListener implements Callback {
    public final MainActivity activity;
    public final Settings settings;
    public final Boolean showLoading;
    /**
     * Passed unchanged to setupMenu; LocationsLoadedListener fills it with its own reload flag.
     */
    public final Boolean refreshFlag;

    @Override
    public final void onSuccess(final Object data, final Boolean dataFromCache) {
        final Language language = (Language) data;
        this.activity.viewModel.setLanguage(language);
        ((NH_Application) this.activity.getApplication()).language = language;
        // Settings may be null when the settings load failed (see LocationsLoadedListener).
        MainActivity.onSettingsLoaded(this.activity, this.settings, this.showLoading);
        MainActivity.setupMenu(this.activity, this.refreshFlag);
    }

    @Override
    public final void onError(Error error, RootBaseModel baseModel) {
        if (error != Error.NO_NEW_DATA) {
            MainActivity.onSettingsLoaded(this.activity, this.settings, this.showLoading);
            MainActivity.setupMenu(this.activity, this.refreshFlag);
        }
    }

    public LanguageLoadedListener(MainActivity activity, Settings settings, Boolean showLoading, Boolean refreshFlag) {
        this.activity = activity;
        this.settings = settings;
        this.showLoading = showLoading;
        this.refreshFlag = refreshFlag;
    }
}
