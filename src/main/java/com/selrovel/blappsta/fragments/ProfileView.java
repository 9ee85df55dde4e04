/*
 * Shows the user's profile as an editable form built from two backend responses: the profile JSON
 * and a form layout called the sequence. loadProfile starts both requests. Each success sets its
 * own flag, and populateViews rebuilds the screen only once both are set. Edits go into
 * profileViewModel.profile, which is compared with savedProfile, a deep copy taken at the last
 * load or save. That difference enables the save button, triggers the unsaved-changes prompt on
 * back and gates saveProfile. After loading, the profile is also parsed into a typed Profile for
 * the shared view model, which decides whether a connect-app dialog or a mail-verification
 * snackbar appears.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.ProfileDelivery;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.utils.customViews.ProfileHeader;
import com.selrovel.blappsta.viewModels.ProfileViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ProfileSequence;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;

import app.ui.ToolbarStyler;

/**
 * Acts as the toolbar save-button listener through onClick, and as the DialogListener handed to
 * every form view via ProfileView.this in populateViews.
 */
public class ProfileView extends MainActivityToolbarFragment implements NHToolbar.OnRightNavigationButtonClickedListener, DialogListener
{
  /**
   * Takes the runtime class name, so a subclass reports its own name as the screen class in
   * onResume analytics.
   */
  public final String logTag = getClass().getSimpleName();
  public ProfileViewModel profileViewModel;

  public LinearLayout contentLayout;
  public ProfileHeader header;

