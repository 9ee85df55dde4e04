/*
 * Drives the app's profile screens end to end under Robolectric and checks what reaches the stub
 * backend and the shared preferences. Each test opens a screen through Host, finds real views by
 * walking the view tree, taps them or fills them in, and waits with Host.runUntil for main-loop
 * work and network answers. Most tests then read the profile back over HTTP with storedProfile.
 * The push test swaps in two shadows, one for Play services and one for Firebase Messaging. The
 * instance-chooser test rewrites a static field of AppConfig and puts it back in finally.
 */
package com.selrovel.blappsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.activitys.MetaInstancesActivity;
import com.selrovel.blappsta.activitys.OnboardingActivity;
import com.selrovel.blappsta.fragments.CarGuaranteeView;
import com.selrovel.blappsta.fragments.EMailVerificationStatusView;
import com.selrovel.blappsta.fragments.InspectionView;
import com.selrovel.blappsta.fragments.NotificationsView;
import com.selrovel.blappsta.fragments.ProfileView;
import com.selrovel.blappsta.fragments.PushCenterView;
import com.selrovel.blappsta.fragments.SettingsView;
import com.selrovel.blappsta.fragments.VehicleView;
import com.selrovel.blappsta.fragments.VehiclesView;
import com.selrovel.blappsta.utils.customViews.FormularCellDatePicker;
import com.selrovel.blappsta.utils.customViews.FormularCellSwitch;
import com.selrovel.blappsta.utils.customViews.FormularCellTextClickable;
import com.selrovel.blappsta.utils.customViews.FormularCenterText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** Profile, vehicles, reminders, settings, connect account, e-mail check, DMS sync, logout, instance chooser. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends StandInTest {

    @Test
    public void onboardingAnswersReachTheStoredProfile() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-element array holds the activity because the lambda can't assign a local variable;
        // the wait condition both stores the started activity and tests it.
        Activity[] next = {null};
        assertTrue(Host.runUntil(() -> (next[0] = Host.startNext()) != null, 20000));
        OnboardingActivity onboarding = (OnboardingActivity) next[0];
        assertTrue(Host.runUntil(() -> onboarding.pagerAdapter != null, 10000));
        View root = onboarding.getWindow().getDecorView();
        // The city choice only exists on page 1, so the pager is moved there before the view tree
        // is searched for the text.
        page(onboarding, 1);
        find(root, TextView.class, v -> "Lörrach".contentEquals(v.getText())).performClick();
        page(onboarding, 2);
        // findAll walks parent before child, so the three EditTexts come back in layout order:
        // first name, last name, then mail.
        List<EditText> fields = findAll(root, EditText.class);
        fields.get(0).setText("Jana");
        fields.get(1).setText("Keller");
        fields.get(2).setText("jana@example.org");
        page(onboarding, onboarding.pagerAdapter.getCount() - 1);
        // The same button id can sit on more than one built page, so only the one actually shown
        // is tapped.
        find(root, View.class, v -> v.getId() == R.id.material_button && v.isShown()).performClick();
        assertTrue(Host.runUntil(onboarding::isFinishing, 10000));

        // The answers are read back from the server copy, not from local state, so this proves the
        // onboarding actually sent them.
        JsonObject stored = storedProfile();
        assertEquals("Jana", stored.get("firstname").getAsString());
        assertEquals("Keller", stored.get("name").getAsString());
        assertEquals("jana@example.org", stored.get("mail").getAsString());
        assertEquals("2", stored.get("locationid").getAsString());
    }

    @Test
    public void settingsAnalyticsSwitchIsStored() {
        MainActivity home = Host.home();
        SettingsView settings = Host.open(home, "Einstellungen", SettingsView.class);
        // The expected values are taken relative to the switch's state before the tap, so the test
        // holds whichever way the setting started.
        boolean before = settings.analyticsSwitch.isChecked();
        // The tap goes to the row's text rather than to the switch itself, so the text must toggle
        // the switch too.
        settings.getView().findViewById(R.id.analytics_checkbox_text).performClick();
        assertEquals(!before, NHSharedPreferences.getBoolean(app, "analytics_allowed"));
        // The analytics tracker must follow the stored flag at once, not only after a restart.
        assertEquals(!before, home.analytics.tracker.active);
    }

    @Test
    public void logoutStartsANewRegistration() {
        MainActivity home = Host.home();
        // The current hash is kept so the test can tell that a new registration replaced it.
        String hash = NHSharedPreferences.getString(app, "userhash");
        // a profile answer still under way when the cache is cleared would bring the old profile back
        assertTrue(Host.runUntil(Host::backendSettled, 10000));
        Host.openMenuEntry(home, "Abmelden");
        assertTrue(Host.runUntil(() -> home.profileInvalidDialog != null && home.profileInvalidDialog.isShowing(), 5000));
        home.profileInvalidDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two checks are needed: the local hash must change, and the server must already know the
        // new hash, so registration has finished and not just started.
        assertTrue(Host.runUntil(() -> !hash.equals(NHSharedPreferences.getString(app, "userhash"))
                && stub.knowsProfile(NHSharedPreferences.getString(app, "userhash")), 20000));
        // The old profile must be gone on the server as well, not only forgotten locally.
        assertTrue(!stub.knowsProfile(hash));
        assertTrue(Host.runUntil(() -> Host.startNext() instanceof OnboardingActivity, 10000));
    }

    @Test
    public void mailVerificationStatusAfterTheLink() throws Exception {
        // Starts from a home screen whose profile mail is already confirmed, so the status screen
        // only has to load and show that state.
        MainActivity home = homeWithVerifiedMail("max@example.org");
        EMailVerificationStatusView status = Host.open(home, "E-Mail-Bestätigung", EMailVerificationStatusView.class);
        assertTrue(Host.runUntil(() -> status.titleText.getText().toString().equals("E-Mail bestätigt"), 10000));
    }

    @Test
    public void dmsSyncShowsTheSuccessDialog() throws Exception {
        MainActivity home = homeWithVerifiedMail("jana.keller@example.org");
        Host.open(home, "E-Mail-Bestätigung", EMailVerificationStatusView.class);
        // the sync timer polls the profile every 10 s while the main loop's clock runs along
        assertTrue(Host.runUntil(() -> {
            // Advancing the paused main looper by 50 ms on each poll lets timed callbacks fire.
            // Without this, a 10 s timer would never run inside the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The dialog is matched by its message text, so a sync dialog showing any other
            // outcome doesn't pass.
            return home.syncDialog != null && home.syncDialog.isShowing() && "Ihre Daten sind auf dem neuesten Stand."
                    .contentEquals(((TextView) home.syncDialog.findViewById(android.R.id.message)).getText());
        }, 20000));
        // The customer ID taken over from the sync shows that the dialog followed a real profile
        // update.
        assertEquals("K-10482", home.viewModel.getProfile().getCustomerID());
    }

    @Test
    public void instanceChooserInMetaModeStoresThePickedUrl() throws Exception {
        // Points the app's first configured URL at the local stub, so choosing an instance leads
        // back to this server.
        String url = "http://localhost:" + stub.port();
        // Clears any stored base URL before the app starts, so the instance chooser opens.
        NHSharedPreferences.putString(app, "baseurl", "");
        String configured = AppConfig.configUrls.get(0).url;
        AppConfig.configUrls.get(0).url = url;
        // Needs the exception-throwing setMetaMode, which is why the test declares throws
        // Exception. The finally below undoes both the mode change and the URL change.
        setMetaMode(AppConfig.MetaModeType.META_APP);
        try {
            ((NH_Application) app).configureBackendApi();
            Robolectric.buildActivity(MainActivity.class).setup();
            Activity[] next = {null};
            assertTrue(Host.runUntil(() -> (next[0] = Host.startNext()) != null, 10000));
            MetaInstancesActivity chooser = (MetaInstancesActivity) next[0];
            RecyclerView list = chooser.findViewById(R.id.recyclerView);
            // Waits until row 1 is bound, which means the instance list has loaded.
            assertTrue(Host.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 10000));
            // By then the loading overlay must be gone, or taps would land behind it.
            assertEquals(View.GONE, chooser.findViewById(R.id.loading_overlay).getVisibility());
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            // The condition is already true, so this call only gives queued main-loop work a turn
            // before the confirm button is pressed.
            Host.runUntil(() -> true, 0);
            chooser.findViewById(R.id.button).performClick();
            // The stored base URL is checked at once after the tap, so the chooser must write it
            // without waiting.
            assertEquals(url, NHSharedPreferences.getString(app, "baseurl"));
            assertTrue(Host.runUntil(chooser::isFinishing, 5000));
        } finally {
            // Runs even when an assertion fails, so other tests see the normal mode and the
            // original URL again.
            setMetaMode(AppConfig.MetaModeType.NORMAL_APP);
            AppConfig.configUrls.get(0).url = configured;
        }
    }

    @Test
    public void profileEditIsSavedAndAWrongMailRefused() throws Exception {
        MainActivity home = Host.home();
        ProfileView profile = Host.open(home, "Mein Profil", ProfileView.class);
        // The profile form is built once its data arrives; until then it has no EditText.
        assertTrue(Host.runUntil(() -> !findAll(profile.getView(), EditText.class).isEmpty(), 10000));
        EditText mail = withHint(profile.getView(), "E-Mail");
        mail.setText("kein-mail");
        // Calls the listener directly with hasFocus false, as if focus had left the field, because
        // that is when the mail is checked.
        mail.getOnFocusChangeListener().onFocusChange(mail, false);
        assertEquals("Die E-Mail-Adresse ist nicht korrekt.", ShadowToast.getTextOfLatestToast());
        mail.setText("erika@example.org");
        withHint(profile.getView(), "Ort").setText("Freiburg");
        // Saves through the toolbar button and then waits for the view model, so the server answer
        // has arrived before storedProfile reads it.
        profile.getView().findViewById(R.id.toolbarButton).performClick();
        assertTrue(Host.runUntil(() -> "erika@example.org".equals(home.viewModel.getProfile().getMail()), 10000));
        JsonObject stored = storedProfile();
        assertEquals("erika@example.org", stored.get("mail").getAsString());
        assertEquals("Freiburg", stored.get("town").getAsString());
    }

    @Test
    public void vehiclesAddedEditedAndDeletedShowInTheList() throws Exception {
        MainActivity home = Host.home();
        // Two vehicles are added so that positions 0 and 1 in the list are the first and second
        // plates.
        addVehicle(home, "FRAB1");
        addVehicle(home, "FRCD2");
        // Edits the first vehicle's plate through its detail screen and saves it, then the listing
        // is opened again to see the result.
        Host.saveVehicle(home, pick(home, Host.open(home, "Meine Fahrzeuge", VehiclesView.class), 0), "FRAB9");
        VehiclesView list = Host.open(home, "Meine Fahrzeuge", VehiclesView.class);
        // The listing must show the edited plate and the untouched second plate together.
        assertTrue(Host.runUntil(() -> Host.visibleTexts(home).containsAll(List.of("FRAB9", "FRCD2")), 10000));
        VehicleView delete = pick(home, list, 1);
        // The plate is changed before deleting, so the test also covers an unsaved edit on a
        // vehicle that is then deleted.
        Host.editTextWithHint(delete.getView(), "Kennzeichen").setText("FRCD3");
        find(delete.getView(), FormularCenterText.class, c -> "Fahrzeug löschen".contentEquals(c.textView.getText())).performClick();
        // Deleting asks for confirmation first; the dialog is taken from Robolectric's record of
        // the latest dialog.
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the deleted vehicle's edit is not offered for saving: the screen closes
        assertTrue(Host.runUntil(() -> home.viewModel.getProfile().getVehicles().size() == 1 && !delete.isAdded(), 10000));
        // The server copy must no longer hold the deleted plate; String.valueOf keeps this from
        // failing on a missing vehicles entry.
        assertTrue(!String.valueOf(storedProfile().get("vehicles")).contains("FRCD2"));
        // one vehicle left: its drawer row opens it
        VehicleView left = Host.open(home, "Meine Fahrzeuge", VehicleView.class);
        // The opened screen must already show the remaining plate, which proves it opened that
        // vehicle and not an empty new one.
        assertTrue(Host.runUntil(() -> Host.editTextWithHint(left.getView(), "Kennzeichen") != null
                && "FRAB9".contentEquals(Host.editTextWithHint(left.getView(), "Kennzeichen").getText()), 10000));
    }

    @Test
    public void inspectionAndGuaranteeDatesSavedReminderSwitchStored() throws Exception {
        MainActivity home = Host.home();
        // Returns the inspection screen for a freshly saved vehicle, reached through its "Nächste
        // Inspektion" cell.
        InspectionView inspection = inspectionOfANewVehicle(home, "FRIN1", "Nächste Inspektion");
        // Month arguments count from zero as in DatePicker, so 4 here is stored as month 05.
        pickDate(inspection, 2027, 4, 20);
        ((FormularCellSwitch) inspection.contentLayout.findViewWithTag("noticiationAllow")).switchView.performClick();
        inspection.getView().findViewById(R.id.toolbarButton).performClick();
        // and its answer has come back: the listing below loads no profile while a save is under way
        assertTrue(Host.runUntil(() -> String.valueOf(storedProfileOrNull()).contains("\"nextinspect\":\"2027-05-20\"")
                && Host.backendSettled(), 10000));
        // The preference read defaults to true when the key is missing, so false proves the switch
        // tap was stored.
        assertTrue(!NHSharedPreferences.getBooleanDefaultTrue(app, "notificationallowed_inspection"));

        VehiclesView listing = Host.open(home, "Garantie", VehiclesView.class);
        // The listing has a single RecyclerView, so the first one found is taken.
        RecyclerView grid = find(listing.getView(), RecyclerView.class, v -> true);
        assertTrue(Host.runUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 10000));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof CarGuaranteeView && home.getVisibleFragment().getView() != null, 10000));
        CarGuaranteeView guarantee = (CarGuaranteeView) home.getVisibleFragment();
        // pickDate always fills the first empty date cell. This first call sets the warranty
        // start, and the second call sets the end, since the start is no longer empty. Month 0
        // becomes 01 in the stored values.
        pickDate(guarantee, 2026, 0, 10);
        pickDate(guarantee, 2028, 0, 9);
        ((FormularCellSwitch) guarantee.contentLayout.findViewWithTag("noticiationAllow")).switchView.performClick();
        guarantee.getView().findViewById(R.id.toolbarButton).performClick();
        // storedProfileOrNull lets the wait keep polling while the profile can't be read yet. A
        // null becomes the string "null", which matches neither key.
        assertTrue(Host.runUntil(() -> String.valueOf(storedProfileOrNull()).contains("\"otherWarrantyStart\":\"2026-01-10\"")
                && String.valueOf(storedProfileOrNull()).contains("\"otherWarrantyEnd\":\"2028-01-09\""), 10000));
        assertTrue(!NHSharedPreferences.getBooleanDefaultTrue(app, "notificationallowed_gurantee"));
    }

    @Test
    public void inspectionDueInThirtyDaysIsRemindedAndOffersItsAppointment() throws Exception {
        MainActivity home = Host.home();
        InspectionView inspection = inspectionOfANewVehicle(home, "FRHU1", "Nächste HU");
        // The due date is counted from today, so the 30-day window is the same on any run.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 30);
        pickDate(inspection, due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        inspection.getView().findViewById(R.id.toolbarButton).performClick();
        // After the save, the screen must offer the booking button with the HU label, which shows
        // the date was judged to be due soon.
        assertTrue(Host.runUntil(() -> inspection.appointmentButton.isShown()
                && "HU-Termin buchen".contentEquals(inspection.appointmentButton.getText()), 10000));
        Host.open(home, "Benachrichtigungen", NotificationsView.class);
        // The list of visible texts is the failure message, so a failing run shows what the screen
        // held instead.
        assertTrue(Host.visibleTexts(home).toString(), Host.runUntil(() -> Host.visibleTexts(home).contains("Die Hauptuntersuchung ist bald fällig."), 10000));
    }

    @Test
    @Config(shadows = {ProfileJobsTest.PlayServicesPresent.class, ProfileJobsTest.FcmAnswers.class})
    public void pushCategoriesToggledReRegister() {
        MainActivity home = Host.home();
        PushCenterView push = Host.open(home, "Push-Einstellungen", PushCenterView.class);
        RecyclerView list = push.requireView().findViewById(R.id.recyclerView);
        // All three category names must be on screen, so the list is bound before any row is
        // touched.
        assertTrue(Host.runUntil(() -> Host.visibleTexts(home).containsAll(List.of("Neuigkeiten", "Service-Angebote", "Zubehör")), 10000));
        // Before the toggle, no registration sent to the stub may list category 2 as active.
        assertTrue(stub.registrations().stream().noneMatch(r -> String.valueOf(r.get("active")).contains("2")));
        // Row 1 holds the second category; its switch is kept so its state can be checked after
        // each change.
        CompoundButton toggle = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simpleSwitch);
        // Tapping the whole row must toggle the category, as well as tapping the switch.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // "Service-Angebote" (id 2) is now among the active categories the app registers, and its switch shows it
        assertTrue(Host.runUntil(() -> !stub.registrations().isEmpty()
                && String.valueOf(last(stub.registrations()).get("active")).contains("2"), 10000));
        // A category must not be listed as both active and deactivated in the same registration.
        assertTrue(!String.valueOf(last(stub.registrations()).get("deactive")).contains("2"));
        assertTrue(toggle.isChecked());
        // the switch itself turns it off again
        toggle.performClick();
        // Waits for a newer registration in which category 2 has moved to the deactivated list.
        assertTrue(Host.runUntil(() -> String.valueOf(last(stub.registrations()).get("deactive")).contains("2"), 10000));
        assertTrue(!toggle.isChecked());
    }

    @Test
    public void connectDialogRefusesAWrongCodeAndLogsInWithTheRightOne() throws Exception {
        // a dealer without DMS sync (sync time 0) offers the code login of the connect dialog at the start
        restartWithSettings("\"dmsSynctime\": 60", "\"dmsSynctime\": 0");
        // the account, registered from another device
        post("/?mapp=nh_profile&nh_action=add&nh_hash=other-device", "{\"firstname\":\"Lea\",\"mail\":\"lea@example.org\"}");

        // This start goes all the way to the home screen, where the connect dialog is shown as a
        // fragment tagged "connectDialog".
        MainActivity home = Host.startToHome();
        View dialog = home.getSupportFragmentManager().findFragmentByTag("connectDialog").requireView();
        // Answers yes to being a customer, then sends the mail of the account that was posted
        // before.
        dialog.findViewById(R.id.text_button_customer_choice_yes).performClick();
        ((EditText) dialog.findViewById(R.id.edit_customer_email)).setText("lea@example.org");
        dialog.findViewById(R.id.text_button_customer).performClick();
        // The code entry area appears only after the mail step has been answered.
        assertTrue(Host.runUntil(() -> dialog.findViewById(R.id.container_customer_code).isShown(), 10000));
        dialog.findViewById(R.id.text_bottom2).performClick();
        // Asks for a new code, so the stub records a mail whose text ends in the code.
        dialog.findViewById(R.id.text_button_newCodeRequest).performClick();
        // Waits until at least one mail is recorded and the code fields are still shown.
        assertTrue(Host.runUntil(() -> !stub.mails().isEmpty() && dialog.findViewById(R.id.container_customer_code).isShown(), 10000));
        String text = (String) last(stub.mails()).get("text");
        assertEquals("lea@example.org", last(stub.mails()).get("to"));

        // Six zeros fill all six fields, so this step tests a wrong code and not a missing digit.
        enterCode(dialog, "000000");
        // The refusal is seen once the submit button is disabled and the loading overlay has gone,
        // which means the answer has been handled.
        assertTrue(Host.runUntil(() -> !dialog.findViewById(R.id.text_button_customer_code).isEnabled()
                && !dialog.findViewById(R.id.loading_overlay).isShown(), 10000));
        assertTrue(dialog.findViewById(R.id.container_customer_code).isShown());
        // After a wrong code, the profile must not have taken over the other device's mail.
        assertNotEquals("lea@example.org", home.viewModel.getProfile().getMail());

        // The real code is the last six characters of the mail text. For a text ending "...123456"
        // that gives "123456", one digit per field.
        enterCode(dialog, text.substring(text.length() - 6));
        // On success the dialog fragment is removed and the profile now carries the account's mail
        // and first name.
        assertTrue(Host.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("connectDialog") == null, 10000));
        assertEquals("lea@example.org", home.viewModel.getProfile().getMail());
        assertEquals("Lea", home.viewModel.getProfile().getFirstname());
    }

    // ---- helpers

    /** Taps the first date cell still empty and sets the date in its picker dialog. */
    private static void pickDate(Fragment screen, int year, int month, int day) {
        // Tapping the cell opens the picker as a child DialogFragment of the screen, so its tag is
        // looked up in the child fragment manager.
        find(screen.getView(), FormularCellDatePicker.class, c -> c.valueView.getText().length() == 0).performClick();
        FragmentManager fm = screen.getChildFragmentManager();
        // The dialog fragment is added through a transaction, so the test waits for it before
        // reading its dialog.
        assertTrue(Host.runUntil(() -> fm.findFragmentByTag("DatePicker") != null, 5000));
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) fm.findFragmentByTag("DatePicker")).getDialog();
        dialog.updateDate(year, month, day);
        // Confirming goes through the dialog's positive button, so the app's own date listener
        // runs, as it does on a device.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog must be gone before the next pickDate, or that call could find the old
        // fragment.
        assertTrue(Host.runUntil(() -> fm.findFragmentByTag("DatePicker") == null, 5000));
    }

    /**
     * Returns null instead of throwing, for use inside wait conditions that poll the server before
     * the profile can be read.
     */
    private JsonObject storedProfileOrNull() {
        try {
            return storedProfile();
        } catch (Exception e) {
            return null;
        }
    }

    /** Swipes the onboarding to the page; only it and its neighbours are built. */
    private static void page(OnboardingActivity onboarding, int page) {
        // false skips the swipe animation, so the page is current at once.
        onboarding.viewPager.setCurrentItem(page, false);
        Host.runUntil(() -> true, 0);
    }

    /** Adds a vehicle and taps its date cell with the label: the inspection screen it opens. */
    private static InspectionView inspectionOfANewVehicle(MainActivity home, String plate, String label) {
        VehicleView vehicle = Host.open(home, "Fahrzeug hinzufügen", VehicleView.class);
        // The vehicle is saved first, because the date cells lead to the inspection screen of a
        // stored vehicle.
        Host.saveVehicle(home, vehicle, plate);
        // A clickable cell is matched when any TextView inside it shows the label, since the label
        // is one of several texts in the cell.
        find(vehicle.getView(), FormularCellTextClickable.class, c -> findAll(c, TextView.class).stream()
                .anyMatch(t -> label.contentEquals(t.getText()))).performClick();
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof InspectionView && home.getVisibleFragment().getView() != null, 10000));
        return (InspectionView) home.getVisibleFragment();
    }

    /**
     * Opens an empty vehicle screen, enters the plate and saves it through Host.saveVehicle.
     */
    private static void addVehicle(MainActivity home, String plate) {
        Host.saveVehicle(home, Host.open(home, "Fahrzeug hinzufügen", VehicleView.class), plate);
    }

    /** Taps the vehicle at position in the list. */
    private static VehicleView pick(MainActivity home, VehiclesView list, int position) {
        RecyclerView grid = find(list.getView(), RecyclerView.class, v -> true);
        // Waits until the holder at that adapter position is bound; until then
        // findViewHolderForAdapterPosition returns null.
        assertTrue(Host.runUntil(() -> grid.findViewHolderForAdapterPosition(position) != null, 10000));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The wait also needs the plate field, so the returned screen's form is built and ready
        // for editing.
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof VehicleView && home.getVisibleFragment() != null
                && Host.editTextWithHint(home.getVisibleFragment().getView(), "Kennzeichen") != null, 10000));
        return (VehicleView) home.getVisibleFragment();
    }

    private static EditText withHint(View root, String hint) {
        // Views with no hint are skipped, and the hint must match in full.
        return find(root, EditText.class, v -> v.getHint() != null && hint.contentEquals(v.getHint()));
    }

    private JsonObject storedProfile() throws Exception {
        // The profile is looked up under the hash currently stored on the device, so after a
        // re-registration it reads the new profile.
        String hash = NHSharedPreferences.getString(app, "userhash");
        JsonObject root = JsonParser.parseString(Host.read("http://localhost:" + stub.port() + "/?mapp=nh_profile&nh_hash=" + hash)).getAsJsonObject();
        // The profile sits under data.profile in the answer. If a level is missing, a later call
        // throws, which storedProfileOrNull turns into null.
        return root.getAsJsonObject("data").getAsJsonObject("profile");
    }

    private static void setMetaMode(AppConfig.MetaModeType mode) throws Exception {
        // AppConfig.metaMode is a build constant; the test switches it as a META_APP build has it
        Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeType.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Field field = AppConfig.class.getDeclaredField("metaMode");
        // staticFieldBase and staticFieldOffset locate the static field's storage, and putObject
        // writes the enum value there directly.
        Object base = unsafeType.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
        long offset = (long) unsafeType.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
        unsafeType.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, mode);
    }

    private static void enterCode(View dialog, String code) {
        // The six fields take one character each in order, so code must have at least six
        // characters or substring throws.
        int[] fields = {R.id.edit_code1, R.id.edit_code2, R.id.edit_code3, R.id.edit_code4, R.id.edit_code5, R.id.edit_code6};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
        // The code is sent by the submit button, not when the last field is filled.
        dialog.findViewById(R.id.text_button_customer_code).performClick();
    }

    private void post(String path, String json) throws Exception {
        // Writes straight to the stub's port with no app code involved, for example to create an
        // account under another device's hash.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + stub.port() + path).openConnection();
        // setDoOutput makes HttpURLConnection send the body as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the status, and anything but 200 fails
        // the test.
        assertEquals(200, connection.getResponseCode());
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list, so callers check for emptiness first
        // where needed.
        return list.get(list.size() - 1);
    }

    /** The host's part: a device with Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // SUCCESS makes the app treat Play services as present, so it goes on to use Firebase
            // Messaging.
            return ConnectionResult.SUCCESS;
        }
    }

    /** The host's part: FCM hands out a token and takes topic subscriptions. */
    @Implements(FirebaseMessaging.class)
    public static class FcmAnswers {
        /**
         * Made once per class load, so every getToken call in a run gets the same token.
         */
        private static final String TOKEN = "fcm-" + UUID.randomUUID();

        @Implementation
        protected static FirebaseMessaging getInstance() throws ReflectiveOperationException {
            // an instance without Firebase's own wiring (no FirebaseApp here), joined to this shadow
            Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeType.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            // allocateInstance makes a FirebaseMessaging object without running any constructor,
            // so no FirebaseApp is needed.
            Object fcm = unsafeType.getMethod("allocateInstance", Class.class).invoke(theUnsafe.get(null), FirebaseMessaging.class);
            // Robolectric's per-instance init attaches the shadow to the new object, so getToken
            // and subscribeToTopic calls reach the methods below.
            ReflectionHelpers.callInstanceMethod(fcm, "$$robo$init");
            return (FirebaseMessaging) fcm;
        }

        @Implementation
        protected Task<String> getToken() {
            // An already-completed task, so the app's listeners get the token without any waiting.
            return Tasks.forResult(TOKEN);
        }

        @Implementation
        protected Task<Void> subscribeToTopic(String topic) {
            // Subscribing always succeeds at once and has no effect.
            return Tasks.forResult(null);
        }
    }

    private static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        // Returns the first match in parent-before-child order, or fails the test with the type's
        // name.
        for (T view : findAll(root, type)) {
            if (match.test(view)) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " found");
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        // isShown also checks ancestors, so a visible view inside a GONE layout is skipped even
        // though its subtree is still walked.
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            // Recurses into every child, so the result lists a parent before all of its
            // descendants, in child order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
