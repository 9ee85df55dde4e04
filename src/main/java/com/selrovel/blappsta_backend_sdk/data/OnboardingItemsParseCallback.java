/*
 * Passes only the items of a parsed Onboarding object, not the object itself, to the owning
 * OnboardingResponseHandler's callback with the stored flag.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Onboarding;

class OnboardingItemsParseCallback implements JsonCallback<Onboarding> {
    public final OnboardingResponseHandler owner;
    public final Boolean cachedData;

    public OnboardingItemsParseCallback(OnboardingResponseHandler onboardingResponseHandler, Boolean bool) {
        this.owner = onboardingResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(Onboarding result) {
        // The result must be non-null here, because getItems is called on it directly.
        this.owner.callback.onResponse(result.getItems(), this.cachedData);
    }
}
