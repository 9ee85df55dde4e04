/*
 * Hosts the chat screen. On first creation it copies the profile and a numeric conversation id
 * from the launching intent into a ChatActivitysRootViewModel. It then passes the activity's
 * settings and language to that view model, colours the system bars and the background from the
 * chat colours, and asks for the profile's conversations, channels and locations. When it starts
 * with no fragments it shows ChatConversationView, and showFragment swaps fragments into
 * R.id.fragment_container with slide animations.
 */
package com.selrovel.blappsta.activitys.chat;

import android.os.Bundle;

import androidx.core.view.inputmethod.CallbackDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.blappsta.activitys.MasterActivity;
import com.selrovel.blappsta.fragments.IFragment;
import com.selrovel.blappsta.fragments.chat.ChatConversationView;
import com.selrovel.blappsta.viewModels.ChatActivitysRootViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;

public class ChatActivity extends MasterActivity {

    /**
     * Obtained through ViewModelProvider, so the same instance comes back after a configuration
     * change; it holds the profile, location id, settings and language set in onCreate.
     */
    public ChatActivitysRootViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_overview);

        viewModel = new ViewModelProvider(this).get(ChatActivitysRootViewModel.class);

        // Extras are read only on first creation, and the view model is relied on to keep the
        // profile and id when the activity is recreated.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                viewModel.setProfile((Profile) extras.getParcelable("chat_param_profile"));

                String conversationLoc = extras.getString("chat_params_conversationID", ""); //WARNING: String is Wrong Name COnversatonLoc-ID is Int!
                // The id stays null unless the extra parses as an int. "42" gives 42, but a
                // missing extra falls back to "" and, like "abc", throws NumberFormatException,
                // which is logged and leaves locationId null.
                Integer conversationId = null;
                try {
                    conversationId = Integer.parseInt(conversationLoc);
                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                }

                viewModel.locationId = conversationId;
            }
        }

        //------------ Prepare Settings and Language/Colors
        if (getSettings() != null)
            viewModel.setSettings(getSettings());

        if (getLanguage() != null)
            viewModel.setLanguage(getLanguage());

        // Colours are read from the view model's settings, so settings must have been set by this
        // point, either just above or earlier in the view model's life.
        ActivityUtils.setSystemBarsColor(this, viewModel.getSettings().getColors().getColorsChatview().getColorToolbarBackground());
        getWindow().getDecorView().setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsChatview().getColorBackground()));

        // Opens the conversation passed in the extras once the conversations are loaded. Registering
        // it with this activity as owner ties the subscription to the activity's lifecycle.
        viewModel.getConversationsLiveData().observe(this, new CallbackDispatcher(this, 16));

        // Both loads need a profile with a non-null id; without one the screen still opens but
        // nothing is requested.
        loadChatForProfile();

        if (viewModel.profile != null && viewModel.profile.getId() != null)
            viewModel.loadChannelsAndLocations(viewModel.profile.getId());

    }

    /**
     * If a Profile is available: the Chat will be loaded for it!
     */
    public final void loadChatForProfile(){
        // Does nothing when the profile or its id is null; otherwise the conversations arrive
        // through getConversationsLiveData, which onCreate observes.
        if (viewModel.profile != null && viewModel.profile.getId() != null){
            viewModel.loadConversations(viewModel.profile.getId());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Adds the first fragment only when the manager holds none, so on recreation or a later
        // onStart the restored fragment stays and no second copy is stacked.
        if (getSupportFragmentManager().getFragments().size() < 1) {
            Fragment fragment = new ChatConversationView();
            showFragment(fragment);
        }

    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void showFragment(Fragment fragment) {
        String tag = null;
        boolean hasToolbar = false;

        // The tag and the toolbar flag come from the fragment being replaced, not the new one; if
        // it isn't an IFragment the tag stays null and no back-stack entry is made.
        final Fragment currentFragment = getVisibleFragment();

        if (currentFragment instanceof IFragment) {
            IFragment iFragment = (IFragment) currentFragment;
            tag = iFragment.getFragmentName();
            hasToolbar = iFragment.isToolbarVisible();
        }

        // Commits only while isActive is set and the fragment isn't already added; otherwise the
        // call does nothing.
        if (isActive && !fragment.isAdded()) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_from_right, // enter
                    R.anim.slide_to_left,    // exit
                    R.anim.slide_from_left,  // popEnter
                    R.anim.slide_to_right);  // popExit

            ft.replace(R.id.fragment_container, fragment, tag);
            // A back-stack entry, named with the replaced fragment's name, is added only when that
            // fragment reports a visible toolbar, so only then can Back return to it.
            if (hasToolbar) {
                // add to back stack under the tag
                ft.addToBackStack(tag);
            }
            ft.commit();
        }
    }
}
