package com.selrovel.blappsta;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.fragments.ProfileView;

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

    @Test
    public void firstStartRegistersAndShowsOnboardingThenTheHomeScreen() {
        MainActivity home = Host.startToHome();
        String hash = NHSharedPreferences.getString2(app, "userhash");
        assertFalse(hash == null || hash.isEmpty());
        assertTrue(stub.knowsProfile(hash));
        assertTrue(Host.visibleTexts(home).toString(), Host.visibleTexts(home).contains("Frühjahrs-Check für 49 €"));
    }

    @Test
    public void drawerMenuOpensTheChosenScreen() {
        MainActivity home = Host.startToHome();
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
