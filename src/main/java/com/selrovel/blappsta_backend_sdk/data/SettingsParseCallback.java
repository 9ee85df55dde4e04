/*
 * Forwards a parsed Settings object, unchecked, with the flag given at construction to the owning
 * SettingsResponseHandler's callback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Settings;

class SettingsParseCallback implements JsonCallback<Settings> {
    public final SettingsResponseHandler owner;
    public final Boolean cachedData;

    public SettingsParseCallback(SettingsResponseHandler settingsResponseHandler, Boolean bool) {
        this.owner = settingsResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(Settings result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
