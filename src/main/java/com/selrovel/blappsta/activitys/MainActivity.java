/*
 * Hosts the app's single-activity shell: a navigation drawer, a fragment container and a chat
 * button, plus the flows that register or restore a user profile before content is shown. Incoming
 * intents (custom-scheme and http deep links, push extras, chat conversation ids, launcher
 * shortcuts) and Branch link parameters are first parsed into fields of the shared
 * MainActivityViewModel. handlePendingNavigation later turns those fields into a screen once
 * settings have loaded. Every registration path funnels through startUserRegistration, which
 * either builds a profile locally or asks the backend to load one; static helpers such as
 * fetchLocationData, onSettingsLoaded and setupMenu take the activity as a parameter. Navigation
 * goes through switchToFragment, which handles action-only item types directly and otherwise hands
 * a created fragment to showFragment, while a CountDownTimer and dialogs track a
 * data-synchronisation period that blocks some access.
 */
package com.selrovel.blappsta.activitys;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.AppUpdate;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.FileUtils;
import com.selrovel.androidutils.InputCheckUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.chat.ChatActivity;
import com.selrovel.blappsta.adapters.MenuAdapter;
import com.selrovel.blappsta.fragments.BaseWebView;
import com.selrovel.blappsta.fragments.CustomWebView;
import com.selrovel.blappsta.fragments.IFragment;
import com.selrovel.blappsta.fragments.ProfileView;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.fragments.connectapp.ConnectDialog;
import com.selrovel.blappsta.fragments.connectapp.ConnectDialogVerifyEmail;
import com.selrovel.blappsta.models.ProfileDelivery;
import com.selrovel.blappsta.utils.BackgroundTaskListener;
import com.selrovel.blappsta.utils.DividerItemDecoratorMenu;
import com.selrovel.blappsta.utils.FragmentLink;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.PlayServices;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.analytics.AnalyticsUserPropertyName;
import com.selrovel.blappsta.utils.push.AzureRegistrationIntentService;
import com.selrovel.blappsta.utils.push.BlappstaPushRegistration;
import com.selrovel.blappsta.utils.push.MyFirebaseMessagingService;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.BackendApiUtils;
import com.selrovel.blappsta_backend_sdk.data.CacheCallback;
import com.selrovel.blappsta_backend_sdk.data.CacheUtils;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.NetworkUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.MenuItem;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ChatType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.DmsConnectStatus;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.remote.RetrofitClient;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MasterActivity implements NHToolbar.OnNavigationIconClickedListener {

    /**
     * Holds the profile, settings, language and pending-navigation fields; obtained from
     * ViewModelProvider so it outlives configuration changes, unlike the fields of this activity.
     */
    public MainActivityViewModel viewModel;
    /**
     * Set to this instance in onCreate; anonymous listeners and the static helpers reach the
     * activity through it.
     */
    public MainActivity activity;
    public Handler handler;

    /**
     * Both of these flags are set back to false at the start of every startUserRegistration call.
     */
    public boolean pendingLoad = false;
    public boolean registrationRunning = false;
    /**
     * Set true while openChat or setupChatButton launches ChatActivity; openChat clears it again
     * right after startActivity returns.
     */
    public boolean chatOpening = false;
    /**
     * Set once setupChatButton has wired the floating button.
     */
    public boolean chatButtonShown = false;
    public int retryCount = 0;

    /**
     * Counts down while data synchronisation blocks access; refreshMenuItems creates it only when
     * none exists, and cancelSyncTimer expects it to be non-null.
     */
    public CountDownTimer syncTimer;
    /**
     * Single slot for the sync-related dialogs; each new one checks or dismisses the previous
     * before replacing it, so only one is tracked at a time.
     */
    public AlertDialog syncDialog;
    /**
     * Shared by the profile-invalid dialog and the reset-app dialog; any open one is dismissed
     * before the other is shown.
     */
    public AlertDialog profileInvalidDialog;

    public FloatingActionButton chatFab;
    public TextView fabBadge;
    public RecyclerView menuRecyclerView;
    public MenuAdapter menuAdapter;

    public static final int DEFAULT_FLAG = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with the no-action-bar
        // theme.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_main);
        findViewById(android.R.id.content);
        // The view model is obtained before anything else, because handleIntent below writes its
        // results into it.
        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        activity = this;

        // The overlay is shown at once and stays until onResume hides it, unless skipHideLoading
        // is set for that resume.
        loadingOverlay = findViewById(R.id.loading_overlay);
        ImageView loadingImageView = loadingOverlay.findViewById(R.id.loading_overlay_imageView);
        loadingImageView.setImageResource(R.drawable.splashscreen_launcher_icon);
        loadingImageView.setAlpha(1f);
        showLoading();

        // One-time first-launch event: the flag is written right after logging, so every later
        // launch finds it true and skips the event.
        if (!NHSharedPreferences.getBoolean(this, "notfirstload")) {
            analytics.logEvent(AnalyticsTriggerPoints.APP_INITIAL_LAUNCH);
            NHSharedPreferences.putBoolean(this, "notfirstload", true);
        }

        // The token fetch and the topic subscription only run when Play Services are available;
        // without them no token is stored.
        if (PlayServices.checkPlayServices(this)) {

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // A failed token task is logged and ends here, leaving any previously stored
                    // FCMPushtoken untouched.
                    if (!task.isSuccessful()) {
                        Log.w("MainActivity", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String newToken = task.getResult();
                    // The token is stored under FCMPushtoken before the backend call, so it
                    // survives even if that request fails.
                    NHSharedPreferences.putString(activity, "FCMPushtoken", newToken);

                    // send the token to the backend together with the user's location
                    String locationID = NHSharedPreferences.getString(MainActivity.this, "userlocationid");
                    HashMap<String, String> parameters = new HashMap<>();
                    // locationid is only added when the stored value is non-empty; otherwise the
                    // request goes out with an empty parameter map, and PushTokenUpdateListener
                    // receives the result.
                    if (!StringUtils.isEmpty(locationID)) parameters.put("locationid", locationID);
                    NH_Application.backendApi.loadCategories(parameters, new PushTokenUpdateListener(MainActivity.this));
                }
            });

            // Subscribes to a fixed numeric topic, passed as its string form.
            MyFirebaseMessagingService.subscribeToTopic(String.valueOf(4258));
        }
        // Intent parsing runs before the chat observer is attached; it only fills view-model
        // fields and does not navigate by itself.
        handleIntent(getIntent());

        // setup chat func observer
        if (viewModel.conversationsLiveData == null) {
            // Created lazily so a view model reused after recreation keeps its existing LiveData
            // and its last value.
            viewModel.conversationsLiveData = new MutableLiveData<>();
        }
        // The observer is bound to this activity's lifecycle; every conversations update
        // re-applies the chat button colours and visibility.
        viewModel.conversationsLiveData.observe(this, conversations -> updateChatButton());
    }


    @Override
    public final void onStart() {

        super.onStart();
        // The Branch session starts on every onStart with the data URI of the current intent; its
        // result arrives in branchInitListener.
        if (AppConfig.defaultTrue)
            Branch.sessionBuilder(this)
                    .withCallback(branchInitListener)
                    .withData(getIntent() != null ? getIntent().getData() : null)
                    .init();
    }


    @Override
    public final void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // setIntent runs first so getIntent, which onStart uses for the Branch data, returns this
        // intent rather than the launch one.
        setIntent(intent);
        if (AppConfig.defaultTrue)
            Branch.sessionBuilder(this).withCallback(branchInitListener).reInit();
        // Unlike onCreate, a new intent is acted on at once: parsed into the view model, then
        // consumed by handlePendingNavigation.
        handleIntent(intent);
        handlePendingNavigation();
    }


    /**
     * Consumes the request that handleIntent left in the view model. showBanner false marks a
     * pending push or chat, enableMenu false a pending custom-scheme link, enableSearch false a
     * launcher shortcut, and a non-empty userText an http link. Each branch sets its flag back to
     * true, so one request is acted on once. Example: a push with type X leaves showBanner false;
     * the else branch sets it true, logs the push-open event and opens X with its id and title.
     */
    public final void handlePendingNavigation() {

        // Both true means no push or custom-scheme link is pending, so only a shortcut or an http
        // link can remain.
        if (viewModel.showBanner && viewModel.enableMenu) {

            if (!viewModel.enableSearch) {

                viewModel.enableSearch = true;
                // The shortcut's type string is used both to pick the item type and as the item
                // handed to the fragment.
                openItem(ItemType.create(viewModel.selectedBrand), viewModel.selectedBrand);
            } else if (!StringUtils.isEmpty(viewModel.userText)) {

                // Wraps the link in an ItemRoot carrying only the URL; clearing userText keeps the
                // same link from opening a second time.
                ItemRoot item = new ItemRoot();
                item.setUrl(viewModel.userText);
                viewModel.userText = null;
                openItem(ItemType.WEBVIEW, item);
            }
        } else {

            // A push is handled before a custom-scheme link when both flags are false; the
            // enableMenu flag then stays false until the next call.
            if (!viewModel.showBanner) {
                viewModel.showBanner = true;
                analytics.logEvent(AnalyticsTriggerPoints.USER_OPENS_PUSH);
            } else if (!viewModel.enableMenu) viewModel.enableMenu = true;

            // errorText holds a conversation id from a chat push; instead of opening a fragment,
            // the chat button is set up and the chat opened directly on that conversation.
            if (!StringUtils.isEmpty(viewModel.errorText)) {

                showLoading();
                setupChatButton(true);
            } else {

                // default case
                ItemType itemType = ItemType.create(viewModel.selectedBrand);
                if (itemType == ItemType.MYPROFILE || itemType == ItemType.PROFILE) {

                    // Profile screens receive a ProfileDelivery that forces a reload and enables
                    // back navigation, in place of the id string.
                    ProfileDelivery delivery = new ProfileDelivery();
                    delivery.forceReload = true;
                    delivery.backEnabled = true;
                    openItemWithTitle(itemType, delivery, viewModel.searchQuery);
                } else {

                    // showAlerts carries the popToHomeView parameter; when true the whole back
                    // stack is cleared before the target opens.
                    if (viewModel.showAlerts) popBackStackToHome();
                    openItemWithTitle(itemType, viewModel.titleText, viewModel.searchQuery);
                }
            }
        }
    }


    @Override
    public final void onResume() {

        super.onResume();

        // skipHideLoading is a one-shot flag: it keeps the overlay for this resume only and is
        // cleared right after.
        if (!viewModel.skipHideLoading) hideLoading();
        viewModel.skipHideLoading = false;

        // check if user got no id but no registration data screen is shown here
        String userID = NHSharedPreferences.getString(activity, "userhash");
        Fragment connectDialog = getSupportFragmentManager().findFragmentByTag("connectDialog");
        // A stored hash with no connect dialog on screen triggers a plain re-registration on every
        // resume; with no hash, or with the dialog showing, nothing is reloaded here.
        if (userID != null && connectDialog == null) registerDefault(false);

        // check for app update if PlayServices are available
        if (PlayServices.checkPlayServices(this)) {
            AppUpdate appUpdate = viewModel.getAppUpdate(this);
            AppUpdateManager appUpdateManager = appUpdate.updateManager;
            // The update lookup is asynchronous and only resumes an update already in progress;
            // new updates start from the APPUPDATE item in switchToFragment, and a null
            // updateManager skips the check.
            if (appUpdateManager != null) {
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                    // continue an update that is already in progress
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        appUpdate.startUpdate(this);
                    }
                });
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request code 11111 needs no handling here.
        if (requestCode == 11111 && resultCode == Activity.RESULT_OK)
            return;

        // For request code 22222 the returned content URI is copied into the file at
        // viewModel.photoPath; a missing intent, URI or path skips the copy.
        if (requestCode == 22222 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && viewModel.photoPath != null) {

            Uri uri = data.getData();
            ContentResolver contentResolver = getContentResolver();
            String filePath = viewModel.photoPath;

            if (uri != null && uri.getPath() != null && !StringUtils.isEmpty(filePath)) {

                // try-with-resources closes the stream even when copying fails; failures are
                // logged and reported through Crashlytics but do not stop photoPath from being
                // cleared.
                try (InputStream inputStream = contentResolver.openInputStream(uri)) {
                    FileUtils.copyStream(inputStream, new File(filePath));
                } catch (Exception e) {
                    if (e.getMessage() != null) Log.e("Save File", e.getMessage());
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
            // Cleared whether or not the copy succeeded, so a later result cannot write into the
            // same path.
            viewModel.photoPath = null;
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // inflate menu; add items to action bar if present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {

        // The settings action is consumed without doing anything; every other item goes to the
        // superclass.
        return item.getItemId() == R.id.action_settings || super.onOptionsItemSelected(item);
    }


    @Override
    public final void onBackPressed() {

        // Checks run in order: open drawer, start view, web view with history, then other
        // IFragments; the first match decides what back does.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        Fragment currentFragment = getVisibleFragment();

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers(); // close navigation menu
        } else if (currentFragment instanceof StartView) {
            onBackPressedSafely();
        } else if (currentFragment instanceof CustomWebView) {

            BaseWebView baseWebView = (CustomWebView) currentFragment;
            boolean handled = false;

            // A web view with history steps back one page; only when it has none does back leave
            // the fragment.
            if (baseWebView.webView != null && baseWebView.webView.canGoBack()) {

                baseWebView.webView.goBack(); // go back web view history
                handled = true;
            }

            if (!handled) onBackPressedSafely();
        } else if (currentFragment instanceof IFragment) { // subviews

            IFragment fragment = (IFragment) currentFragment;
            // Subviews that allow back return to the start view by clearing the whole back stack
            // instead of popping a single entry.
            if (fragment.isBackEnabled()) {
                popBackStackToHome(); // show menu again
            } else onBackPressedSafely(); // exit app
        } else onBackPressedSafely(); // close app on all other fragments
    }


    @Override
    public void onClick(View v) {

        // Toggles the navigation drawer: closes it when it is open at the start edge, otherwise
        // opens it.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers(); // close navigation menu
        } else drawer.openDrawer(GravityCompat.START); // open navigation menu
    }


    /**
     * Parses an intent into view-model fields without navigating; handlePendingNavigation acts on
     * them later. Sources are checked in order and later ones overwrite shared fields: push extras
     * replace values from a custom-scheme link, and a shortcut_type replaces any type set before.
     * A null intent leaves everything unchanged.
     */
    public final void handleIntent(Intent intent) {

        if (intent == null) return;

        // Firebase
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, new DynamicLinkSuccessListener(this))
                .addOnFailureListener(this, new DynamicLinkFailureListener(this));

        // deep link (schema or url)
        if (intent.getData() != null) {

            // deep link scheme
            if (intent.getData().getScheme() != null && intent.getData().getScheme().equals(getString(R.string.deeplink_scheme))) {

                boolean popToHomeView;
                try {
                    // getBooleanQueryParameter throws UnsupportedOperationException on opaque
                    // URIs; each of the caught failures falls back to false and is reported
                    // through Crashlytics.
                    popToHomeView = intent.getData().getBooleanQueryParameter("popToHomeView", false);
                } catch (UnsupportedOperationException e) {
                    Crashlytics.logException(e);
                    popToHomeView = false;
                } catch (NullPointerException e) {
                    Crashlytics.logException(e);
                    popToHomeView = false;
                } catch (IndexOutOfBoundsException e) {
                    Crashlytics.logException(e);
                    popToHomeView = false;
                }
                viewModel.showAlerts = popToHomeView;

                // itemTitle is preferred; title is read only when that lookup gave an empty
                // result, and failed lookups are reported but not rethrown.
                String articleTitle = "";
                try {
                    articleTitle = intent.getData().getQueryParameter("itemTitle");
                } catch (UnsupportedOperationException e) {
                    Crashlytics.logException(e);
                } catch (NullPointerException e) {
                    Crashlytics.logException(e);
                } catch (IndexOutOfBoundsException e) {
                    Crashlytics.logException(e);
                }

                if (StringUtils.isEmpty(articleTitle)) {
                    try {
                        articleTitle = intent.getData().getQueryParameter("title");
                    } catch (UnsupportedOperationException e) {
                        Crashlytics.logException(e);
                    } catch (NullPointerException e) {
                        Crashlytics.logException(e);
                    } catch (IndexOutOfBoundsException e) {
                        Crashlytics.logException(e);
                    }
                }
                viewModel.searchQuery = articleTitle;

                String type = "";
                try {
                    type = intent.getData().getQueryParameter("type");
                } catch (UnsupportedOperationException e) {
                    Crashlytics.logException(e);
                } catch (NullPointerException e) {
                    Crashlytics.logException(e);
                } catch (IndexOutOfBoundsException e) {
                    Crashlytics.logException(e);
                }
                // selectedBrand receives the item type and titleText the item id;
                // handlePendingNavigation reads both under these names.
                viewModel.selectedBrand = type;

                String id = "";
                try {
                    id = intent.getData().getQueryParameter("id");
                } catch (UnsupportedOperationException e) {
                    Crashlytics.logException(e);
                } catch (NullPointerException e) {
                    Crashlytics.logException(e);
                } catch (IndexOutOfBoundsException e) {
                    Crashlytics.logException(e);
                }
                viewModel.titleText = id;
                // enableMenu false is the marker of a pending custom-scheme link.
                viewModel.enableMenu = false;
            } else if (intent.getData().getHost() != null
                    && intent.getData().getHost().equals(getString(R.string.deeplink_url_host))
                    && (intent.getData().getScheme().toLowerCase().equals("http") || intent.getData().getScheme().toLowerCase().equals("https"))) {

                // deep link with an url as host
                viewModel.userText = intent.getData().toString();
            } else if (intent.getData().getHost() != null
                    && !intent.getData().getHost().equals(getString(R.string.firebase_dynamiclink))
                    && !intent.getData().getHost().equals(getString(R.string.firebase_dynamiclink_2))
                    && !intent.getData().getHost().equals(getString(R.string.branch_link))
                    && !intent.getData().getHost().equals(getString(R.string.branch_link_2))
                    && !intent.getData().getHost().equals(getString(R.string.branch_link_3))) {
                intent.getData().getHost().equals(getString(R.string.branch_link_4));
            }
        }

        // A non-empty type extra marks a push payload; showBanner false makes
        // handlePendingNavigation treat it as a push open and log the event.
        if (!StringUtils.isEmpty(intent.getStringExtra("type"))) {          // AzurePush for firebase push

            boolean popToHomeView = intent.getBooleanExtra("popToHomeView", false);
            viewModel.showAlerts = popToHomeView;

            String articleTitle = intent.getStringExtra("title");
            viewModel.searchQuery = articleTitle;

            String articleText = intent.getStringExtra("msg");
            // lastError receives the push message text.
            viewModel.lastError = articleText;

            String type = intent.getStringExtra("type");
            viewModel.selectedBrand = type;

            String typeParam = intent.getStringExtra("id");
            viewModel.titleText = typeParam;

            viewModel.showBanner = false;
        }

        if (!StringUtils.isEmpty(intent.getStringExtra("conversationId"))) { // chat

            // errorText receives the chat conversation id; setting showBanner false lets the
            // pending step route it to the chat.
            viewModel.errorText = intent.getStringExtra("conversationId");
            viewModel.showBanner = false;
        }

        // Only filled when no id is set yet, so articleHierarchyIDs never overrides an id from a
        // link, push or earlier intent.
        if (viewModel.titleText == null) { // AzurePush

            viewModel.titleText = intent.getStringExtra("articleHierarchyIDs");
        }

        if (!StringUtils.isEmpty(intent.getStringExtra("shortcut_type"))) {          // ShortcutManagerCompat-Shortcut

            // A launcher shortcut overrides any type set above; enableSearch false is the marker
            // handlePendingNavigation checks for.
            viewModel.selectedBrand = intent.getStringExtra("shortcut_type");
            viewModel.enableSearch = false;
        }
    }


    /**
     * Shows the blocked-access dialog only while dataSyncing is set and the profile is not
     * DMS-connected, and never on top of a sync dialog that is already visible; onOkListener runs
     * on confirm.
     */
    public final void showSyncBlockedDialog(DialogInterface.OnClickListener onOkListener) {

        if (viewModel.dataSyncing) {

            if (!isDmsConnected()
                    && (syncDialog == null || !syncDialog.isShowing())) { // dont display dialog if sync dialog is shown

                syncDialog = MessageUtils.showOkDialog(activity, "", viewModel.getLanguage().getData_synchronization_running_no_access_text(), onOkListener);
                analytics.logEvent(AnalyticsTriggerPoints.DATASYNCHRO_MODUL_BLOCKED);
            }
        }
    }


    /**
     * Seconds left in the sync period: the configured sync time plus the mail-verification time,
     * minus now, all in epoch seconds. Example: sync time 600, verified at 1000, now 1300 gives
     * 600 + 1000 - 1300 = 300. An unparsable or negative timestamp yields 0, and a finished period
     * yields a negative number.
     */
    public final int getSyncRemainingSeconds() {

        Date verifiedMailDate = DateFormatter.parseDateTime(this, viewModel.getProfile().getVerifiedmailTimestamp());
        int delaySeconds = 0;

        if (verifiedMailDate != null && verifiedMailDate.getTime() >= 0) {

            delaySeconds = viewModel.getSettings().getDmsSynctime() + (int) (verifiedMailDate.getTime() / 1000);
            delaySeconds -= (int) (new Date().getTime() / 1000);
        }
        return delaySeconds;
    }


    /**
     * Needs a running timer, because syncTimer is cancelled without a null check. Clearing
     * dataSyncing lifts the block that showSyncBlockedDialog checks.
     */
    public static void cancelSyncTimer(MainActivity activity) {

        activity.syncTimer.cancel();
        activity.syncTimer = null;
        activity.viewModel.dataSyncing = false;
    }


    /**
     * forgets the previous user's state before a new registration
     */
    public final void resetSession() {

        // The timer is checked here because cancelSyncTimer does not check it.
        if (syncTimer != null) cancelSyncTimer(this);
        viewModel.setProfile(null);
    }


    /**
     * create new or updates existing profile
     */
    public final void createOrUpdateProfile(Boolean isLoggingIn, String email, String login, String code) {

        // Both consent flags are reset, so the new or changed profile reads as not yet having
        // answered either prompt.
        NHSharedPreferences.putBoolean(this, "privacyPolicy_allowed", false);
        NHSharedPreferences.putBoolean(this, "analytics_allowed_shown", false);

        // Any running sync timer and the in-memory profile are dropped before the replacement is
        // built.
        resetSession();

        // if profile exists, update it
        String profileCacheKey = BackendApiUtils.buildCacheKey("profile", null, null);
        // With a cached profile, its JSON is loaded by a background task and completed in the
        // callback; without one, a fresh profile is built synchronously below.
        if (CacheUtils.isCached(this, profileCacheKey)) {
            CacheCallback callback = new CacheCallback() {
                @Override
                public void onCacheLoaded(String cachedProfile) {
                    Gson gson = getGson();
                    Profile profile = null;
                    try {
                        profile = gson.fromJson(cachedProfile, Profile.class);
                    } catch (JsonParseException ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                    // Unparsable or empty cache content falls back to a blank Profile, which then
                    // receives a hash below.
                    if (profile == null) profile = new Profile();

                    // A missing hash gets a generated one, stored both as tempUserhash and as the
                    // active userhash.
                    if (StringUtils.isEmpty(profile.getHash())) {
                        ProfileTools.assignHash(profile);
                        NHSharedPreferences.putString(activity, "tempUserhash", profile.getHash());
                        NHSharedPreferences.putString(activity, "userhash", profile.getHash());
                    }

                    if (!StringUtils.isEmpty(email)) profile.setMail(email);
                    if (!StringUtils.isEmpty(login))
                        if (InputCheckUtils.isValidEmail(login)) profile.setMail(login);
                        else profile.setCustomerID(login);

                    viewModel.setProfile(profile);

                    // The profile is serialised asynchronously, and ProfileJsonListener receives
                    // the result together with the code and the logging-in flag.
                    new JsonUtils(getGson()).toJsonObjectAsync(profile, new ProfileJsonListener(MainActivity.this, code, isLoggingIn));
                }
            };
            new CacheUtils.LoadFromCacheTask(this, profileCacheKey, callback).execute();
        } else { // otherwise create new one

            Profile profile = new Profile();

            if (StringUtils.isEmpty(profile.getHash())) {
                ProfileTools.assignHash(profile);
                NHSharedPreferences.putString(activity, "tempUserhash", profile.getHash());
                NHSharedPreferences.putString(activity, "userhash", profile.getHash());
            }

            if (!StringUtils.isEmpty(email)) profile.setMail(email);
            if (!StringUtils.isEmpty(login))
                if (InputCheckUtils.isValidEmail(login)) profile.setMail(login);
                else profile.setCustomerID(login);

            viewModel.setProfile(profile);

            // Unlike the cached path, the new profile is written to the cache before it is
            // serialised.
            new CacheUtils().saveModel(getGson(), this, profileCacheKey, profile);

            new JsonUtils(getGson()).toJsonObjectAsync(profile, new ProfileJsonListener(this, code, isLoggingIn));
        }
    }


    public final void registerPushNotifications() {

        // Both push routes are triggered: the Azure registration service and the backend push
        // endpoint, whose request body is built from the application's base URL.
        AzureRegistrationIntentService.startRegistration(this);

        JsonObject body = BlappstaPushRegistration.buildRequestBody(this, ((NH_Application) getApplication()).baseUrl);
        // registers again once the unregister is answered
        BlappstaPushRegistration.unregisterPush(body);
    }


    public static void resetProfileCache(MainActivity activity, boolean deleteOnboarding) {

        // Static so dialog callbacks can pass the activity explicitly; the loading overlay is
        // shown before any preference is touched.
        activity.showLoading();

        // delete onboarding shown flag
        if (deleteOnboarding)
            NHSharedPreferences.putBoolean(activity.activity, "ONBOARDING_WAS_SHOWN_KEY", false);

        // delete data in shared preferences
        NHSharedPreferences.putBoolean(activity.activity, "CONNECTDIALOG_WAS_SHOWN_KEY", false);
        NHSharedPreferences.putBoolean(activity.activity, "loggedinWithDeepLinkParameter", false);

        // overwrite the cached profile so a new one will be created
        String profileCacheKey = BackendApiUtils.buildCacheKey("profile", null, null);
        // The write runs as a background task, and ProfileCacheClearedListener receives control
        // when it finishes.
        new CacheUtils.SaveStringtoCacheTask(activity.activity, profileCacheKey, null, new ProfileCacheClearedListener(activity)).execute();
    }


    /**
     * Asks before switching to a profile hash received from a link. Only the confirm button
     * changes state: it stores the hash as userhash, marks it new, which onSettingsLoaded checks
     * to show onboarding when it matches the loaded profile, resets both consent flags and
     * registers as a login.
     */
    public final void showNewUserMessage(String fromUrl) {

        MessageUtils.showTwoButtonDialog(activity,
                viewModel.getLanguage().getNewUserMessage_title(),
                viewModel.getLanguage().getNewUserMessage_text(),
                viewModel.getLanguage().getNewUserMessage_ok(),
                (dialog, which) -> {
                    NHSharedPreferences.putString(activity, "userhash", fromUrl);
                    NHSharedPreferences.putBoolean(activity, "isnewuserhash", true);
                    NHSharedPreferences.putBoolean(activity, "privacyPolicy_allowed", false);
                    NHSharedPreferences.putBoolean(activity, "analytics_allowed_shown", false);

                    resetSession();
                    showLoading();
                    registerWithHash(true, true, null);
                },
                viewModel.getLanguage().getNewUserMessage_cancel(), new NewUserMessageCancelListener());
    }


    public final void fetchUserHash() {

        // Reloads the profile with the version check forced, telling VersionCheckListener that
        // this is not a login.
        NH_Application.backendApi.loadProfile(false, true, new VersionCheckListener(this, false, true, true));
    }


    /**
     * Plain registration with no login and no email, used on resume, on first launch and after a
     * Branch error.
     */
    public final void registerDefault(Boolean forceCheckVersionService) {

        registerWithHash(forceCheckVersionService, false, null);
    }


    /**
     * Registration as a login by hash or email, without login credentials or code.
     */
    public final void registerWithHash(Boolean forceCheckVersionService, Boolean isLoggingIn, String email) {

        startUserRegistration(forceCheckVersionService, isLoggingIn, email, null, null);
    }


    /**
     * Single entry point for every registration path; the arguments are passed on unchanged to
     * whichever branch below runs.
     */
    public final void startUserRegistration(Boolean forceCheckVersionService, Boolean isLoggingIn, String email, String login, String code) {

        // A meta app with no stored base URL has no backend chosen yet, so the instance picker
        // opens and registration stops here.
        if (AppConfig.metaMode == AppConfig.MetaModeType.META_APP
                && StringUtils.isEmpty(NHSharedPreferences.getString(this, "baseurl"))) {
            startActivity(new Intent(this, MetaInstancesActivity.class));
            return;
        }

        // Both flags start every registration attempt false.
        pendingLoad = false;
        registrationRunning = false;

        analytics.setUserProperty(AnalyticsUserPropertyName.URL, ((NH_Application) getApplication()).baseUrl);

        // userhash
        String userHash = NHSharedPreferences.getString(activity, "userhash");

        // guess hash from profile cache
        if (StringUtils.isEmpty(userHash)) {
            // Recovery path: an older profile preference may still hold a hash. If its JSON has
            // one, it becomes the userhash and the user counts as returning, with onboarding
            // marked shown and the hash marked not new.
            String cachedProfile = NHSharedPreferences.getString(activity, "profile");
            if (!StringUtils.isEmpty(cachedProfile)) {
                Gson gson = getGson();
                JsonObject json = null;
                try {
                    json = gson.fromJson(cachedProfile, JsonObject.class);
                } catch (JsonParseException ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }

                if (json != null && json.get("hash") != null) {
                    userHash = json.get("hash").getAsString();
                    NHSharedPreferences.putString(activity, "userhash", userHash);
                    NHSharedPreferences.putBoolean(activity, "ONBOARDING_WAS_SHOWN_KEY", true);
                    NHSharedPreferences.putBoolean(activity, "isnewuserhash", false);
                }
            }
        }

        // No hash at all means a local profile is created; with a hash, the backend loads the
        // profile and VersionCheckListener continues with the same login and version-check flags.
        if (StringUtils.isEmpty(userHash)) {
            createOrUpdateProfile(isLoggingIn, email, login, code);
        } else {

            NH_Application.backendApi.loadProfile(Boolean.FALSE, forceCheckVersionService,
                    new VersionCheckListener(this, isLoggingIn, Boolean.FALSE, forceCheckVersionService));
        }
    }


    /**
     * Requests settings with the profile's location id when one is set, otherwise with no
     * parameters, and hands the result to LocationsLoadedListener.
     */
    public static void fetchLocationData(MainActivity activity, Boolean isLoggingIn) {

        // fetch location data
        HashMap<String, String> parameters = new HashMap<>();
        if (activity.viewModel.getProfile() != null && !StringUtils.isEmpty(activity.viewModel.getProfile().getLocationid()))
            parameters.put("locationid", activity.viewModel.getProfile().getLocationid());

        NH_Application.backendApi.getSettings(isLoggingIn, parameters, new LocationsLoadedListener(activity, isLoggingIn));
    }


    /**
     * Decides what to show once settings arrive; null settings change nothing. Onboarding wins
     * when it was never shown, or when a new hash equals the loaded profile's hash; otherwise home
     * is ensured, pending navigation runs, and the new-user, connect, privacy and analytics
     * prompts follow in that order.
     */
    public static void onSettingsLoaded(MainActivity activity, Settings settings, Boolean isLoggingIn) {
        FragmentLink.InternalLinkEnum link = FragmentLink.InternalLinkEnum.HOME;
        if (settings != null) {

            // The chat button is wired before any screen decision, but without opening the chat.
            activity.setupChatButton(false);
            // check if user has already seen onboarding
            boolean onboardingWasShown = NHSharedPreferences.getBoolean(activity.activity, "ONBOARDING_WAS_SHOWN_KEY");
            boolean userhashIsNew = NHSharedPreferences.getBoolean(activity.activity, "isnewuserhash");
            String hash = NHSharedPreferences.getString(activity.activity, "userhash");

            if (!onboardingWasShown || (userhashIsNew && hash.equals(activity.viewModel.getProfile().getHash()))) {

                // delete back stack to start view before calling onboarding
                activity.popBackStackToHome();

                // shows an Activity over this one
                Profile profile = activity.viewModel.getProfile();
                Intent intent = new Intent(activity.activity, OnboardingActivity.class);
                // The profile is passed as an intent extra, so it has to be Parcelable or
                // Serializable.
                intent.putExtra("onboarding_params", profile);
                activity.startActivity(intent);
            } else {

                // delete back stack when coming from connect dialog
                if (isLoggingIn) {

                    activity.popBackStackToHome();
                    ActivityUtils.setSystemBarsColor(activity, settings.getColors().getColorsStartView().getColorToolbarBackground());
                    activity.switchToFragment(null, link, null, null);
                } else if (activity.getSupportFragmentManager().getFragments().size() <= 1) {

                    ActivityUtils.setSystemBarsColor(activity, settings.getColors().getColorsStartView().getColorToolbarBackground());
                    activity.switchToFragment(null, link, null, null);
                }

                // Runs after home is in place, so a pending link or push opens on top of it.
                activity.handlePendingNavigation();

                // show dialog if user opens the app first time after registration!
                if (!StringUtils.isEmpty(activity.viewModel.searchTerm)) {
                    activity.showNewUserMessage(activity.viewModel.searchTerm);
                    activity.viewModel.searchTerm = "";
                }

                boolean isShown = NHSharedPreferences.getBoolean(activity.activity, "CONNECTDIALOG_WAS_SHOWN_KEY");
                boolean wasLoggedInWithDeepLinkParameter = NHSharedPreferences.getBoolean(activity.activity, "loggedinWithDeepLinkParameter");
                // The connect dialog only appears for users who have not seen it, did not log in
                // via a link parameter, and have neither a customer id nor a verified mail.
                if (!isShown && !wasLoggedInWithDeepLinkParameter // not logged in via deeplink url
                        && !ProfileTools.hasCustomerId(activity.viewModel.getProfile()) && !ProfileTools.isMailVerified(activity.viewModel.getProfile())) {
                    activity.showConnectDialog();
                }

                activity.checkPrivacyPolicy();
                activity.checkAnalyticsConsent();
            }
        }
    }


    /**
     * Replaces any open sync dialog. On OK the profile screen opens when the flag is set;
     * otherwise the profile is reloaded through fetchUserHash.
     */
    public final void showSyncSuccessDialog(boolean ignoreOpenAppInBooking_isYes) {

        if (syncDialog != null && syncDialog.isShowing()) syncDialog.dismiss();

        syncDialog = MessageUtils.showOkDialog(activity,
                viewModel.getLanguage().getData_synchronization_success_title(),
                viewModel.getLanguage().getData_synchronization_success_text(),
                (dialog, which) -> {
                    if (ignoreOpenAppInBooking_isYes) {
                        switchToFragment(ItemType.PROFILE, null, null, null);
                    } else fetchUserHash();
                });
        analytics.logEvent(AnalyticsTriggerPoints.DATASYNCHRO_SUCCESS);
    }


    public final void setupChatButton(boolean immediatelyOpenChat) {

        Boolean chatEnabled = AppConfig.trueValue;
        if (!chatEnabled) return;

        // The button is only wired for the TYPO3 internal chat type or when AppConfig.defaultFalse
        // is set; other chat types leave chatFab null.
        if (AppConfig.defaultFalse || viewModel.getSettings().getInternalChatType() == ChatType.TYPO3) {

            chatFab = findViewById(R.id.fab);
            chatFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openChat();
                    analytics.logEvent(AnalyticsTriggerPoints.CHAT_OPEN_BY_FAB);
                }
            });
            fabBadge = findViewById(R.id.textView_fab_badge);
            // update chat button to use custom icon and colors from backend
            updateChatButton();
            chatButtonShown = true;

            // open the chat
            if (immediatelyOpenChat && viewModel.errorText != null) {
                chatOpening = true;
                MainActivity listenerActivity = activity;
                Profile profile = viewModel.getProfile();
                String conversationID = viewModel.errorText;
                ChatOpenedListener taskListener = new ChatOpenedListener(this);
                if (!chatEnabled) return;
                listenerActivity.showLoading();
                Intent intent = new Intent(listenerActivity, ChatActivity.class);
                intent.putExtra("chat_param_profile", profile);
                intent.putExtra("chat_params_conversationID", conversationID);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listenerActivity.startActivity(intent);
                // startActivity returns at once, so the listener is told of completion as soon as
                // the launch is requested, not when the chat closes.
                taskListener.onTaskCompleted();
                listenerActivity.hideLoading();
            } else if (immediatelyOpenChat) openChat();
        }
    }


    /**
     * Runs only when AppConfig.secondaryTrue is set. The verify-email dialog comes first while a
     * sync time is configured and the mail is unverified; the code dialog follows when
     * getInternalCodeInv is YES; otherwise the shown flag is recorded so onSettingsLoaded does not
     * ask again. The connectDialog tag keeps a second copy from opening and is also what onResume
     * checks.
     */
    public final void showConnectDialog() {

        if (!AppConfig.secondaryTrue) return;

        if (viewModel.getSettings().getDmsSynctime() > 0 && !ProfileTools.isMailVerified(viewModel.getProfile())) {

            if (getSupportFragmentManager().findFragmentByTag("connectDialog") == null) {
                DialogFragment fragment = new ConnectDialogVerifyEmail();
                // Non-cancelable, so neither back press nor an outside touch dismisses it.
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), "connectDialog");
            }
        } else if (viewModel.getSettings().getInternalCodeInv() == IntToBoolean.YES) {

            if (getSupportFragmentManager().findFragmentByTag("connectDialog") == null) {
                DialogFragment fragment = new ConnectDialog();
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), "connectDialog");
            }
        } else
            NHSharedPreferences.putBoolean(activity, "CONNECTDIALOG_WAS_SHOWN_KEY", true);
    }


    /**
     * Launches ChatActivity with the profile but no conversation id. chatOpening is true only
     * during this call, because the listener resets it synchronously after startActivity returns.
     */
    public final void openChat() {

        chatOpening = true;
        MainActivity listenerActivity = activity;
        Settings settings = viewModel.getSettings();
        Profile profile = viewModel.getProfile();
        BackgroundTaskListener taskListener = new BackgroundTaskListener() {
            @Override
            public void onTaskCompleted() {
                chatOpening = false;
            }
        };
        if (!AppConfig.trueValue) return;
        listenerActivity.showLoading();
        if (AppConfig.defaultFalse || settings.getInternalChatType() == ChatType.TYPO3) {
            Intent intent = new Intent(listenerActivity, ChatActivity.class);
            intent.putExtra("chat_param_profile", profile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            listenerActivity.startActivity(intent);
        }
        taskListener.onTaskCompleted();
        listenerActivity.hideLoading();
    }


    /**
     * Removes all entries from the Fragment backstack so
     * the StartView is shown when the user presses back
     */
    public final void popBackStackToHome() {

        Log.e(getClass().getName(), "MainActivity - popbackstack to homeview");
        // Does nothing while the activity is not active; a null name with POP_BACK_STACK_INCLUSIVE
        // removes every back-stack entry at once, synchronously.
        if (isActive) getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    //<editor-fold desc="Menu">
    /**
     * refresh menu items and data after changing the customerid
     */
    public final void refreshMenuItems() {

        // create copy to protect original
        viewModel.getExtraMenuItems().clear();
        // Rebuilds the extra menu list from the backend list, inserting a MYVEHICLES entry before
        // each ADDVEHICLE entry. Example: Home, AddVehicle, Chat becomes Home, MyVehicles,
        // AddVehicle, Chat.
        for (int index = 0; index < viewModel.getMenuItems().size(); index++) {

            // add together both lists with addvehicle in between
            if (((MenuItem) viewModel.getMenuItems().get(index)).getInternalType() == ItemType.ADDVEHICLE) {

                MenuItem expandable = new MenuItem();
                expandable.setInternalType(ItemType.MYVEHICLES);
                expandable.setTitle(viewModel.getLanguage().getMyVehicles());
                viewModel.getExtraMenuItems().add(expandable);
            }
            viewModel.getExtraMenuItems().add((MenuItem) viewModel.getMenuItems().get(index));
        }

        // fix the vehicle menu item depending on amount of vehicles
        if (viewModel.getProfile().getVehicles() == null || viewModel.getProfile().getVehicles().size() == 0) { // remove all

            // Only the first matching entry is touched in each case: with no vehicles it is
            // removed, with one a MYVEHICLES becomes MYVEHICLE, and with several a MYVEHICLE
            // becomes MYVEHICLES.
            for (int i = 0; i < viewModel.getExtraMenuItems().size(); i++) {
                if (((MenuItem) viewModel.getExtraMenuItems().get(i)).getInternalType() == ItemType.MYVEHICLES
                        || ((MenuItem) viewModel.getExtraMenuItems().get(i)).getInternalType() == ItemType.MYVEHICLE) {
                    viewModel.getExtraMenuItems().remove(i);
                    break;
                }
            }
        } else if (viewModel.getProfile().getVehicles() != null && viewModel.getProfile().getVehicles().size() == 1) {

            for (int i = 0; i < viewModel.getExtraMenuItems().size(); i++) {
                if (((MenuItem) viewModel.getExtraMenuItems().get(i)).getInternalType() == ItemType.MYVEHICLES) {
                    ((MenuItem) viewModel.getExtraMenuItems().get(i)).setInternalType(ItemType.MYVEHICLE);
                    break;
                }
            }
        } else if (viewModel.getProfile().getVehicles() != null && viewModel.getProfile().getVehicles().size() > 1) {

            for (int i = 0; i < viewModel.getExtraMenuItems().size(); i++) {
                if (((MenuItem) viewModel.getExtraMenuItems().get(i)).getInternalType() == ItemType.MYVEHICLE) {
                    ((MenuItem) viewModel.getExtraMenuItems().get(i)).setInternalType(ItemType.MYVEHICLES);
                    break;
                }
            }
        }

        // menu view can be null if refreshing menu was called before menu is ready
        if (menuAdapter != null) {
            // The adapter receives the current profile before the full rebind.
            menuAdapter.profile = viewModel.getProfile();
            menuAdapter.notifyDataSetChanged();
        }

        updateChatButton();
        applyMenuColors();

        // check if app is blocked because of DataSynchronization
        if (viewModel != null && viewModel.getProfile() != null && viewModel.getProfile().getInternalDmsConnectStatus() == DmsConnectStatus.RUNNING
                && viewModel.getSettings().getDmsSynctime() > 0 && ProfileTools.isMailVerified(viewModel.getProfile())) {

            // Reached only when the profile's DMS status is RUNNING, a sync time is configured and
            // the mail is verified.
            long delayInSeconds = getSyncRemainingSeconds();

            // A timer only starts when none exists and time remains, so repeated refreshes do not
            // restart the countdown or repeat the alert.
            if (syncTimer == null && delayInSeconds > 0) {

                if (syncDialog != null && syncDialog.isShowing()) syncDialog.dismiss();

                // Minutes are rounded up: a sync time of 90 seconds gives 1.5, shown as 2.
                int minutes = (int) Math.ceil(viewModel.getSettings().getDmsSynctime() / 60.0F);
                String message = viewModel.getLanguage().getData_synchronization_starts_alert_text().replace("##TIMEINMINUTES##", String.valueOf(minutes));
                syncDialog = MessageUtils.showOkDialog(activity, "", message, null);

                viewModel.dataSyncing = true;
                analytics.logEvent(AnalyticsTriggerPoints.DATASYNCHRO_TIMER_STARTS);
                // The timer runs 20 seconds past the remaining time; 300 remaining seconds gives
                // (300 + 20) * 1000 = 320000 ms.
                syncTimer = new SyncCountDownTimer(this, (delayInSeconds + 20) * 1000).start();
            }
        }
        // Called last so the chat button reflects the refreshed settings.
        setupChatButton(false);
    }


    /**
     * Builds the main navigation menu view and loads the menu items.
     */
    public static void setupMenu(MainActivity activity, Boolean isLoggingIn) {

        // Views, adapter and dividers are built on the first call only, while every call reloads
        // the menu items for the profile's location id.
        if (activity.menuAdapter == null) {
            // create menu and set colors

            TextView navHeaderTextview = activity.findViewById(R.id.textView_navheader);
            navHeaderTextview.setText("Autohaus Muster");

            TextView bottomTextView = activity.findViewById(R.id.textView_bottomtext);
            bottomTextView.setText(activity.getString(R.string.menu_bottom_text) + " 5.2.45");
            bottomTextView.setOnClickListener(new MenuBottomTextClickListener(activity));

            activity.menuAdapter = new MenuAdapter(activity, activity.viewModel.getExtraMenuItems(), activity.viewModel.getSettings(), activity.viewModel.getLanguage());
            activity.menuRecyclerView = activity.findViewById(R.id.recyclerView_menu_items);
            // A grid with one span, so items stack in a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
            activity.menuRecyclerView.setVerticalScrollBarEnabled(false);

            // create menu dividers
            float dividerVerticalThickness = activity.getResources().getDimensionPixelSize(R.dimen.menu_grid_horizontal_divider_thickness);
            float dividerHorizontalThickness = activity.getResources().getDimensionPixelSize(R.dimen.menu_grid_vertical_divider_thickness);
            float dividerHorizontalPadding = activity.getResources().getDimension(R.dimen.menu_grid_horizontal_divider_padding);
            float dividerVerticalPadding = activity.getResources().getDimension(R.dimen.menu_grid_vertical_divider_padding);

            // apply custom dividers
            activity.menuRecyclerView.addItemDecoration(new DividerItemDecoratorMenu(activity, ColorUtils.parseColor(activity.viewModel.getSettings().getColors().getColorsMenu().getColorListDivider()),
                    dividerHorizontalThickness, 1, dividerVerticalPadding));
            activity.menuRecyclerView.addItemDecoration(new DividerItemDecoratorMenu(activity, ColorUtils.parseColor(activity.viewModel.getSettings().getColors().getColorsMenu().getColorListDivider()),
                    dividerVerticalThickness, 0, dividerHorizontalPadding));
            activity.menuRecyclerView.setLayoutManager(layoutManager);

            activity.menuRecyclerView.setHasFixedSize(true);
            activity.menuRecyclerView.setAdapter(activity.menuAdapter);
            ItemClickSupport.getOrCreate(activity.menuRecyclerView);
            // Menu taps reach MenuItemClickListener through the click support attached to the
            // RecyclerView.
            ItemClickSupport.getOrCreate(activity.menuRecyclerView).onItemClickListener = new MenuItemClickListener(activity);

            // Colours are applied after the decorations exist, so their paints are recoloured as
            // well.
            activity.applyMenuColors();
        }

        NH_Application.backendApi.getMenu(isLoggingIn, activity.viewModel.getProfile().getLocationid(), new MenuItemsLoadedListener(activity, isLoggingIn));
    }


    /**
     * Re-reads every menu colour from the current settings. Each RecyclerView decoration is cast
     * to DividerItemDecoratorMenu, which matches what setupMenu adds.
     */
    public final void applyMenuColors() {

        LinearLayout menuHeaderLayout = findViewById(R.id.linearLayout_navheader);
        menuHeaderLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsMenu().getColorToolbarBackground()));
        TextView navHeaderTextview = findViewById(R.id.textView_navheader);
        navHeaderTextview.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsMenu().getColorToolbarTitle()));

        LinearLayout menuLayout = findViewById(R.id.linearLayout_menu_list);
        menuLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsMenu().getColorListBackground()));

        TextView bottomTextView = findViewById(R.id.textView_bottomtext);
        bottomTextView.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsMenu().getColorBottomCellTitle()));

        if (menuRecyclerView != null && menuRecyclerView.getItemDecorationCount() > 0) {

            for (int index = 0; index < menuRecyclerView.getItemDecorationCount(); index++) {

                ((DividerItemDecoratorMenu) menuRecyclerView.getItemDecorationAt(index)).paint.setColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsMenu().getColorListDivider()));
            }
        }

        if (menuAdapter != null) {
            // The adapter receives the new settings before a full rebind.
            menuAdapter.settings = viewModel.getSettings();
            menuAdapter.notifyDataSetChanged();
        }
    }
    //</editor-fold>


    /**
     * Switches to the fragment corresponding to the specified enums.
     *
     * @param type       enum containing the desired fragment. Can be null when link is specified instead.
     * @param link       enum containing the desired fragment. Can be null when type is specified instead.
     * @param item       widget or item that was clicked
     * @param dataSource additional title passed to the fragment
     */
    public final void switchToFragment(ItemType type, FragmentLink.InternalLinkEnum link, Object item, String dataSource) {

        Log.e(getClass().getName(), "MainActivity - switchToFragment");

        // do not cancel app open
        if (link != FragmentLink.InternalLinkEnum.HOME) {
            // Any call whose link is not HOME, including type-only calls where link is null,
            // cancels all queued and running OkHttp requests; each reference in the chain is
            // null-checked first.
            NetworkUtils networkUtils = NH_Application.backendApi.networkUtils;
            if (networkUtils != null) {
                RetrofitClient retrofitClient = networkUtils.retrofitClient;
                if (retrofitClient != null) {
                    OkHttpClient okHttpClient = retrofitClient.getClient();
                    if (okHttpClient != null) okHttpClient.dispatcher().cancelAll();
                }
            }
        }

        // Map Blitzterminsuche
        if (viewModel.getSettings().getInternalBlitzterminActive() == IntToBoolean.YES && type == ItemType.ONLINEAPPOINMENT) {
            // When Blitztermin is active, the appointment type is swapped for its Blitztermin
            // variant before any dispatch below.
            type = ItemType.ONLINEAPPOINMENTBLITZTERMIN;
        }

        // urls that don't need a fragment
        if (type != null) {
            // The types in this block perform an action and return without creating a fragment.
            if (type == ItemType.CHAT) {

                openChat();
                return;
            }
            if (type == ItemType.APPUPDATE) {

                if (PlayServices.checkPlayServices(this)) {

                    viewModel.getAppUpdate(this).startUpdate(this);
                }
                return;
            }
            if (type == ItemType.ALERT) { // ALERT

                // ALERT expects its text as a String item; other item types and empty strings show
                // nothing.
                if (item instanceof String) {

                    String message = (String) item;
                    if (!StringUtils.isEmpty(message))
                        MessageUtils.showOkDialog(this, "", message, (dialog, which) -> {
                        });
                }
                return;
            }

            if (type == ItemType.CONNECTDIALOG) { // refreshes the couple dialog

                showConnectDialog();
                analytics.logEvent(AnalyticsTriggerPoints.COUPLE_RESTART);
                return;
            }
            if (type == ItemType.LOGOUT) {

                // LOGOUT reuses the profileInvalidDialog slot, dismissing any open dialog there;
                // ResetAppConfirmListener handles the confirm button.
                if (profileInvalidDialog != null && profileInvalidDialog.isShowing()) {

                    profileInvalidDialog.dismiss();
                }
                // get language texts for AlertDialog
                String title = viewModel.getLanguage().getAlertMessageResetApp_title();
                String text = viewModel.getLanguage().getAlertMessageResetApp_text();
                String okText = viewModel.getLanguage().getAlertMessageResetApp_ok();
                String noText = viewModel.getLanguage().getAlertMessageResetApp_cancel();
                profileInvalidDialog = MessageUtils.showTwoButtonDialog(this,
                        title,
                        text,
                        okText,
                        new ResetAppConfirmListener(this),
                        noText,
                        new ResetAppCancelListener());
                return;
            }
        }

        Fragment fragment = null;

        // type takes precedence over link when both are given; when neither yields a fragment,
        // nothing changes.
        if (type != null) fragment = FragmentLink.createFragment(type, null, item, dataSource);
        else if (link != null) fragment = FragmentLink.createFragment(null, link, item, dataSource);
        if (fragment != null) showFragment(fragment, null, null);
    }


    /**
     * Shortcut for opening a type with no item and no title.
     */
    public final void setViewTypeItem(ItemType itemType) {

        switchToFragment(itemType, null, null, null);
    }


    /**
     * Switches to the specified fragment and passes the type.
     *
     * @param menuItem enum representing the item that should be opened
     */
    public final <T> void openItem(ItemType menuItem, T item) {

        switchToFragment(menuItem, null, item, null);
    }


    /**
     * Switches to the specified fragment and passes the type and adds a title.
     *
     * @param menuItem enum representing the item that should be opened
     */
    public final <T> void openItemWithTitle(ItemType menuItem, T item, String addtionalTitle) {

        switchToFragment(menuItem, null, item, addtionalTitle);
    }


    /**
     * Replaces the container content with fragment. The tag and the back-stack decision come from
     * the fragment being left, not the new one: the outgoing IFragment's name becomes the tag, and
     * the entry is kept only when that fragment shows its toolbar. Example: leaving a fragment
     * with a visible toolbar for a web view adds an entry, so back returns to it.
     */
    public final void showFragment(Fragment fragment, View sharedElementView, String transitionName) {

        Fragment currentFragment = getVisibleFragment();
        String tag;
        boolean toolbarVisible;
        boolean addBackStack = false;

        if (currentFragment instanceof IFragment) {
            IFragment iFragment = (IFragment) currentFragment;
            tag = iFragment.getFragmentName();
            toolbarVisible = iFragment.isToolbarVisible();
        } else {
            tag = null;
            toolbarVisible = false;
        }

        // check if fragment is already added or activity is dead
        if (fragment != null && isActive && !fragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // switching from start view to start view looks bad with animation
            if ((currentFragment instanceof StartView
                    && fragment instanceof StartView)
                    || (currentFragment instanceof ProfileView
                    && fragment instanceof ProfileView)) {
                // Same-type replacements of StartView or ProfileView run without animation and
                // never add a back-stack entry.
                transaction.replace(R.id.fragment_container, fragment, tag);
            } else {
                // A shared-element transition takes the place of the slide animations when both
                // the view and the transition name are given.
                if (sharedElementView != null && transitionName != null) {
                    transaction.replace(R.id.fragment_container, fragment, tag);
                    transaction.addSharedElement(sharedElementView, transitionName);
                } else {

                    transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                            R.anim.slide_from_left, R.anim.slide_to_right);

                    transaction.replace(R.id.fragment_container, fragment, tag);
                }
                addBackStack = toolbarVisible;
            }


            if (addBackStack) {

                transaction.addToBackStack(tag);
            }

            transaction.commit();

            try {
                // Runs the commit at once so later lookups see the new fragment; an
                // IllegalStateException is reported instead of crashing.
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }
    }


    /**
     * Recolours the chat button from settings and shows it on the start view or when no fragment
     * is visible; this method never hides it.
     */
    public final void updateChatButton() {

        if (chatFab != null) {
            // update chat button to use custom icon and colors from backend
            chatFab.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorChatButtonBackground())));
            chatFab.setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsStartView().getColorChatButtonImage()), PorterDuff.Mode.SRC_IN);

            Fragment fragment = getVisibleFragment();
            if (fragment instanceof StartView || fragment == null) {
                setChatButtonVisible(true);
            }
        }
    }


    public final void setChatButtonVisible(boolean visible) {

        // Visibility only changes when AppConfig.trueValue is set and AppConfig.falseValue is not.
        if (AppConfig.trueValue && !AppConfig.falseValue) {
            if (chatFab != null) {
                if (visible) {

                    chatFab.show();
                } else chatFab.hide();
            }
        }
    }


    /**
     * Language texts are used when loaded, with string resources as the fallback otherwise; OK
     * clears the profile cache but keeps the onboarding flag.
     */
    public final void showProfileInvalidDialog() {

        if (profileInvalidDialog != null && profileInvalidDialog.isShowing()) {

            profileInvalidDialog.dismiss();
        }

        // get language texts for AlertDialog
        String title;
        String text;
        String okText;
        if (viewModel.getLanguage() != null) {

            title = viewModel.getLanguage().getAlertMessageForUserProfileInvalid_title();
            text = viewModel.getLanguage().getAlertMessageForUserProfileInvalid();
            okText = viewModel.getLanguage().getAlertMessageForUserProfileInvalid_button();
        } else {
            title = getResources().getString(R.string.alert_profilNoFound_title);
            text = getResources().getString(R.string.alert_profilNoFound_text);
            okText = getResources().getString(R.string.alert_profilNoFound_button);
        }
        profileInvalidDialog = MessageUtils.showOneButtonDialog(this,
                title,
                text,
                okText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        resetProfileCache(MainActivity.this, false);
                    }
                });
    }


    /**
     * Connected means both a SUCCESS status and a customer id; the profile must be non-null.
     */
    public final boolean isDmsConnected() {

        return viewModel.getProfile().getInternalDmsConnectStatus() == DmsConnectStatus.SUCCESS
                && ProfileTools.hasCustomerId(viewModel.getProfile());
    }


    /**
     * Receives Branch link parameters. Each key is read on its own, and a missing key only leaves
     * its value null after the JSONException is reported, so any subset may be present. On a
     * Branch error, a user with no stored hash is registered the default way.
     */
    public final Branch.BranchReferralInitListener branchInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            if (error == null) {

                // params are the deep linked params associated with the link tapped
                referringParams.toString();

                // HASH PARAM
                String userHash = null;
                try {
                    userHash = referringParams.getString("user");
                } catch (JSONException exception) {
                    Crashlytics.logException(exception);
                }

                // EMAIL TO USER
                String customerID = null;
                try {

                    customerID = referringParams.getString("email");
                } catch (JSONException exception) {
                    Crashlytics.logException(exception);
                }

                // EMAIL TO CUSTOMER
                try {

                    // eemail, when present, replaces the email value; when it is absent the
                    // exception leaves the email value in place.
                    customerID = referringParams.getString("eemail");
                } catch (JSONException exception) {
                    Crashlytics.logException(exception);
                }

                // MetaAppID PARAM
                String metaAppID = null;
                // sub is only read in meta mode.
                if (AppConfig.metaMode == AppConfig.MetaModeType.META_APP) {

                    try {

                        metaAppID = referringParams.getString("sub");
                    } catch (JSONException exception) {
                        Crashlytics.logException(exception);
                    }
                }

                // LOGIN PARAM
                String password = null;
                try {

                    password = referringParams.getString("login");
                } catch (JSONException exception) {
                    Crashlytics.logException(exception);
                }

                // CODE PARAM
                String randomCode = null;
                try {

                    randomCode = referringParams.getString("code");
                } catch (JSONException exception) {
                    Crashlytics.logException(exception);
                }

                handleBranchParams(MainActivity.this, userHash, customerID, metaAppID, password, randomCode);
            } else {

                String userHash = NHSharedPreferences.getString(activity, "userhash");
                if (userHash == null) registerDefault(true);
            }
        }
    };

    /**
     * Acts on the first non-empty source in this order: user hash, email, meta base URL, then
     * login together with code; with none of them, only a user without a stored hash is
     * registered. Example: a link carrying both user and email uses only the hash.
     */
    public static void handleBranchParams(MainActivity activity, String newUserHash, String customerID, String metaAppID, String password, String randomCode) {

        String metaAppbaseUrl = null;
        if (AppConfig.metaMode == AppConfig.MetaModeType.META_APP) {

            if (!StringUtils.isEmpty(metaAppID)) {
                // metaAppID is Base64-decoded as UTF-8 and its last three characters are dropped
                // before it is stored as baseurl; a decoded value shorter than three characters
                // makes substring throw.
                byte[] data = Base64.decode(metaAppID.getBytes(), Base64.DEFAULT);
                String baseUrl = new String(data, StandardCharsets.UTF_8);
                int index = baseUrl.length() - 3;
                metaAppbaseUrl = baseUrl.substring(0, index);
                NHSharedPreferences.putString(activity.activity, "baseurl", metaAppbaseUrl);
            }
            // In meta mode the backend API is reconfigured even when no metaAppID came in.
            NH_Application app = (NH_Application) activity.getApplication();
            app.configureBackendApi();
        }

        String currentStoredHash = NHSharedPreferences.getString(activity.activity, "userhash");

        // HASH
        if (!StringUtils.isEmpty(newUserHash)) {

            // An equal hash needs nothing; a different one asks via showNewUserMessage when a
            // fragment is visible, or registers at once and defers the question through
            // searchTerm, which onSettingsLoaded shows later.
            if (!StringUtils.isEmpty(currentStoredHash)) {

                // if current user hash and new user hash are the same, do nothing
                if (!newUserHash.equals(currentStoredHash)) {

                    // user has already a profile saved but wants another profile to be loaded
                    if (activity.getVisibleFragment() != null) {

                        activity.showNewUserMessage(newUserHash);
                    } else {

                        // shows message later
                        activity.viewModel.searchTerm = newUserHash;
                        activity.registerWithHash(true, true, null);
                    }
                }
            } else { // user has no cached profile

                // With no stored hash, the new one is adopted directly and flagged new, without
                // asking.
                NHSharedPreferences.putString(activity.activity, "userhash", newUserHash);
                NHSharedPreferences.putBoolean(activity.activity, "isnewuserhash", true);

                activity.showLoading();
                activity.registerWithHash(true, true, null);
            }

        } else if (!StringUtils.isEmpty(customerID)) {

            activity.showLoading();
            // The email reaches registration as the email argument; createOrUpdateProfile only
            // uses it when no hash is stored, otherwise the profile is loaded as a login.
            activity.registerWithHash(true, true, customerID);
        } else if (!StringUtils.isEmpty(metaAppbaseUrl)) {

            activity.showLoading();
            activity.registerWithHash(true, true, null);
        } else if ((!StringUtils.isEmpty(password) && !StringUtils.isEmpty(randomCode))) {

            activity.showLoading();
            // Login and code only reach createOrUpdateProfile when no hash is stored; otherwise
            // the profile is loaded as a login.
            activity.startUserRegistration(true, true, null, password, randomCode);
        } else {

            // if user opens app for first time
            if (currentStoredHash == null) {
                // Only a user with no stored hash registers here; an existing user keeps the
                // current session.
                activity.registerDefault(true);
            }
        }
    }
}
