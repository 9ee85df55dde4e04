package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;

/**
 * Holds the AR start screen's title, its item and whether the device supports AR.
 */
public class ARStartupViewModel extends ViewModel {
    public String title;
    public ItemRoot itemRoot;
    /**
     * Stays false until the device has been checked.
     */
    public boolean arSupported = false;
}
