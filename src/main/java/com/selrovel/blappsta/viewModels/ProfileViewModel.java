package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ProfileSequence;

/**
 * Holds the profile screen's state: the edited profile JSON and its saved baseline, the profile
 * form sequence and the screen options.
 */
public class ProfileViewModel extends ViewModel {
    public String title;
    /**
     * Both flags start false; callers opt in to reloading and to the back action.
     */
    public boolean forceReload = false;
    public boolean backEnabled = false;
    public JsonObject profile;
    public JsonObject savedProfile;
    public JsonObject sequenceJson;
    public ProfileSequence sequence;
}
