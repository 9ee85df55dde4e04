/*
 * Parses the raw response into Onboarding through JsonUtils and the api's Gson, and
 * OnboardingItemsParseCallback delivers its items. On failure, only the no-internet hook runs
 * before the wrapped callback gets the error.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Onboarding;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.Objects;

class OnboardingResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public OnboardingResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, Onboarding.class, new OnboardingItemsParseCallback(this, cachedData));
    }

    @Override
    public final void onError(Callback.Error error, RootBaseModel rootBaseModel) {
        Objects.toString(error);
        Objects.toString(rootBaseModel);
        // showServerError is not called on this path, unlike the other response handlers.
        this.api.showNoInternetError(error);
        this.callback.onError(error, rootBaseModel);
    }
}
