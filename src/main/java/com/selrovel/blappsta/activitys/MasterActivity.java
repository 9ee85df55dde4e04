/*
 * Abstract base activity for the app's screens. It provides settings and language lookups from
 * NH_Application, toast and dialog helpers, external URL and phone handling, PDF downloads, the
 * required-version check and analytics consent. isActive follows the lifecycle, so request errors
 * are only surfaced while the screen is started or resumed. One alertDialog field is shared by the
 * error and update dialogs, so these methods show at most one of them at a time, and onResume
 * dismisses it. downloadPdf stores the enqueued id in downloadId; downloadReceiver matches the
 * completion broadcast against that id, then hides the loading overlay that downloadPdf showed.
 */
package com.selrovel.blappsta.activitys;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blappsta.ahebert.R;
import com.zalvotor.tracking.Tracker;
import com.zalvotor.tracking.UserConsent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;
import com.selrovel.androidutils.AppUpdate;
import com.selrovel.androidutils.CameraPermissionHelper;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.DownloadUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.NetworkUtils;
import com.selrovel.androidutils.PlayStoreUtils;
import com.selrovel.androidutils.StoragePermissionHelper;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.fragments.AllowAnalyticsDialog;
import com.selrovel.blappsta.fragments.PrivacyPolicyDialog;
import com.selrovel.blappsta.utils.PlayServices;
import com.selrovel.blappsta.utils.analytics.Analytics;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

import java.util.List;

public abstract class MasterActivity extends AppCompatActivity {
    public static final int ZERO = 0;

    /**
     * Set true in onStart, onResume and onNewIntent and false in onPause and onStop;
     * showRequestError does nothing while it is false.
     */
    public boolean isActive = false;

    /**
     * Refers to this instance from onCreate on; inner listeners and preference calls use it as
     * their Context.
     */
    public MasterActivity hostActivity;
    public Analytics analytics;

    /**
     * Optional overlay; showLoading and hideLoading do nothing while it is null, so a subclass
     * must assign it for the loading state to appear.
     */
    public ConstraintLayout loadingOverlay;

    /**
     * Id of the latest enqueued PDF download; a later downloadPdf overwrites it, so the receiver
     * reacts only to the most recent download.
     */
    public long downloadId;

    public Gson gson;

