package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.OnboardingItem;

/**
 * Holds the onboarding step one page shows.
 */
public class OnboardingViewModel extends ViewModel {
    /**
     * Each page has its own instance and so its own step.
     */
    public OnboardingItem onboardingItem;
}