  /**
   * Both flags are reset at the start of loadProfile and set by the matching success callback;
   * whichever response arrives second lets populateViews draw the form.
   */
  public boolean profileLoaded, sequenceLoaded;
  /**
   * Holds only the connect-app dialog, so a reload can check it before showing another and
   * onDestroyView can dismiss it.
   */
  public AlertDialog dialog;
  public Snackbar snackbar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.profile_view, container, false);
    rootView.setTag("ProfileView");
    setHasOptionsMenu(false);

    // Scoping to this fragment keeps title, flags and profile JSON in ProfileViewModel across view
    // recreation, which the savedInstanceState check below relies on.
    profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

    return rootView;
  }

  @Override
  public void onDestroyView()
  {
    // Dismiss the snackbar if it is still visible
    if (snackbar != null && snackbar.isShown())
      snackbar.dismiss();
    // Both the dialog and the snackbar are closed here so neither stays on screen after the view
    // they belong to is gone.
    if (dialog != null && dialog.isShowing())
      dialog.dismiss();
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Nothing is written to the bundle; screen state lives in ProfileViewModel instead.
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (getMainActivity() != null)
      getMainActivity().analytics.logScreenView("ProfileView", logTag);
  }

  @Override
  public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(rootView, savedInstanceState);
    // Arguments are applied only on first creation; after a recreation, re-reading them would set
    // forceReload again after it was cleared below.
    if (savedInstanceState == null)
    {
      Bundle arguments = getArguments();
      if (arguments != null)
      {
        profileViewModel.title = arguments.getString("profile_title");
        ProfileDelivery parcel = arguments.getParcelable("profile_params");
        if (parcel != null)
        {
          profileViewModel.forceReload = parcel.forceReload;
          profileViewModel.backEnabled = parcel.backEnabled;
        }
      }
    }

    // System bars, toolbar, indicator and backgrounds all take their colours from the profile
    // colour set of the shared settings.
    ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsProfile().getColorToolbarBackground());
    toolbar.setColors(viewModel.getSettings().getColors().getColorsProfile());
    ToolbarStyler.showSyncTitle(viewModel, toolbar);
    // A title passed in the arguments wins; otherwise the localized profile title is used.
    if (!StringUtils.isEmpty(profileViewModel.title))
    {
      setToolbarTitle(profileViewModel.title);
    }
    else
    {
      setToolbarTitle(viewModel.getLanguage().getUserprofile_title());
    }
    toolbar.setToolbarButton(viewModel.getLanguage().getUserprofile_save(), this);
    // The save button starts disabled until updateToolbarState finds the profile differs from
    // savedProfile.
    toolbar.disableToolbarButton();
    setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsProfile().getColorActivityindicator()));

    // The overlay stays up until populateViews has both responses or an error callback hides it.
    showLoadingOverlay();
    rootView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsProfile().getColorBackground()));
    contentLayout = rootView.findViewById(R.id.linearLayout_content);
    contentLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsProfile().getColorListBackground()));

    // forceReload is consumed once: it is cleared before the uncached load, so later view
    // recreations load normally with the cache allowed.
    if (profileViewModel.forceReload)
    {
      profileViewModel.forceReload = false;
      loadProfile(true);
    }
    else
    {
      loadProfile(false);
    }
  }

  @Override
  public boolean isToolbarVisible()
  {
    return true;
  }

  /**
   * Form items call this after a value changes; the header text is rebuilt from the current
   * profile JSON and the save button is re-checked.
   */
  @Override
  public void onItemSaved(FormularItemType type, String valueKey, String oldValue, String newValue)
  {
    updateHeader();
    updateToolbarState();
  }

  @Override
  public void onInputConfirmed(String input, FormularItemType type)
  {
  }

  @Override
  public void onDismissed()
  {
    KeyboardUtils.hideKeyboard(getActivity());
  }


  /**
   * Only the toolbar save button is handled; saveProfile(false) keeps the screen open after
   * saving.
   */
  @Override
  public void onClick(View v)
  {
    if (v.getId() == R.id.toolbarButton)
    {
      KeyboardUtils.hideKeyboard(getActivity());
      saveProfile(false);
    }
  }

  /**
   * Gson's JsonObject.equals compares members deeply, so changing a field from "a" to "b" enables
   * the button and changing it back to "a" disables it again.
   */
  public void updateToolbarState()
  {
    if (!profileViewModel.profile.equals(profileViewModel.savedProfile))
    {
      toolbar.enableToolbarButton();
    }
    else
    {
      toolbar.disableToolbarButton();
    }
  }

  /**
   * The profile and sequence requests run independently. The flags are cleared first so a value
   * left over from an earlier load cannot let populateViews draw with only one new response.
   */
  public void loadProfile(Boolean ignoreLocalCache)
  {
    profileLoaded = false;
    sequenceLoaded = false;
    NH_Application.backendApi.getProfile(ignoreLocalCache, new Callback<JsonObject>()
    {
      @Override
      public void onSuccess(@NonNull JsonObject result, @Nullable Boolean isCachedContent)
      {
        if (!isAdded()) return;

        profileLoaded = true;
        // savedProfile gets a deep copy because the form edits profile in place; sharing one
        // object would make the two always equal and the save button would never enable.
        profileViewModel.savedProfile = result.deepCopy();
        profileViewModel.profile = result;
        // This draws only if the sequence has already arrived; otherwise the sequence callback
        // draws later.
        populateViews();

        final JsonUtils gson = new JsonUtils(getGson());
        gson.jsonObjectToObjectAsync(profileViewModel.profile, Profile.class, new JsonCallback<Profile>()
        {
          @Override
          public void onParsed(@Nullable Profile profile)
          {
            // The shared view model receives the typed profile before the isAdded check, so it is
            // updated even if the fragment has been detached meanwhile.
            viewModel.setProfile(profile);
            if (!isAdded()) return;
            getMainActivity().refreshMenuItems();
            if (getMainActivity() != null)
            {
              // Pressing this dialog's button runs navigateBack, which may still ask about unsaved
              // changes.
              getMainActivity().showSyncBlockedDialog(new DialogInterface.OnClickListener()
              {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                  navigateBack();
                }
              }); // Back
            }

            // Nothing is shown while data is syncing. With no mail or a verified mail, the connect
            // dialog appears if there is no customer id and InternalCodeInv is YES; otherwise both
            // prompts are cleared. With an unverified mail, the snackbar replaces the dialog.
            if (!viewModel.dataSyncing)
            {
              if (StringUtils.isEmpty(viewModel.getProfile().getMail()) || ProfileTools.isMailVerified(viewModel.getProfile()))
              {
                if (!ProfileTools.hasCustomerId(viewModel.getProfile()) && viewModel.getSettings().getInternalCodeInv() == IntToBoolean.YES)
                {
                  if (snackbar != null && snackbar.isShown())
                    snackbar.dismiss();
                  // The guard keeps a second profile load from stacking another connect dialog on
                  // top of one already showing.
                  if (dialog == null || !dialog.isShowing())
                    dialog = MessageUtils.showTwoButtonDialog(getContext(), "", viewModel.getLanguage().getAlert_connect_app(), viewModel.getLanguage().getAlert_connect_app_ok(), new DialogInterface.OnClickListener()
                    {
                      @Override
                      public void onClick(DialogInterface dialogInterface, int i)
                      {
                        if (getMainActivity() != null)
                          getMainActivity().showConnectDialog();
                      }
                    }, viewModel.getLanguage().getAlert_connect_app_cancel(), new DialogInterface.OnClickListener()
                    {
                      @Override
                      public void onClick(DialogInterface dialogInterface, int i) { /* Cancel */ }
                    });
                }
                else
                {
                  if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                  if (snackbar != null && snackbar.isShown())
                    snackbar.dismiss();
                }
              }
              else
              {
                if (dialog != null && dialog.isShowing())
                  dialog.dismiss();

                // A new snackbar is built only when none is visible, so repeated loads keep a
                // single one.
                if (snackbar == null || !snackbar.isShown())
                {
                  CharSequence text = viewModel.getLanguage().getVerificationMailV2NeededAlreadySend();
                  CharSequence actionText = viewModel.getLanguage().getVerificationMailV2SendButton();
                  View.OnClickListener action = new View.OnClickListener()
                  {
                    @Override
                    public void onClick(View view)
                    {
                      showLoadingOverlay();
                      // The action resends using the typed profile from the shared view model and
                      // reports the outcome in a toast; the overlay is hidden in both outcomes.
                      NH_Application.backendApi.saveProfileAndSendMail(viewModel.getProfile(), new Callback<String>()
                      {
                        @Override
                        public void onSuccess(@NonNull String result, @Nullable Boolean isCachedContent)
                        {
                          if (!isAdded()) return;
                          MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getConnectYourAppSendEmailSuccess());
                          hideLoadingOverlay();
                        }

                        @Override
                        public void onError(@NonNull Callback.Error error, @Nullable RootBaseModel rootModel)
                        {
                          if (!isAdded()) return;
                          hideLoadingOverlay();
                          MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getConnectYourAppSendEmailFailure());
                        }
                      });
                    }
                  };
                  // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed by the branches
                  // above or in onDestroyView.
                  snackbar = Snackbar.make(getView(), text, Snackbar.LENGTH_INDEFINITE);
                  snackbar.setAction(actionText, action);
                  // The text view below is allowed five lines so the verification message is not
                  // cut off at the Material default of two.
                  snackbar.getView().setBackgroundColor(Color.BLACK);
                  ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                  snackbar.show();
                }
              }
            }
          }
        });
      }

      @Override
      public void onError(@NonNull Callback.Error error, @Nullable RootBaseModel rootModel)
      {
        if (!isAdded()) return;

        // A PROFILE_NOT_FOUND status shows the invalid-profile dialog; other profile load errors
        // are reported and hide the loading overlay.
        if (rootModel != null && rootModel.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND)
        {
          if (getMainActivity() != null)
            getMainActivity().showProfileInvalidDialog();
        }
        else
        {
          if (getMainActivity() != null)
            getMainActivity().showLoadError(error);
          hideLoadingOverlay();
        }
      }
    });
    // Fetches the form layout that decides which sections and items populateViews creates.
    NH_Application.backendApi.getProfileSequence(ignoreLocalCache, new Callback<JsonObject>()
    {
      @Override
      public void onSuccess(@Nullable final JsonObject result, @Nullable Boolean isCachedContent)
      {
        if (!isAdded()) return;
        if (!isCachedContent && ignoreLocalCache)
          return;

        sequenceLoaded = true;
        // The raw JSON is kept alongside the parsed sequence because FormularLink.create receives
        // it too.
        profileViewModel.sequenceJson = result;

        // A null result still counts as loaded, and the form then shows only the header.
        if (result != null)
        {
          JsonUtils gson = new JsonUtils(getGson());
          gson.jsonObjectToObjectAsync(result, ProfileSequence.class, new JsonCallback<ProfileSequence>()
          {
            @Override
            public void onParsed(@Nullable ProfileSequence sequence)
            {
              profileViewModel.sequence = sequence;
              populateViews();
            }
          });
        } else {
          populateViews();
        }
      }

      @Override
      public void onError(@NonNull Callback.Error error, @Nullable RootBaseModel rootModel)
      {
        if (!isAdded()) return;
        if (getMainActivity() != null)
          getMainActivity().showLoadError(error);
        hideLoadingOverlay();
      }
    });
  }

  /**
   * Rebuilds the whole form on each call: the header first, then for each Item its section header
   * followed by one view per SectionItem. A null view from FormularLink.create is skipped. Before
   * both flags are set, it does nothing.
   */
  public void populateViews()
  {
    if (profileLoaded && sequenceLoaded)
    {
      hideLoadingOverlay();

      // Clearing first matters because this also runs after each successful save; without it,
      // every save would append a duplicate form.
      contentLayout.removeAllViews();
      header = new ProfileHeader(getContext(), viewModel.getSettings());
      contentLayout.addView(header);
      // header is assigned before this call so the async parse writes its texts into the new
      // header.
      updateHeader();

      if (profileViewModel.sequence != null && profileViewModel.sequence.getItems() != null && profileViewModel.sequence.getItems().size() > 0)
      {
        for (Item item : profileViewModel.sequence.getItems())
        {
          FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), viewModel.getSettings(), item);
          contentLayout.addView(sectionHeader);
          if (item.getSectionItems() != null && item.getSectionItems().size() > 0)
          {
            for (SectionItem sectionItem : item.getSectionItems())
            {
              FormularItemType type = sectionItem.getInternalItemType();
              View v = FormularLink.create(type, profileViewModel.sequenceJson, sectionItem, profileViewModel.profile, ProfileView.this, getContext(), getChildFragmentManager(), viewModel.getSettings(), viewModel.getLanguage());
              if (v != null)
                contentLayout.addView(v);
            }
          }
        }
      }
    }
  }

  /**
   * Fills the header from the profile JSON. Example: firstname "jo" and name "ray" give initials
   * "JR" and name "jo ray". Only firstname "jo" gives name "jo" and no initials, since initials
   * need both parts. Neither gives the localized welcome text. An empty mail shows the localized
   * please-complete-profile text.
   */
  public void updateHeader()
  {
    JsonUtils gson = new JsonUtils(getGson());
    gson.jsonObjectToObjectAsync(profileViewModel.profile, Profile.class, new JsonCallback<Profile>()
    {
      @Override
      public void onParsed(@Nullable Profile profile)
      {
        String initials = "";

        if (!StringUtils.isEmpty(profile.getFirstname()) && !StringUtils.isEmpty(profile.getName()))
          initials = profile.getFirstname().substring(0, 1).toUpperCase() + profile.getName().substring(0, 1).toUpperCase();

        String name = StringUtils.isEmpty(profile.getFirstname()) && StringUtils.isEmpty(profile.getName()) ? viewModel.getLanguage().getProfile_welcome() :
            StringUtils.isEmpty(profile.getFirstname()) ? profile.getName() :
                StringUtils.isEmpty(profile.getName()) ? profile.getFirstname() :
                    profile.getFirstname() + " " + profile.getName();

        String mail = StringUtils.isEmpty(profile.getMail()) ? viewModel.getLanguage().getProfile_pleasecompleteprofile() : profile.getMail();

        // Trimming removes leading or trailing spaces carried in the stored values, so " jo" is
        // shown as "jo".
        name = name.trim();
        mail = mail.trim();

        header.setTexts(name, mail, initials);
      }
    });
  }

  @Override
  public boolean isBackEnabled()
  {
    // Comes from the profile_params parcel in the arguments, kept in the view model.
    return profileViewModel.backEnabled;
  }

  @Override
  public void navigateBack()
  {
    // Closes directly when nothing is loaded yet or nothing changed. Otherwise it asks: Yes saves
    // and closes only if the save succeeds; Discard closes and drops the edits.
    if (profileViewModel.profile == null || profileViewModel.savedProfile == null || profileViewModel.profile.equals(profileViewModel.savedProfile))
    {
      closeWithoutPrompt();
    }
    else
    {
      KeyboardUtils.hideKeyboard(getActivity());
      MessageUtils.showTwoButtonDialog(getActivity(), viewModel.getLanguage().getUserProfileAlertSaveChanges(), viewModel.getLanguage().getUserProfileAlertSaveChangesSubtitle(), viewModel.getLanguage().getUserProfileAlertSaveChangesYes(), new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
              dialogInterface.dismiss();
              saveProfile(true);
            }
          }, viewModel.getLanguage().getUserProfileAlertSaveChangesDiscard(),
          new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
              dialogInterface.dismiss();
              closeWithoutPrompt();
            }
          });
    }
  }

  /**
   * With backEnabled, it returns to home through the main activity, falling back to the default
   * back navigation when there is none.
   */
  public void closeWithoutPrompt()
  {
    if (profileViewModel.backEnabled)
    {
      if (getMainActivity() != null)
        getMainActivity().popBackStackToHome();
      else
        super.navigateBack();
    }
    else
    {
      super.navigateBack();
    }
  }

  /**
   * Runs an analytics pass and then the save; both are skipped when profile equals savedProfile,
   * so closeAfterSave has no effect in that case.
   */
  public void saveProfile(final boolean closeAfterSave)
  {
    if (getMainActivity() != null && !profileViewModel.profile.equals(profileViewModel.savedProfile))
    {
      // Analytics
      for (String key : profileViewModel.profile.keySet())
      {
        // Keys that exist only in the edited profile are not counted as inputs or edits.
        if (!profileViewModel.savedProfile.has(key)) continue; // Ignore this item completely
        JsonElement newValue = profileViewModel.profile.get(key);
        JsonElement oldValue = profileViewModel.savedProfile.get(key);
        if (newValue != oldValue)
        {
          try
          {
            // An old value that was an empty string counts as newly entered; anything else counts
            // as edited. getAsString throws for objects, JsonNull and multi-element arrays; those
            // cases are logged here so the save still goes ahead.
            if (StringUtils.isEmpty(oldValue.getAsString()))
            {
              // Old value was empty -> Set / created
              getMainActivity().analytics.logItemIdEvent(AnalyticsTriggerPoints.USER_INPUTS_DATA, key);
            }
            else
            {
              // Old value existed -> Deleted or changed
              getMainActivity().analytics.logItemIdEvent(AnalyticsTriggerPoints.USER_EDITS_DATA, key);
            }
          }
          catch (ClassCastException | UnsupportedOperationException | IllegalStateException e)
          {
            Crashlytics.logException(e);
          }
        }
      }
    }

    if (!profileViewModel.profile.equals(profileViewModel.savedProfile))
    {
      showLoadingOverlay();
      // The button stays disabled during the request so it cannot be pressed twice. After success,
      // updateToolbarState decides its state; after an error it stays disabled until the next edit
      // re-checks it.
      toolbar.disableToolbarButton();

      NH_Application.backendApi.saveProfile(profileViewModel.profile, null, null, new Callback<JsonObject>()
      {
        @Override
        public void onSuccess(@NonNull JsonObject result, @Nullable Boolean isCachedContent)
        {
          if (!isAdded()) return;

          // The server response becomes both the baseline and the working copy, so the form shows
          // what was stored and the save button turns off.
          profileViewModel.savedProfile = result.deepCopy();
          profileViewModel.profile = result;
          populateViews();
          updateToolbarState();
          hideLoadingOverlay();
          if (getMainActivity() != null)
          {
            final JsonUtils gson = new JsonUtils(getGson());
            gson.jsonObjectToObjectAsync(profileViewModel.profile, Profile.class,new JsonCallback<Profile>()
            {
              @Override
              public void onParsed(@Nullable Profile profile)
              {
                viewModel.setProfile(profile);
                if (!isAdded()) return;
                getMainActivity().refreshMenuItems();
              }
            });
          }
          if (getMainActivity() != null)
            getMainActivity().showMessage(viewModel.getLanguage().getUserProfileAlertSaveSuccess());

          // Closing happens only after a successful save; on error the screen stays open with the
          // edits.
          if (closeAfterSave)
            closeWithoutPrompt();
        }

        @Override
        public void onError(@NonNull Callback.Error error, @Nullable RootBaseModel rootModel)
        {
          if (!isAdded()) return;
          hideLoadingOverlay();
          if (getMainActivity() != null)
            getMainActivity().showMessage(viewModel.getLanguage().getUserProfileAlertSaveError());
        }
      });
    }
  }

  /**
   * The same name is used as the root view tag and as the analytics screen name.
   */
  @Override
  public String getFragmentName()
  {
    return "ProfileView";
  }
}
