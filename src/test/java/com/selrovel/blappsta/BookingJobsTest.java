/*
 * Robolectric tests that use the app the way a user does: starting MainActivity, opening drawer
 * entries, finding views by their shown text, typing into fields, choosing from list dialogs and
 * confirming dialogs. They then check shown texts, the fragment in R.id.fragment_container, or
 * entries in the lists that stub returns for bookings, messages and mails. The home field is the
 * state every helper shares; each test sets it first through Host.startToHome, Host.home or
 * startAsVerifiedCustomer, and the helpers read views and fragments from it. Waiting goes through
 * Host.runUntil. waitFor allows 15 seconds and, on failure, reports the visible texts plus the
 * texts of any showing dialog. startAsVerifiedCustomer runs the longest sequence: onboarding, a
 * second start, the start dialogs, profile entry, mail verification and the sync dialog.
 */
package com.selrovel.blappsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.activitys.OnboardingActivity;
import com.selrovel.blappsta.activitys.chat.ChatMessageListActivity;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.fragments.CustomWebView;
import com.selrovel.blappsta.fragments.InvoiceDetailView;
import com.selrovel.blappsta.fragments.ServiceAppointmentExtraOptionsView;
import com.selrovel.blappsta.fragments.StoredTireDetailView;
import com.selrovel.blappsta.utils.customViews.FormularCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;


