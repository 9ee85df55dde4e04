/*
 * Holds the settings and language for an activity and mirrors each into the SavedStateHandle under
 * the keys "settings" and "language", so both are restored when the view model is rebuilt from
 * saved state. The getters never return null: they create an empty object when nothing was set or
 * restored.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

public class BaseActivityViewModel extends ViewModel {
    public Settings settings;
    public Language language;

    public SavedStateHandle savedStateHandle;

    public BaseActivityViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;

        // Restoring goes through the setters, so each restored value is written straight back into
        // the handle under the same key.
        if (this.savedStateHandle.contains("settings")) {
            setSettings((Settings) this.savedStateHandle.get("settings"));
        }
        if (this.savedStateHandle.contains("language")) {
            setLanguage((Language) this.savedStateHandle.get("language"));
        }
    }

    /**
     * The lazily created default is only kept in the field; it reaches the handle only once
     * setLanguage is called with it.
     */
    public final Language getLanguage() {
        if (this.language == null) {
            this.language = new Language();
        }
        return language;
    }

    public final Settings getSettings() {
        if (this.settings == null) {
            this.settings = new Settings();
        }
        return settings;
    }

    public final void setLanguage(Language language) {
        this.language = language;

        this.savedStateHandle.set("language", language);
    }

    public void setSettings(Settings settings) {
        this.settings = settings;

        this.savedStateHandle.set("settings", settings);
    }
}
