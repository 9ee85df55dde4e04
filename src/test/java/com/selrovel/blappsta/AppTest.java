package com.selrovel.blappsta;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.fragments.ArticleView;
import com.selrovel.blappsta.fragments.NotificationsView;
import com.selrovel.blappsta.fragments.ServiceAppointmentBlitzterminVehicleChoiceView;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.fragments.VehicleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/** The app's jobs from its start, MainActivity with NH_Application, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest extends StandInTest {

    /**
     * Host.startToHome registers on the first start, passes onboarding and starts again, so the
     * stored userhash must exist afterwards.
     */
    @Test
    public void firstStartRegistersAndShowsOnboardingThenTheHomeScreen() {
        MainActivity home = Host.startToHome();
        String hash = NHSharedPreferences.getString(app, "userhash");
        assertFalse(hash == null || hash.isEmpty());
        assertTrue(stub.knowsProfile(hash));
        assertTrue(Host.visibleTexts(home).toString(), Host.runUntil(() -> Host.visibleTexts(home).contains("Frühjahrs-Check für 49 €"), 10000));
    }

    @Test
    public void notificationCentreFromTheToolbarBellListsItsItemsAndOpensOne() {
        MainActivity home = Host.home();
        ((StartView) home.getVisibleFragment()).toolbar.getToolbarRightImageButton().performClick();
        // The screen switch and its list contents come at different times, so both are awaited
        // together.
        assertTrue(home.getVisibleFragment() + " " + Host.visibleTexts(home), Host.runUntil(() -> home.getVisibleFragment() instanceof NotificationsView
                && Host.visibleTexts(home).contains("Ihr Fahrzeug ist fertig"), 10000));
        NotificationsView centre = (NotificationsView) home.getVisibleFragment();
        // The centre shows the language's connect-your-app prompt, taken from the loaded language
        // rather than a fixed string.
        assertTrue(Host.visibleTexts(home).toString(), Host.visibleTexts(home).contains(home.viewModel.getLanguage().getNotificationCenterConnectYourApp()));
        RecyclerView list = centre.getView().findViewById(R.id.recyclerView);
        // Only rows already laid out are children of the list, so the wanted row has to be on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textView);
            if ("Ihr Fahrzeug ist fertig".equals(title.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // Tapping the notification opens its article.
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof ArticleView, 10000));
    }

    @Test
    public void drawerRowsOpenWhatTheyShowOnceAVehicleIsAdded() {
        MainActivity home = Host.home();
        Host.openMenuEntry(home, "Fahrzeug hinzufügen");
        // The vehicle form opens from the drawer before any vehicle exists.
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof VehicleView, 10000));
        Host.saveVehicle(home, (VehicleView) home.getVisibleFragment(), "FR AB 123");
        // the drawer now shows the vehicle above the booking entry
        assertTrue(Host.runUntil(() -> home.viewModel.getExtraMenuItems().size() > home.viewModel.getMenuItems().size(), 10000));
        // The booking entry leads to the vehicle choice once a vehicle is saved.
        Host.openMenuEntry(home, "Werkstatttermin");
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof ServiceAppointmentBlitzterminVehicleChoiceView, 10000));
    }

    @Test
    public void profileUnknownToTheServerShowsTheResetDialog() {
        NHSharedPreferences.putString(app, "userhash", "deleted-on-server");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog field stays null until the app reacts, so the check guards against null
        // before isShowing.
        assertTrue(Host.runUntil(() -> main.profileInvalidDialog != null && main.profileInvalidDialog.isShowing(), 20000));
    }
}