/** Bookings, forms, loyalty, stored tyres, documents and invoices, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest extends StandInTest {

    /**
     * Null until a test sets it. All the helpers below read it, so calling one before it is set
     * fails at the first lookup.
     */
    private MainActivity home;

    @Test
    public void storedTyresListTwoSetsAndOneOpensItsDetail() {
        home = Host.startToHome();
        open("Reifeneinlagerung");
        waitFor(() -> shows("Sommerräder 205/55 R16") && shows("Winterräder 205/55 R16"));
        click("Winterräder 205/55 R16");
        // The wait ends only when the fragment type and both values hold in the same check.
        waitFor(() -> screen() instanceof StoredTireDetailView && shows("4,0 mm") && shows("B-03"));
    }

    @Test
    public void invoiceOpensWithItsLinesAndTotal() {
        home = Host.startToHome();
        open("Dokumente und Rechnungen");
        waitFor(() -> shows("Inspektion 14.10.2024"));
        click("Inspektion 14.10.2024");
        // Passes only when an item line with its amount and the total with its label are all shown
        // in one check.
        waitFor(() -> screen() instanceof InvoiceDetailView && shows("Motoröl 5W-30") && shows("64,50 €")
                && shows("Summe") && shows("389,50 €"));
    }

    @Test
    public void serviceBookingWithTwoOperationsAndASlotArrives() {
        startAsVerifiedCustomer();
        open("Online-Terminbuchung");
        waitFor(() -> shows("18500") && shows("Autohaus Berger Freiburg"));
        click(nextButtonText());
        // The page is used only once Host.backendSettled also holds, not merely when the label
        // appears.
        waitFor(() -> shows("Mobilnummer") && Host.backendSettled());
        click(nextButtonText());
        // With the mobile number still empty, next must not advance and must raise the
        // required-fields toast. The number is typed only after this check.
        assertTrue("Bitte füllen Sie alle Pflichtfelder aus.".equals(ShadowToast.getTextOfLatestToast()));
        type("Mobilnummer", "0761 123456");
        click(nextButtonText());
        waitFor(() -> shows("Ölwechsel"));
        // Two operations are ticked. The booking later records them as [insp, oil], in that order.
        click("Inspektion nach Herstellervorgabe");
        click("Ölwechsel");
        click(nextButtonText());
        String hint = "Ihre Anmerkung zum Termin";
        // The note field is found by its hint rather than a label, and it may appear only after
        // the step changes, hence the wait before setText.
        waitFor(() -> Host.editTextWithHint(home.getWindow().getDecorView(), hint) != null);
        Host.editTextWithHint(home.getWindow().getDecorView(), hint).setText("Bitte auch die Wischblätter prüfen");
        click(nextButtonText());
        waitFor(() -> shows("09:30"));
        click("09:30");
        click(nextButtonText());
        confirm();
        // Exactly one booking must arrive. Its operations and note entries hold what was ticked
        // and typed.
        waitFor(() -> stub.bookings().size() == 1);
        assertTrue(stub.bookings().toString(), String.valueOf(stub.bookings().get(0).get("operations")).equals("[insp, oil]")
                && "Bitte auch die Wischblätter prüfen".equals(stub.bookings().get(0).get("note")));
    }

    @Test
    public void serviceBookingAtAChatLocationWithoutTheChatEndsItsLoading() throws Exception {
        // a dealer without the in-app chat: Lörrach (location type 1) takes bookings as chat requests
        restartWithSettings("\"chattype\": \"typo3\"", "\"chattype\": \"none\"");
        // Runs after the settings change, so the app's first start already sees it.
        startAsVerifiedCustomer();
        open("Online-Terminbuchung");
        waitFor(() -> shows("18500") && shows("Autohaus Berger Freiburg"));
        // Replaces the preselected location before the first next, so the rest of the flow runs
        // for the other location.
        choose("Autohaus Berger Freiburg", "Autohaus Berger Lörrach");
        click(nextButtonText());
        waitFor(() -> shows("Mobilnummer") && Host.backendSettled());
        type("Mobilnummer", "0761 123456");
        click(nextButtonText());
        waitFor(() -> shows("Ölwechsel"));
        click("Ölwechsel");
        click(nextButtonText());
        waitFor(() -> screen() instanceof ServiceAppointmentExtraOptionsView);
        // Captured before the click, so the wait below checks this instance's overlay even if
        // another screen follows.
        ServiceAppointmentExtraOptionsView options = (ServiceAppointmentExtraOptionsView) screen();
        click(nextButtonText());
        // A loading overlay that never hides fails the test after waitFor's 15 seconds.
        waitFor(() -> options.loadingOverlay.getVisibility() != View.VISIBLE);
    }

    @Test
    public void blitzterminOpensItsWebPage() {
        startAsVerifiedCustomer();
        open("Werkstatttermin");
        waitFor(() -> shows("18500") && shows("Autohaus Berger Freiburg"));
        click(nextButtonText());
        // The web view can be null right after the fragment appears, so it is checked before its
        // shadow is read. The loaded URL must end in the location and vehicle query.
        waitFor(() -> screen() instanceof CustomWebView && ((CustomWebView) screen()).webView != null
                && String.valueOf(shadowOf(((CustomWebView) screen()).webView).getLastLoadedUrl()).endsWith("/blitztermin?location=1&vehicle=dms-10482-1"));
    }

    @Test
    public void inquiryNamesAnEmptyRequiredFieldAndIsSentAsAChatMessage() {
        startAsVerifiedCustomer();
        open("Kontakt");
        waitFor(() -> shows("Standort"));
        choose("Standort", "Autohaus Berger Freiburg");
        click("Anfrage senden");
        // Sending with the message empty shows a toast that names the field in quotes.
        assertEquals("Bitte füllen Sie das Feld „Ihre Nachricht“ aus.", ShadowToast.getTextOfLatestToast());
        Host.editTextWithHint(home.getWindow().getDecorView(), "Ihre Nachricht").setText("Bitte um Rückruf wegen Geräusch");
        click("Anfrage senden");
        // the inquiry's chat opens at the location's service-request channel; the user sends the text
        Activity[] opened = {null};
        // The one-element array opened lets the lambda keep the activity Host.startNext returns,
        // since a lambda cannot assign a local variable.
        assertTrue(Host.runUntil(() -> (opened[0] = Host.startNext()) instanceof ChatMessageListActivity, 10000));
        ChatMessageListActivity chat = (ChatMessageListActivity) opened[0];
        chat.editText.setText("Klappert seit gestern vorne links.");
        chat.sendButton.performClick();
        waitFor(() -> !stub.messages().isEmpty());
        Map<String, Object> sent = stub.messages().get(0);
        // The request entry is a string checked only for the parts locationId=1 and type=6, so its
        // other parameters may vary.
        assertTrue(sent.toString(), "16".equals(sent.get("channel")) && "Klappert seit gestern vorne links.".equals(sent.get("message"))
                && String.valueOf(sent.get("request")).contains("locationId=1") && String.valueOf(sent.get("request")).contains("type=6"));
    }

    @Test
    public void loyaltyRegistrationGivesACardWithTransactionsAndCoupons() {
        startAsVerifiedCustomer();
        open("Bonusprogramm");
        waitFor(() -> shows("Jetzt anmelden"));
        click("Einverstanden");
        click("Jetzt anmelden");
        // The number is read from the view model's profile first. The screen must then show it
        // after "Kartennummer ", so the profile and the view have to agree.
        waitFor(() -> home.viewModel.getProfile().getSmartLoyaltyCardNumber() != null
                && shows("Kartennummer " + home.viewModel.getProfile().getSmartLoyaltyCardNumber()));
        RecyclerView card = screen().getView().findViewById(R.id.recyclerView);
        // RecyclerView only binds rows near the visible area, so scrolling to the last position
        // creates the row that shows must find.
        card.scrollToPosition(card.getAdapter().getItemCount() - 1);
        waitFor(() -> shows("Willkommensbonus"));
        open("Gutscheine");
        waitFor(() -> shows("10 % auf Scheibenwischer") && shows("Gratis Innenreinigung"));
    }

    @Test
    public void testDriveIsRegistered() {
        startAsVerifiedCustomer();
        open("Probefahrt");
        waitFor(() -> shows("Marke"));
        choose("Standort", "Autohaus Berger Freiburg");
        choose("Marke", "Škoda");
        choose("Modell", "Octavia Combi");
        click(nextButtonText());
        waitFor(() -> shows("Mobilnummer") && Host.backendSettled());
        type("Mobilnummer", "0761 123456");
        click(nextButtonText());
        waitFor(() -> shows("14:00"));
        click("14:00");
        click(nextButtonText());
        confirm();
        waitFor(() -> stub.bookings().size() == 1);
        // kind must equal testdrive, and the vehicle entry must contain td-2.
        assertTrue(stub.bookings().toString(), stub.bookings().get(0).get("kind").equals("testdrive")
                && String.valueOf(stub.bookings().get(0).get("vehicle")).contains("td-2"));
    }

    @Test
    public void documentPhotoTakenIsStoredAndShown() throws Exception {
        home = Host.home();
        // Granted on the application's shadow before the camera tile is tapped.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open("Dokumente und Rechnungen");
        waitFor(() -> firstCameraGrid() != null && firstCameraGrid().findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the only tile at this point. Once the photo is stored, the count becomes
        // 2.
        firstCameraGrid().findViewHolderForAdapterPosition(0).itemView.performClick();
        confirm();
        // the camera app writes its picture to the file the app's FileProvider URI names
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(String.valueOf(target), "com.blappsta.ahebert.fileprovider".equals(target.getAuthority()));
        // A 40×30 bitmap saved as JPEG at quality 90 through the content resolver fills the file
        // the URI names, as a camera app would.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = home.getContentResolver().openOutputStream(target)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // away to the camera app and back with its result
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performPause");
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "camera"));
        // the photo and the camera tile
        waitFor(() -> firstCameraGrid() != null && firstCameraGrid().getAdapter().getItemCount() == 2);
    }

    /**
     * Null until a shown FormularCamera exists, so waitFor can poll it.
     */
    private RecyclerView firstCameraGrid() {
        View camera = findType(home.getWindow().getDecorView(), FormularCamera.class);
        return camera == null ? null : ((FormularCamera) camera).recyclerView;
    }

    /**
     * Depth-first search. A view that is not shown returns null before its children are checked,
     * so hidden subtrees are skipped whole.
     */
    private static View findType(View view, Class<?> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = findType(((ViewGroup) view).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    // ---- what a user does

    /**
     * A first start that pages through the onboarding (the location page stores its preselected
     * garage), the next start to home; then name and mail entered in the profile, the verification
     * mail sent and its link opened.
     */
    private void startAsVerifiedCustomer() {
        // The first start opens the onboarding, which Host.startNext must return as the next
        // started activity within 20 seconds.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity[] next = {null};
        assertTrue(Host.runUntil(() -> (next[0] = Host.startNext()) != null, 20000));
        OnboardingActivity onboarding = (OnboardingActivity) next[0];
        assertTrue(Host.runUntil(() -> onboarding.viewPager != null && onboarding.viewPager.getAdapter() != null, 10000));
        for (int i = 0; i < onboarding.viewPager.getAdapter().getCount(); i++) {
            onboarding.viewPager.setCurrentItem(i);
            // A condition that never holds just runs the app for 50 ms, giving each page time to
            // set up before the next.
            Host.runUntil(() -> false, 50);
        }
        onboarding.sendOnboardingData();
        assertTrue(Host.runUntil(onboarding::isFinishing, 10000));
        // The first activity is finished before a new MainActivity is built for the second start.
        first.finish();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.getVisibleFragment() != null && home.loadingOverlay.getVisibility() != View.VISIBLE);
        // the start dialogs closed as a user would (as Host.home does)
        FragmentManager fm = home.getSupportFragmentManager();
        // Each start dialog is closed only if its tag is present, so a start without that dialog
        // passes straight through.
        if (fm.findFragmentByTag("connectDialog") != null) {
            fm.findFragmentByTag("connectDialog").requireView().findViewById(R.id.text_bottom2).performClick();
        }
        if (fm.findFragmentByTag("privacyPolicyDialog") != null) {
            // Both checkboxes are clicked before OK, in this order.
            for (int id : new int[]{R.id.checkBox, R.id.checkBox2, R.id.text_button_ok}) {
                fm.findFragmentByTag("privacyPolicyDialog").requireView().findViewById(id).performClick();
            }
        }
        if (fm.findFragmentByTag("allowAnalyticsDialog") != null) {
            fm.findFragmentByTag("allowAnalyticsDialog").requireView().findViewById(R.id.text_button_ok).performClick();
        }
        waitFor(() -> home.getVisibleFragment() instanceof StartView);

        open("Mein Profil");
        waitFor(() -> shows("Vorname"));
        type("Vorname", "Jana");
        type("Nachname", "Keller");
        type("E-Mail", "jana.keller@example.org");
        // The toolbar button saves the profile. The wait ends once the view model's profile holds
        // the typed mail.
        home.findViewById(R.id.toolbarButton).performClick();
        waitFor(() -> "jana.keller@example.org".equals(home.viewModel.getProfile().getMail()));
        open("Mein Profil");
        // The send button's text comes from the view model's language data, so the test follows
        // whatever that text is.
        waitFor(() -> find(home.getWindow().getDecorView(), home.viewModel.getLanguage().getVerificationMailV2SendButton()) != null);
        click(home.viewModel.getLanguage().getVerificationMailV2SendButton());
        waitFor(() -> !stub.mails().isEmpty());
        String text = (String) stub.mails().get(0).get("text");
        try {
            assertTrue(((HttpURLConnection) new URL(text.substring(text.indexOf("http://"))).openConnection()).getResponseCode() == 200);
        } catch (IOException e) {
            // Wrapped because the method declares no checked exceptions; the test then fails with
            // the I/O error as the cause.
            throw new AssertionError(e);
        }
        // the dealership's DMS knows the mail: the app's sync timer reports the connected customer
        open("E-Mail-Bestätigung");
        assertTrue(Host.runUntil(() -> {
            // Each poll moves the main looper clock 100 ms, so the app's timer can fire. The loop
            // gives up after 20 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.syncDialog != null && home.syncDialog.isShowing() && "Ihre Daten sind auf dem neuesten Stand."
                    .contentEquals(((TextView) home.syncDialog.findViewById(android.R.id.message)).getText());
        }, 20000));
        confirm();
        // The customer ID is checked only after the sync dialog has been confirmed.
        waitFor(() -> "K-10482".equals(home.viewModel.getProfile().getCustomerID()));
    }

    private String nextButtonText() {
        // Reads the current step's R.id.button, so tests follow whatever label that step gives it.
        return ((TextView) screen().getView().findViewById(R.id.button)).getText().toString();
    }

    /** Types into the text field under this label. */
    private void type(String label, String text) {
        View cell = find(home.getWindow().getDecorView(), label);
        // Climbs from the label to the first ancestor that contains an EditText, then types into
        // the first EditText found inside it.
        while (cell != null && !(cell instanceof ViewGroup && findEdit((ViewGroup) cell) != null)) {
            cell = (View) cell.getParent();
        }
        findEdit((ViewGroup) cell).setText(text);
    }

    private static EditText findEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            // Searches depth-first in child order, so a nested group is searched before its later
            // siblings.
            if (child instanceof ViewGroup && findEdit((ViewGroup) child) != null) return findEdit((ViewGroup) child);
        }
        return null;
    }

    /** Opens the choice under this label and picks the option. */
    private void choose(String label, String option) {
        click(label);
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every item whose string equals option is clicked, with the view from getView passed
            // as the clicked view.
            if (option.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Waits up to 5 seconds for the dialog to close after the pick.
        Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
    }

    /** Answers the shown dialog with its positive button. */
    private void confirm() {
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this just lets the app run for 100 ms after the click.
        Host.runUntil(() -> false, 100);
    }

    /** Opens the drawer entry with this title. */
    private void open(String title) {
        Host.openMenuEntry(home, title);
    }

    private Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private boolean shows(String text) {
        return Host.visibleTexts(home).contains(text);
    }

    private void waitFor(BooleanSupplier done) {
        boolean ok = Host.runUntil(done, 15000);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The failure message lists the visible texts, followed by " dialog " and the dialog's
        // texts when one is showing.
        assertTrue(Host.visibleTexts(home) + (d != null && d.isShowing() ? " dialog " + texts(d.getWindow().getDecorView()) : ""), ok);
    }

    /** Clicks the shown text view with this text, or the nearest clickable view around it. */
    private void click(String text) {
        View view = find(home.getWindow().getDecorView(), text);
        // Fails with the searched text as the message when no shown view has it.
        assertTrue(text, view != null);
        // Climbs to the nearest clickable ancestor, for example from a label inside a clickable
        // row to the row itself.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // the next frame lays out what the tap changed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String texts(View view) {
        // A TextView ends the walk with its text and "|". For example, a group holding two labels
        // A and B gives "A|B|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        // contentEquals compares the whole text, so a label with extra characters does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