    /**
     * Shared by showRequestError and checkForAppUpdate, which both skip creating a dialog while
     * this one is still showing.
     */
    public AlertDialog alertDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        // Created per activity; enableAnalytics and disableAnalytics dereference it, so they must
        // run after onCreate.
        this.analytics = new Analytics(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isActive = true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 33333, a still-missing camera permission gets a localized toast; for 44444,
        // a missing storage permission does; any other code is ignored.
        if (requestCode == 33333) {
            if (!CameraPermissionHelper.hasCameraPermission(this)) {
                showMessage(getLanguage().getAndroid_needsCameraPermission());
            }
        } else if (requestCode == 44444) {
            if (!StoragePermissionHelper.hasStoragePermission(this)) {
                showMessage(getLanguage().getAndroid_needsStoragePermission());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // Any stored dialog is dismissed when the screen returns to the foreground; the reference
        // stays, and later checks rely on isShowing() being false.
        if (null != alertDialog) {
            alertDialog.dismiss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Nullable
    public final Fragment getVisibleFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            // Returns the first visible fragment in the manager's list order, or null when none is
            // visible.
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    /**
     * A URL counts as whitelisted if it starts with any configured entry; missing settings, a null
     * list or an empty list all yield false.
     */
    public final boolean isUrlWhitelisted(String targetUrl) {

        boolean isUrlWhitelisted = false;

        Settings settings = getSettings();
        if (settings != null && settings.getWhiteListUrl() != null && settings.getWhiteListUrl().size() > 0) {

            Iterable<String> whiteListUrl = settings.getWhiteListUrl();

            for (String url : whiteListUrl) {
                if (targetUrl.startsWith(url)) {
                    isUrlWhitelisted = true;
                    break;
                }
            }
        }

        return isUrlWhitelisted;
    }

    public final void openExternalUrl(final String url) {
        // The leave warning appears only when the settings flag is YES and the URL is not
        // whitelisted; the deny listener does nothing, so the dialog simply closes. getSettings()
        // is dereferenced directly here, so settings must already be loaded.
        if (getSettings().getInternalExternWarning() == IntToBoolean.YES) {
            // check if the url is whitelisted
            if (!isUrlWhitelisted(url)) {
                showLeavePrivacyPolicyDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Approve
                        openUrlInBrowser(url);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Deny
                    }
                });
            } else {
                openUrlInBrowser(url);
            }
        } else {
            openUrlInBrowser(url);
        }
    }


    /**
     * When no installed app can handle the URL, the ActivityNotFoundException is only logged, and
     * the user sees nothing.
     */
    public final void openUrlInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Crashlytics.logException(e);
        }
    }

    public final void showCallPhoneDialog(final String phoneNumber, Language language) {
        MessageUtils.showTwoButtonDialog(this, phoneNumber, language.getAlert_callPhone_title(), language.getAlert_callPhone_ok(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL with a tel: URI only pre-fills the dialer; the user still places the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        }, language.getAlert_callPhone_cancel(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Non-fatal variant: it shows a toast with the default "JSON file could not be loaded" text.
     */
    public final void showLoadError(Callback.Error error) {
        showRequestError(null, error, false);
    }

    /**
     * With stop true, an OK dialog is shown whose button also finishes the activity; otherwise a
     * toast is shown. An empty message is replaced by a string resource, and a non-null error
     * appends its enum ordinal, so ordinal 3 yields "...(Error: 3 )".
     */
    public final void showRequestError(String message, Callback.Error error, boolean stop) {
        if (isActive) {
            if (stop) {
                if (StringUtils.isEmpty(message)) {
                    message = getResources().getString(R.string.neededDataCouldNotBeLoaded);
                }
                if (error != null) {
                    message = message + "(Error: " + error.ordinal() + " )";
                }
                // Skipped while the shared dialog is showing, so repeated failures do not stack
                // dialogs.
                if (null == alertDialog || !alertDialog.isShowing()) {
                    alertDialog = MessageUtils.showOkDialog(this, "", message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MasterActivity.this.finish();
                        }
                    });
                }
            } else {
                if (StringUtils.isEmpty(message)) {
                    message = getResources().getString(R.string.jsonFileCouldNotBeLoaded);
                }
                if (error != null) {
                    message = message + "(Error: " + error.ordinal() + " )";
                    showMessage(message);
                } else {
                    showMessage(message);
                }
            }
        }
    }

    /**
     * Shows the overlay, then takes one of three paths. With no local copy, it enqueues a
     * download. With an existing copy and network, it deletes the copy and downloads again. With
     * an existing copy offline, it opens the copy and hides the overlay at once. In the first two
     * paths, downloadReceiver hides the overlay later.
     */
    public final void downloadPdf(String url) {

        final Language language = ((NH_Application) getApplication()).language;

        showLoading();

        if (!DownloadUtils.downloadExists(hostActivity, url)) {
            // Registering before enqueuing puts the receiver in place before the completion
            // broadcast can arrive.
            DownloadUtils.registerDownloadReceiver(this, downloadReceiver);
            downloadId = DownloadUtils.enqueueDownload(this, StringUtils.fileNameFromUrl(url), language.getAndroidAlertPDFDownloadDownloading(), url);
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            DownloadUtils.deleteDownload(this, url);
            DownloadUtils.registerDownloadReceiver(this, downloadReceiver);
            downloadId = DownloadUtils.enqueueDownload(this, StringUtils.fileNameFromUrl(url), language.getAndroidAlertPDFDownloadDownloading(), url);
        } else {
            boolean foundPdfViewer = DownloadUtils.openDownloadedFile(this, url, null);
            // A false result from openDownloadedFile leads to the message asking the user to
            // install a PDF viewer.
            if (!foundPdfViewer) {
                showMessage(language.getAndroidAlertPDFDownloadInstallPDFViewer());
            }
            hideLoading();
        }
    }

    /**
     * Strips the dots from the required version and compares the result with the hard-coded 5245.
     * For example, "6.0.0" becomes 600, and 5245 < 600 is false, so no dialog appears. An
     * unparsable value is logged and leaves reqVerInt at 0, which never triggers the dialog.
     */
    public final void checkForAppUpdate(final AppUpdate appUpdate) {

        Settings settings = getSettings();

        if (settings != null) {
            String reqVersion = settings.getRequiredAndroid();

            if (!StringUtils.isEmpty(reqVersion)) {
                int reqVerInt = 0;

                reqVersion = reqVersion.replace(".", "");

                try {
                    reqVerInt = Integer.parseInt(reqVersion);
                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                }

                int currVersion = 5245;

                if (currVersion < reqVerInt) {
                    // Show dialog
                    if (null == alertDialog || !alertDialog.isShowing()) {
                        alertDialog = MessageUtils.showOneButtonDialog(this, "",
                                ((NH_Application) getApplication()).language.getAlert_text_for_app_update(),
                                ((NH_Application) getApplication()).language.getAlert_button_text_for_app_update(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The one-button dialog offers no cancel; without Play
                                        // services the tap does nothing beyond closing it.
                                        if (PlayServices.checkPlayServices(MasterActivity.this)) {
                                            // Play services exists -> Start in-app update
                                            if (null != appUpdate && appUpdate.updateInProgress) {
                                                appUpdate.startUpdate(MasterActivity.this);
                                            } else {   // Otherwise, open Play Store
                                                Context context = getApplicationContext();
                                                PlayStoreUtils.openPlayStore(MasterActivity.this, context.getPackageName());
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }


    /**
     * May be null before the application has loaded settings; isUrlWhitelisted and
     * checkForAppUpdate check for that.
     */
    public final Settings getSettings() {
        return ((NH_Application) getApplication()).settings;

    }

    public final Language getLanguage() {
        return ((NH_Application) getApplication()).language;
    }

    /**
     * Posts to the UI thread, so it can be called from background callbacks such as request
     * failures.
     */
    public final void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageUtils.showLongToast(MasterActivity.this, message);
            }
        });
    }

    /**
     * Besides hiding the overlay, it clears the overlay image and resets its alpha to 0.5, so the
     * next showLoading starts from that state.
     */
    public final void hideLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.GONE);
            ImageView loadingImageView = this.loadingOverlay.findViewById(R.id.loading_overlay_imageView);
            loadingImageView.setImageResource(android.R.color.transparent);
            loadingImageView.setAlpha(0.5f);
        }
    }


    /**
     * Both wrappers dismiss the dialog first, then call the caller's listener with which set to 1
     * for approve and 2 for deny instead of the button constant; neither listener may be null.
     */
    public final void showLeavePrivacyPolicyDialog(final DialogInterface.OnClickListener approveListener,
                                                   final DialogInterface.OnClickListener denyListener) {

        final Language language = ((NH_Application) getApplication()).language;

        MessageUtils.showTwoButtonDialogWithHandlers(this,
                language.getDialog_leavePrivacyPolicyArea_title(),
                language.getDialog_leavePrivacyPolicyArea_text(),

                language.getDialog_leavePrivacyPolicyArea_ok(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        approveListener.onClick(dialog, 1);
                    }
                },

                language.getDialog_leavePrivacyPolicyArea_cancel(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        denyListener.onClick(dialog, 2);
                    }
                });
    }

    /**
     * An IllegalStateException from the back press is logged and swallowed instead of crashing the
     * activity.
     */
    public final void onBackPressedSafely() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }

    public final void showLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Broadcasts for other ids are ignored; a missing id extra reads as -1.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final Language language = ((NH_Application) getApplication()).language;

            long receivedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (downloadId == receivedDownloadId) {
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(receivedDownloadId));

                // An empty cursor means the download record is gone, and this is reported as a
                // download error.
                if (cursor.moveToFirst()) {

                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);

                    // On success, the record's local URI is opened in a viewer; any other status
                    // shows the error toast.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String pathAndFileName = cursor.getString(columnIndex);

                        boolean foundPdfViewer = DownloadUtils.openDownloadedFile(hostActivity, pathAndFileName, null);

                        if (!foundPdfViewer) {
                            showMessage(language.getAndroidAlertPDFDownloadInstallPDFViewer());
                        }
                    } else {
                        showMessage(language.getAndroidAlertPDFDownloadDownloadingError());
                    }

                } else {
                    showMessage(language.getAndroidAlertPDFDownloadDownloadingError());
                }

                // Hide the loading screen when download is finished or fails
                hideLoading();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the Gson instance on first use and reuses it afterwards.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = JsonUtils.createGson();
        }
        return gson;
    }

    /**
     * Shows the non-cancelable privacy dialog only when settings require it,
     * "privacyPolicy_allowed" is not yet set, and no fragment with that tag is attached, so
     * repeated calls add no duplicate.
     */
    public final void checkPrivacyPolicy() {
        Settings settings = ((NH_Application) getApplication()).settings;
        if (settings != null) {
            boolean allowed = NHSharedPreferences.getBoolean(this.hostActivity, "privacyPolicy_allowed");
            if (settings.getInternalPrivacyAlert() == IntToBoolean.YES && !allowed
                    && getSupportFragmentManager().findFragmentByTag("privacyPolicyDialog") == null) {
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
                privacyPolicyDialog.setCancelable(false);
                privacyPolicyDialog.show(getSupportFragmentManager(), "privacyPolicyDialog");
            }
        }
    }

    /**
     * When settings say NO, analytics is enabled without asking. When they say YES, the
     * non-cancelable consent dialog appears until "analytics_allowed_shown" is set, and the tag
     * lookup prevents a second copy. Any other value changes nothing.
     */
    public final void checkAnalyticsConsent() {
        Settings settings = ((NH_Application) getApplication()).settings;
        if (settings != null) {
            boolean analyticsAllowedShown = NHSharedPreferences.getBoolean(this.hostActivity, "analytics_allowed_shown");
            if (settings.getInternalAllowAnalyticsAlert() == IntToBoolean.NO) {
                enableAnalytics();
            } else if (settings.getInternalAllowAnalyticsAlert() == IntToBoolean.YES && !analyticsAllowedShown
                    && getSupportFragmentManager().findFragmentByTag("allowAnalyticsDialog") == null) {
                AllowAnalyticsDialog allowAnalyticsDialog = new AllowAnalyticsDialog();
                allowAnalyticsDialog.setCancelable(false);
                allowAnalyticsDialog.show(getSupportFragmentManager(), "allowAnalyticsDialog");
            }
        }
    }

    /**
     * Persists the choice under "analytics_allowed", then enables each collector that exists;
     * disableAnalytics mirrors this with false and Denied.
     */
    public final void enableAnalytics() {
        NHSharedPreferences.putBoolean(this, "analytics_allowed", true);
        FirebaseAnalytics firebaseAnalytics = this.analytics.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
        Tracker tracker = this.analytics.tracker;
        if (tracker != null) {
            tracker.active = true;
            this.analytics.tracker.setConsent(UserConsent.Granted);
        }
        // Crashlytics collection is switched on its global instance, so the choice applies
        // app-wide, not just to this activity.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebasePerformance.a().b(true);
    }

    public final void disableAnalytics() {
        NHSharedPreferences.putBoolean(this, "analytics_allowed", false);
        FirebaseAnalytics firebaseAnalytics = this.analytics.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(false);
        }
        Tracker tracker = this.analytics.tracker;
        if (tracker != null) {
            tracker.active = false;
            this.analytics.tracker.setConsent(UserConsent.Denied);
        }
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        FirebasePerformance.a().b(false);
    }
}
