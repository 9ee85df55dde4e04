/*
 * Holds the onboarding pages, read from the JSON "items" array; getItems returns that stored list
 * itself, or null when the key is missing.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The onboarding pages.
 */
@Keep
public class Onboarding extends DataBaseModel {

    @SerializedName("items")
    @Expose
    private List<OnboardingItem> items;

    public List<OnboardingItem> getItems() {
        return items;
    }
}
