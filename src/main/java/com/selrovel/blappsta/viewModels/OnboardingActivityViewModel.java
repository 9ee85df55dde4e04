package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.OnboardingItem;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

/**
 * Holds the onboarding flow: the profile it started from, the loaded steps and the answers (the
 * profile as JSON, which the pages fill in and which is sent at the end). Settings and language
 * come from the base class.
 */
public class OnboardingActivityViewModel extends BaseActivityViewModel {
    /**
     * The profile the flow started from, kept unchanged beside formData.
     */
    public Profile profile;
    public List<OnboardingItem> onboardingItems;
    public JsonObject formData;

    /**
     * The handle goes to the base class, which keeps settings and language in it.
     */
    public OnboardingActivityViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Returns the same Settings as getAppConfig; the two names are interchangeable.
     */
    public final Settings getStyle() {
        return getSettings();
    }

    public final Settings getAppConfig() {
        return getSettings();
    }

    public final void setAppConfig(Settings settings) {
        setSettings(settings);
    }

    public final Language getLocalization() {
        return getLanguage();
    }

    /**
     * Despite its name, this sets the language.
     */
    public final void setLayoutConfig(Language language) {
        setLanguage(language);
    }
}
