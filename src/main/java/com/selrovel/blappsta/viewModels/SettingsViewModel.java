package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

/**
 * Holds the title passed to the settings screen.
 */
public class SettingsViewModel extends ViewModel {
    /**
     * Passed in by the caller, not loaded by the screen.
     */
    public String paramTitle;
}
