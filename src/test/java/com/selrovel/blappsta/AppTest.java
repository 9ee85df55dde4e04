package com.selrovel.blappsta;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.activitys.OnboardingActivity;
import com.selrovel.blappsta.fragments.ProfileView;
import com.selrovel.blappsta.fragments.StartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import backend.BackendStub;

/** The app's jobs from its start, MainActivity with NH_Application, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStub stub;

    @Before
    public void startBackend() throws Exception {
        stub = new BackendStub(Paths.get("stubs", "backend", "data"), 0);
        Host.pointAtBackend("http://localhost:" + stub.port());
    }

    @After
    public void stopBackend() {
        stub.stop();
    }

    /** A first start (registration, onboarding) and the next start, which shows the home screen. */
    private MainActivity startToHome() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity[] onboarding = {null};
        assertTrue(Host.runUntil(() -> (onboarding[0] = Host.startNext()) != null, 20000));
        assertTrue(onboarding[0] instanceof OnboardingActivity);
        ((OnboardingActivity) onboarding[0]).sendOnboardingData();
        assertTrue(Host.runUntil(onboarding[0]::isFinishing, 10000));
        first.finish();

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.runUntil(() -> next.getVisibleFragment() instanceof StartView
                && next.loadingOverlay.getVisibility() != View.VISIBLE, 20000));
        return next;
    }

    @Test
    public void firstStartRegistersAndShowsOnboardingThenTheHomeScreen() {
        MainActivity home = startToHome();
        String hash = NHSharedPreferences.getString2(app, "userhash");
        assertFalse(hash == null || hash.isEmpty());
        assertTrue(stub.knowsProfile(hash));
        assertTrue(Host.visibleTexts(home).toString(), Host.visibleTexts(home).contains("Frühjahrs-Check für 49 €"));
    }

    @Test
    public void drawerMenuOpensTheChosenScreen() {
        MainActivity home = startToHome();
        int position = -1;
        for (int i = 0; i < home.viewModel.getMenuItems().size(); i++) {
            if ("Mein Profil".equals(home.viewModel.getMenuItems().get(i).getTitle())) position = i;
        }
        home.menuRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(Host.runUntil(() -> home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof ProfileView, 10000));
    }

    @Test
    public void profileUnknownToTheServerShowsTheResetDialog() {
        NHSharedPreferences.putString2(app, "userhash", "deleted-on-server");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.runUntil(() -> main.profileInvalidDialog != null && main.profileInvalidDialog.isShowing(), 20000));
    }
}
