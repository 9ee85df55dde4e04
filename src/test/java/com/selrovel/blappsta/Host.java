package com.selrovel.blappsta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.activitys.OnboardingActivity;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.fragments.VehicleView;
import com.selrovel.blappsta.utils.push.MyFirebaseMessagingService;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertTrue;

/**
 * The host's part when the app runs under Robolectric: the stored settings a device would hold
 * (the backend stand-in's URL), the main loop while answers arrive on OkHttp's threads, the
 * activities the app starts, and what the screen shows.
 */
public final class Host {

    /** The app's AsyncTasks handed to their executor and not yet ended. */
    private static final AtomicInteger parsingTasks = new AtomicInteger();

    private Host() {
    }

    /** Stores the stand-in's URL under the app's own host settings and lets the app apply them. */
    public static void pointAtBackend(String url) {
        Application app = RuntimeEnvironment.getApplication();
        for (String key : new String[]{"baseurl", "clientsurl", "videochaturl", "registrationurl"}) {
            NHSharedPreferences.putString(app, key, url);
        }
        ((NH_Application) app).configureBackendApi();
        // the app's AsyncTasks run on their serial executor as before, counted from their hand-over to their end
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            parsingTasks.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    parsingTasks.decrementAndGet();
                }
            });
        });
    }

    /** A first start (registration, onboarding) and the next start, which shows the home screen. */
    public static MainActivity startToHome() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        handPushToken();
        Activity[] onboarding = {null};
        assertTrue(runUntil(() -> (onboarding[0] = startNext()) != null, 20000));
        assertTrue(onboarding[0] instanceof OnboardingActivity);
        ((OnboardingActivity) onboarding[0]).sendOnboardingData();
        assertTrue(runUntil(onboarding[0]::isFinishing, 10000));
        first.finish();

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(runUntil(() -> next.getVisibleFragment() instanceof StartView
                && next.loadingOverlay.getVisibility() != View.VISIBLE, 20000));
        return next;
    }

    /** Runs the main loop (at least once) until done holds or the time is up; true when done. */
    public static boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return done.getAsBoolean();
    }

    /** Starts the activity that the app asked Android to start last, if any. */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** FCM's part (Play services are absent here): hands the app's messaging service a new token. */
    public static void handPushToken() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-" + UUID.randomUUID());
    }

    /** Answers the activity's last permission request, if any, as Android does (grants or denies all). */
    public static void answerPermissions(Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? 0 : -1);
        Intent data = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        try {
            Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
            dispatch.setAccessible(true);
            dispatch.invoke(activity, request.requestCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer row with the given title (the rows the drawer shows), once the menu holds it and the list has laid it out. */
    public static void openMenuEntry(MainActivity home, String title) {
        int[] row = {-1};
        runUntil(() -> {
            for (int i = 0; i < home.viewModel.getExtraMenuItems().size() && row[0] < 0; i++) {
                if (title.equals(home.viewModel.getExtraMenuItems().get(i).getTitle())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }, 10000);
        if (row[0] < 0) {
            throw new AssertionError("no menu entry " + title);
        }
        tap(home.menuRecyclerView, row[0]);
    }

    /** Taps the list's row at the position once the list has laid it out. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue(runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the drawer row with the given title and waits for its screen. */
    public static <T extends Fragment> T open(MainActivity home, String title, Class<T> type) {
        openMenuEntry(home, title);
        assertTrue(String.valueOf(home.getVisibleFragment()), runUntil(() -> type.isInstance(home.getVisibleFragment()) && home.getVisibleFragment().getView() != null, 10000));
        return type.cast(home.getVisibleFragment());
    }

    /** The text field of a form that shows the given hint. */
    public static EditText editTextWithHint(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextWithHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
    /** The home screen after a first start, with the start dialogs closed as a user would. */
    public static MainActivity home() {
        MainActivity home = startToHome();
        Fragment connect = home.getSupportFragmentManager().findFragmentByTag("connectDialog");
        if (connect != null) {
            connect.requireView().findViewById(R.id.text_bottom2).performClick();
        }
        closeConsentDialogs(home);
        return home;
    }

    /** Accepts the privacy and analytics dialogs of the start; waits until no start dialog is left. */
    public static void closeConsentDialogs(MainActivity home) {
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment privacy = fm.findFragmentByTag("privacyPolicyDialog");
        if (privacy != null) {
            privacy.requireView().findViewById(R.id.checkBox).performClick();
            privacy.requireView().findViewById(R.id.checkBox2).performClick();
            privacy.requireView().findViewById(R.id.text_button_ok).performClick();
        }
        Fragment analytics = fm.findFragmentByTag("allowAnalyticsDialog");
        if (analytics != null) {
            analytics.requireView().findViewById(R.id.text_button_ok).performClick();
        }
        assertTrue(runUntil(() -> fm.findFragmentByTag("connectDialog") == null
                && fm.findFragmentByTag("privacyPolicyDialog") == null && fm.findFragmentByTag("allowAnalyticsDialog") == null, 5000));
    }

    /**
     * Types the licence plate into the vehicle form and saves it (again, should a later answer rebuild
     * the form while no save runs), until the app's profile holds the vehicle.
     */
    public static void saveVehicle(MainActivity home, VehicleView vehicle, String plate) {
        EditText[] typed = {null};
        assertTrue(runUntil(() -> {
            EditText field = editTextWithHint(vehicle.getView(), "Kennzeichen");
            // typed while the form stands on a loaded vehicle and no answer is under way (a profile
            // answer that arrives after the save would stand the form on the profile before it)
            if (field != null && field != typed[0] && vehicle.viewModel.vehicleState != null && !NH_Application.backendApi.saveRunning
                    && backendSettled()) {
                typed[0] = field;
                field.setText(plate);
                vehicle.toolbar.getToolbarButton().performClick();
            }
            return home.viewModel.getProfile().getVehicles() != null && home.viewModel.getProfile().getVehicles()
                    .stream().map(Vehicle::getLicenseplate).anyMatch(plate::equals);
        }, 10000));
    }

    /**
     * No backend call in flight or waiting for a connection, no answer being parsed (the app's AsyncTasks, also one
     * handed to a pool thread that has not begun it), the main loop idle; read in this order, as each hands on to the next.
     */
    public static boolean backendSettled() {
        Dispatcher calls = NH_Application.backendApi.networkUtils.retrofitClient.getClient().dispatcher();
        return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                && parsingTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The text a URL answers with. */
    public static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
