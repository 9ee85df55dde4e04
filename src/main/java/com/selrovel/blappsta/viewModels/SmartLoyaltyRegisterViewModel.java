package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;

/**
 * Holds the loyalty registration screen's title, the loyalty data and the registration flags.
 */
public class SmartLoyaltyRegisterViewModel extends ViewModel {
    public String title;
    public SmartLoyaltyData smartLoyaltyData;
    /**
     * Both flags start false until a registration is requested and the rows are enabled.
     */
    public boolean registerRequested = false;
    public boolean enableItems = false;
}
