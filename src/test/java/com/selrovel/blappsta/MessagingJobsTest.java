/*
 * Robolectric tests that drive the app from its home screen through chat with photo, video and
 * multi-file attachments, the damage report wizard, push registration and notification taps, the
 * key finder's Bluetooth tags and shortcut, video chat calls and bookings, deep links, the AR
 * entry and analytics tracking. Each test acts on real views and then polls with Host.runUntil
 * until the screen or the requests recorded by stub show the expected result. Two pieces of
 * process-wide state are reset around every test: FileProvider's static cache before it and the
 * key finder's bound tags after it. The helpers at the end click dialog buttons, start a new chat
 * conversation, find message rows, wait for the next started activity, and fake Bluetooth tags and
 * their GATT services.
 */
package com.selrovel.blappsta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.CancellationSignal;
import android.util.Size;
import android.widget.EditText;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.google.firebase.messaging.RemoteMessage;
import com.melrelix.device.MinewDeviceManager;
import com.melrelix.device.baseblelibaray.BaseBleManager;
import com.melrelix.device.constant.GattUuids;
import com.melrelix.device.demo.KeyFinder_Layout;
import com.melrelix.device.service.ConnectService;
import com.selrovel.androidutils.FileUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.activitys.chat.ChatActivity;
import com.selrovel.blappsta.activitys.chat.ChatMessageListActivity;
import com.selrovel.blappsta.activitys.VideoPlayerActivity;
import com.selrovel.blappsta.activitys.GalleryActivity;
import com.selrovel.blappsta.adapters.chat.MessageListAdapter;
import com.selrovel.blappsta.augmentedReality.ARActivity;
import com.selrovel.blappsta.fragments.ARStartupView;
import com.selrovel.blappsta.fragments.KeyfinderView;
import com.selrovel.blappsta.fragments.ArticleView;
import com.selrovel.blappsta.fragments.DamageReportStartView;
import com.selrovel.blappsta.fragments.DamageReportView;
import com.selrovel.blappsta.fragments.FourPlusWebView;
import com.selrovel.blappsta.fragments.ProfileView;
import com.selrovel.blappsta.fragments.PushCenterView;
import com.selrovel.blappsta.fragments.SettingsView;
import com.selrovel.blappsta.fragments.chat.ChatContactListView;
import com.selrovel.blappsta.activitys.VideoChatActivity;
import com.selrovel.blappsta.fragments.VideoChatAppointmentView;
import com.selrovel.blappsta.fragments.VideoChatAppointmentsView;
import com.selrovel.blappsta.fragments.VideoChatView;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.push.MyFirebaseMessagingService;
import com.zalvotor.tracking.Tracker;
import com.zalvotor.tracking.config.TrackerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;


/** Chat, push, damage report, key finder, video chat, deep links, AR and analytics from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest extends StandInTest {

    /**
     * Runs before each test. The cache is a private static field, so it is reached by reflection,
     * and clearing it makes FileProvider rebuild its folder roots from the current test's folders
     * the next time a URI is made.
     */
    @Before
    public void clearProcessState() {
        // a fresh process: FileProvider's folders cached by an earlier test name that test's files
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void clearKeyFinder() {
        // the key finder's registered tags live in the library's singleton: none for the next test
        MinewDeviceManager.getInstance(app).bindDevices.clear();
    }

    @Test
    public void chatVideoOpensTheVideoPlayer() throws Exception {
        // The camera permission is granted before the flow starts, so, unlike the other capture
        // tests, no permission request has to be answered after the button click.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        ChatMessageListActivity messages = newConversation();
        messages.attachButton.performClick();
        // The attach sheet appears asynchronously; this waits up to 5 s for it and its view. The
        // result isn't asserted, so if the sheet never shows up, the next line fails instead.
        Host.runUntil(() -> messages.attachSheet != null && messages.attachSheet.getView() != null, 5000);
        messages.attachSheet.takeVideoButton.performClick();
        // Under Robolectric nothing is launched: the started intent is only recorded, and this
        // picks it up so the same intent can be answered below.
        Intent capture = shadowOf(messages).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // No camera fills the output file, so the test writes eight bytes into the file the
        // activity prepared as capture target (its photoFile field serves for the video too)
        // before reporting success.
        java.nio.file.Files.write(messages.photoFile.toPath(), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        // The result intent is empty on purpose: the activity reads the recording from its own
        // target file, not from the returned data.
        shadowOf(messages).receiveResult(capture, Activity.RESULT_OK, new Intent());
        clickDialogButton(app.getString(R.string.chat_filesendingdialog_button_ok));

        // The row is chosen by its visible play button, which the adapter shows for the video
        // message; tapping its image area must open the player.
        messageRow(messages, row -> row.playButton.getVisibility() == View.VISIBLE).imageLayout.performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, VideoPlayerActivity.class), player.getComponent());
        String url = player.getStringExtra("VideoPlayerActivity_params");
        // The player gets a URL on the local server behind stub, under /files/ and ending in .mp4,
        // which shows the upload went through stub and was named as a video.
        assertTrue(url, url.startsWith("http://localhost:" + stub.port() + "/files/") && url.endsWith(".mp4"));
        // The \b escape is the char 8, so the literal is the same eight bytes written at the
        // capture; reading the URL back proves the uploaded content arrived unchanged.
        assertEquals("\0\0\0\bftyp", Host.read(url));
    }

    @Test
    public void chatGalleryOfAVideoAndAPhotoPlaysTheVideo() throws Exception {
        ChatMessageListActivity messages = newConversation();
        messages.attachButton.performClick();
        Host.runUntil(() -> messages.attachSheet != null && messages.attachSheet.getView() != null, 5000);
        messages.attachSheet.attachDocumentsButton.performClick();
        // The documents button asks for permission first; answering it with a grant lets the
        // picker intent be started.
        Host.answerPermissions(messages, true);
        Intent picker = shadowOf(messages).getNextStartedActivityForResult().intent;
        // the document picker hands a video and a photo of the device
        File video = new File(app.getExternalFilesDir(null), "probefahrt.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        File photo = new File(app.getExternalFilesDir(null), "kratzer.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // A multi-select picker returns its items as ClipData rather than a single data URI; the
        // video is the first item and the photo the second.
        ClipData picked = ClipData.newRawUri("", FileUtils.getFileUri(app, video));
        picked.addItem(new ClipData.Item(FileUtils.getFileUri(app, photo)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(messages).receiveResult(picker, Activity.RESULT_OK, result);
        clickDialogButton(app.getString(R.string.chat_filesendingdialog_button_ok));

        // The two-file message is found by its media counter reading +1: one file shows in the row
        // and the counter stands for the other.
        messageRow(messages, row -> "+1".contentEquals(row.mediaCountView.getText())).imageLayout.performClick();
        GalleryActivity gallery = (GalleryActivity) next();
        // The pager lays out its pages asynchronously; both pages, one per picked file, must exist
        // before one is tapped.
        assertTrue(Host.runUntil(() -> gallery.galleryView.pager.getChildCount() == 2, 5000));
        // the first page (the current one, laid out first) is the video
        gallery.galleryView.pager.getChildAt(0).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, VideoPlayerActivity.class), player.getComponent());
        String url = player.getStringExtra("VideoPlayerActivity_params");
        // The URL must end in the picked file's own name, so the name chosen on the device
        // survives the upload.
        assertTrue(url, url.endsWith("/probefahrt.mp4"));
        assertEquals("\0\0\0\bftyp", Host.read(url));
    }

    @Test
    public void chatSendsTwoMessagesAndAPhotoAndShowsTheDealersAnswer() throws Exception {
        ChatMessageListActivity messages = newConversation();

        // Two texts are sent one after the other; each must be on screen before the next one is
        // typed.
        for (String text : new String[]{"Guten Tag, ich habe eine Frage zur Inspektion.", "Passt es am Freitag?"}) {
            messages.editText.setText(text);
            messages.sendButton.performClick();
            // The failure message prints both the visible texts and the messages stub recorded.
            // The condition also waits for locationId to leave -1, so the next send starts only
            // once that value is set.
            assertTrue(Host.visibleTexts(messages) + " " + stub.messages(),
                    Host.runUntil(() -> Host.visibleTexts(messages).contains(text) && messages.viewModel.locationId != -1, 10000));
        }
        messages.attachButton.performClick();
        Host.runUntil(() -> messages.attachSheet != null && messages.attachSheet.getView() != null, 5000);
        messages.attachSheet.takeImageButton.performClick();
        // The take-image button asks for permission before it starts the camera intent, so the
        // grant comes before that intent is read below.
        Host.answerPermissions(messages, true);
        // A real 8x8 JPEG goes into the file the activity picked as capture target, as no camera
        // writes it here.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", messages.photoFile);
        shadowOf(messages).receiveResult(shadowOf(messages).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        clickDialogButton(app.getString(R.string.chat_filesendingdialog_button_ok));

        // Four messages are expected: the two texts, the photo and the automatic answer, e.g. 2 +
        // 1 + 1 = 4, and the answer's text must be on screen.
        assertTrue(Host.runUntil(() -> messages.viewModel.getMessages().size() == 4
                && Host.visibleTexts(messages).contains("Vielen Dank für Ihre Nachricht! Wir melden uns in Kürze bei Ihnen."), 10000));
        // The entry at index 3 of the recorded messages must carry filetype=jpg; on failure the
        // whole list is printed.
        assertTrue(String.valueOf(stub.messages()), String.valueOf(stub.messages().get(3)).contains("filetype=jpg"));
    }

    /**
     * These two shadows apply only to this test; the others keep Robolectric's default
     * ThumbnailUtils and Environment.
     */
    @Test
    @Config(shadows = {MessagingJobsTest.DecodingThumbnails.class, MessagingJobsTest.PublicFoldersInExternalStorage.class})
    public void damageReportWithTwoPhotosReachesTheSuccessPage() throws Exception {
        MainActivity home = Host.home();
        // Host.open navigates by the menu title and returns the start screen, whose button leads
        // into the wizard.
        Host.open(home, "Schaden melden", DamageReportStartView.class).requireView().findViewById(R.id.button).performClick();
        // The wizard fragment is replaced asynchronously, and its fields only exist once its view
        // is built, hence the wait for a non-null name field.
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof DamageReportView
                && ((DamageReportView) home.getVisibleFragment()).getNameField() != null, 10000));
        DamageReportView report = (DamageReportView) home.getVisibleFragment();
        // The condition never holds, so this always runs the looper for about 500 ms and returns
        // false; whatever the screen does in that time is done before the name is emptied.
        Host.runUntil(() -> false, 500);
        report.getNameField().setText("");
        report.getNextButton().performClick();
        // With an empty name the next button must not advance: a toast asks for the data and the
        // indicator stays on step 0.
        assertEquals("Bitte vervollständigen Sie ihre Daten!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, report.getStepIndicator().currentStep);

        // One row of six values, used by index below; the order must match the six fields in the
        // array that follows.
        String[][] fields = {{"Max Muster", "0761 123456", "max@example.org", "Hauptstraße 1", "79098", "Freiburg"}};
        EditText[] personal = {report.getNameField(), report.getPhoneField(), report.getMailField(),
                report.getStreetField(), report.getZipField(), report.getLocationField()};
        for (int i = 0; i < personal.length; i++) {
            personal[i].setText(fields[0][i]);
        }
        report.getNextButton().performClick();
        report.getLicensePlateField().setText("FR-AB 123");
        report.getNextButton().performClick();
        report.getDamageDescriptionField().setText("Parkrempler, Stoßstange hinten eingedrückt");
        // Two photos are added the same way; only the first round gets a permission request, as
        // the grant then holds.
        for (int photo = 0; photo < 2; photo++) {
            report.requireView().findViewById(R.id.btn_photos_add).performClick();
            // The add button opens a choice dialog; its button with this text starts the camera.
            clickDialogButton("Foto aufnehmen");
            if (photo == 0) {
                Host.answerPermissions(home, true);
            }
            Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
            // The view model's vehicle media file is the current capture target, so the image is
            // written there before the result is delivered for this round.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", report.getDamageViewModel().getVehicleMedia().file);
            shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent());
        }
        // Two more next clicks pass the photo and summary steps; the last one opens the
        // confirmation dialog answered with Senden.
        report.getNextButton().performClick();
        report.getNextButton().performClick();
        clickDialogButton("Senden");

        // The indicator reaches stepCount, one past the last step index, only on the success page;
        // 20 s leaves time for the upload of both photos.
        assertTrue(Host.runUntil(() -> report.getStepIndicator().currentStep == report.getStepIndicator().stepCount, 20000));
        // The first report stub stored must hold the entered plate, both photos as two files and
        // the sent flag.
        Map<String, Object> stored = stub.reports().get(0);
        assertEquals("FR-AB 123", stored.get("licenseplate"));
        assertEquals(2, ((List<?>) stored.get("files")).size());
        assertEquals(true, stored.get("sent"));
    }

    @Test
    public void damageReportOpenedFromAPushKeepsItsTitleOnRotation() {
        // The home screen is opened first; the tap intent then starts a second MainActivity
        // carrying the push's type and title as extras.
        Host.home();
        Intent tap = new Intent(app, MainActivity.class).putExtra("type", "damagereport").putExtra("title", "Unfall gehabt?");
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, tap).setup();
        // Turn 0 checks the title as opened and recreates the activity; turn 1 checks it again
        // after that recreation, so the title must come back from the saved state. The recreate at
        // the end of turn 1 isn't checked.
        for (int turn = 0; turn < 2; turn++) {
            assertTrue(Host.runUntil(() -> opened.get().getVisibleFragment() instanceof DamageReportStartView && opened.get().getVisibleFragment().getView() != null, 20000));
            assertEquals("Unfall gehabt?", ((DamageReportStartView) opened.get().getVisibleFragment()).toolbar.getTitleView().getText().toString());
            opened.recreate();
        }
    }

    @Test
    public void pushTokenRegistersTheDeviceAndAPushTapOpensItsScreen() throws Exception {
        MainActivity home = Host.home();
        // The Firebase token the app saved in its preferences under this key is the one the
        // registration must carry.
        String token = NHSharedPreferences.getString(app, "FCMPushtoken");
        // The registration must list the token with active as [1]: String.valueOf of a list
        // holding 1 prints exactly that, so the field arrives as a one-element list.
        assertTrue(token + " " + stub.registrations(), Host.runUntil(() -> stub.registrations().stream().anyMatch(d -> token.equals(d.get("fcmToken"))
                && String.valueOf(d.get("active")).equals("[1]")), 10000));

        // setupService creates the messaging service, so onMessageReceived can be called directly
        // as Firebase would.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // an earlier push's notification is still shown: each tap opens its own message
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "article").addData("id", "100")
                .addData("title", "Neue Angebote").addData("msg", "Unsere Winterangebote sind da.").build());
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "article").addData("id", "101")
                .addData("title", "Ihr Fahrzeug ist fertig").addData("msg", "Sie können Ihr Fahrzeug ab 16 Uhr abholen.").build());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        // The second push's notification is found by its text; get() throws if no shown
        // notification has it.
        Notification ready = shown.stream().filter(n -> "Sie können Ihr Fahrzeug ab 16 Uhr abholen.".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))).findFirst().get();
        Intent tap = shadowOf(ready.contentIntent).getSavedIntent();
        // The tapped notification's intent must hold its own id 101, not the first push's 100.
        assertEquals("101", tap.getStringExtra("id"));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // The article screen may load asynchronously, so the container is polled up to 20 s.
        assertTrue(Host.runUntil(() -> opened.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ArticleView, 20000));
    }

    @Test
    public void keyFinderFindsTwoTagsConnectsOneAndRingsIt() {
        MainActivity home = Host.home();
        // Two tags with different addresses advertise; each becomes one row in the device list.
        ServiceController<ConnectService> service = bluetoothWithTags("C2:17:00:00:00:01", "C2:17:00:00:00:02");
        KeyFinder_Layout finder = openKeyFinder(home);
        ListView devices = finder.findViewById(R.id.keyfinder_devices);
        // populateItems lays out the ListView's rows so its count and item clicks work under
        // Robolectric.
        shadowOf(devices).populateItems();
        assertEquals(2, devices.getCount());
        // The list items are the tags' addresses; the one at position 1 is tapped and then used as
        // key into the connected GATT map.
        String chosen = (String) devices.getItemAtPosition(1);
        shadowOf(devices).performItemClick(1);

        // the tag answers: services, the key accepted
        BluetoothGatt gatt = BaseBleManager.connectedGatts.get(chosen);
        ShadowBluetoothGatt tag = shadowOf(gatt);
        // Both services are registered before the connection change, so service discovery after
        // connecting finds them; only the key characteristic is kept for the answer below.
        BluetoothGattCharacteristic key = characteristic(tag, GattUuids.MAIN_SERVICE, GattUuids.MAIN_CHARACTERISTIC);
        characteristic(tag, GattUuids.SEARCH_SERVICE, GattUuids.ALERT_CHARACTERISTIC);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(chosen))
                .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Idling the main looper lets the connection and discovery callbacks run before the tag
        // answers.
        shadowOf(Looper.getMainLooper()).idle();
        key.setValue("ok");
        // Setting the value and firing onCharacteristicChanged by hand plays the tag's
        // notification on the key characteristic.
        tag.getGattCallback().onCharacteristicChanged(gatt, key);
        assertTrue(Host.visibleTexts(home).contains("Verbunden"));

        Button ring = finder.findViewById(R.id.keyfinder_ring_button);
        ring.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ringing must write exactly this one byte to the tag, checked as the latest write the
        // shadow recorded.
        assertArrayEquals(new byte[]{2}, tag.getLatestWrittenBytes());
        // After ringing starts, the button's text switches to the stop action.
        assertEquals("Klingeln beenden", ring.getText().toString());
        // The service was only created, never bound by the controller; destroying it here ends its
        // lifecycle before the next test.
        service.destroy();
    }

    @Test
    public void keyFinderShortcutOpensTheKeyFinder() {
        MainActivity home = Host.home();
        ServiceController<ConnectService> service = bluetoothWithTags("C2:17:00:00:00:03");
        KeyFinder_Layout finder = openKeyFinder(home);
        ListView devices = finder.findViewById(R.id.keyfinder_devices);
        shadowOf(devices).populateItems();
        // Choosing the only tag is what must leave a dynamic shortcut behind.
        shadowOf(devices).performItemClick(0);

        // The first dynamic shortcut's intent is started as a new activity, as the launcher would.
        Intent shortcut = app.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getIntent();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shortcut).setup().get();
        assertTrue(Host.runUntil(() -> opened.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof KeyfinderView, 20000));
        service.destroy();
    }

    @Test
    public void videoChatStartsASessionAndEndsIt() throws Exception {
        // within the dealership's video-chat hours
        stub.setClock(Clock.fixed(LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        VideoChatView view = videoChatAsVerifiedUser();
        view.requireView().findViewById(R.id.button_chat).performClick();
        VideoChatActivity call = (VideoChatActivity) next();
        // Starting the call must open exactly one session on stub.
        assertEquals(1, stub.videoSessions().size());
        call.findViewById(R.id.button_closeCall).performClick();
        // Closing the call must remove the session and finish the activity; both are polled
        // together up to 10 s.
        assertTrue(Host.runUntil(() -> stub.videoSessions().isEmpty() && call.isFinishing(), 10000));
    }

    @Test
    public void videoChatAppointmentIsBooked() throws Exception {
        VideoChatView view = videoChatAsVerifiedUser();
        MainActivity home = (MainActivity) view.requireActivity();
        view.requireView().findViewById(R.id.button_appointment).performClick();
        // The appointments screen loads its slots asynchronously, so the wait also needs a
        // non-empty adapter list.
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof VideoChatAppointmentsView
                && !((VideoChatAppointmentsView) home.getVisibleFragment()).viewModel.getAdapterItems().isEmpty(), 10000));
        VideoChatAppointmentsView slots = (VideoChatAppointmentsView) home.getVisibleFragment();
        int slot = 0;
        // Finds the first slot with reminder set; the list must contain one, or get() runs past
        // its end and throws.
        while (!slots.viewModel.getAdapterItems().get(slot).reminder) {
            slot++;
        }
        // The slot's start name is the time the booking stub records must carry.
        String time = slots.viewModel.getAdapterItems().get(slot).start.name;
        RecyclerView list = slots.requireView().findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the list
        // is scrolled there and the looper idled before asking for the holder.
        list.scrollToPosition(slot);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(slot).itemView.performClick();
        slots.button.performClick();
        assertTrue(Host.runUntil(() -> home.getVisibleFragment() instanceof VideoChatAppointmentView && home.getVisibleFragment().getView() != null, 10000));
        home.getVisibleFragment().requireView().findViewById(R.id.button).performClick();
        // The booking must be of kind videochat with the profile name entered in the helper and
        // the chosen slot's time.
        assertTrue(String.valueOf(stub.bookings()), Host.runUntil(() -> stub.bookings().stream().anyMatch(b -> "videochat".equals(b.get("kind"))
                && "Max Muster".equals(b.get("name")) && time.equals(b.get("time"))), 10000));
    }

    @Test
    public void deepLinkOpensItsScreen() {
        Host.home();
        // The type parameter of the link picks the screen; the title parameter carries its
        // heading.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("autohaus://app?type=pushCenter&title=Push-Einstellungen"));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertTrue(Host.runUntil(() -> opened.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PushCenterView, 20000));
    }

    @Test
    public void deepLinkWithoutItsItemLeavesTheScreen() {
        Host.home();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("autohaus://app?type=fourPlus"));
        // Only create runs first, so the lifecycle callback is registered before any fragment can
        // be resumed; registering after setup could miss the short-lived screen.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, link).create();
        List<Fragment> resumed = new ArrayList<>();
        // The false flag limits the callback to this manager's own fragments, not their children.
        start.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
                resumed.add(fragment);
            }
        }, false);
        // The rest of the lifecycle is driven by hand; postCreate gets no saved state, as on a
        // first start.
        start.start().postCreate(null).resume().visible();
        // without the item's FourPlus settings the screen has no address to load and goes back
        assertTrue(Host.runUntil(() -> resumed.stream().anyMatch(f -> f instanceof FourPlusWebView)
                && !(start.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FourPlusWebView), 20000));
    }

    @Test
    public void arEntryChecksAvailabilityAndStartsTheArScreen() {
        // no Play Store on this host: ARCore's install service can't be bound
        shadowOf(app).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE");
        MainActivity home = Host.home();
        ARStartupView start = Host.open(home, "AR-Ansicht", ARStartupView.class);
        // The overlay covers the screen while availability is checked; once hidden, the next
        // button can start the AR screen.
        assertTrue(Host.runUntil(() -> start.loadingOverlay.getVisibility() != View.VISIBLE, 10000));
        start.nextButton.performClick();
        ARActivity ar = (ARActivity) next();
        // The AR activity must have built its fragment and scene view.
        assertTrue(ar.arFragment != null && ar.arFragment.getArSceneView() != null);
    }

    @Test
    public void screenVisitsReachTheTrackingEndpointUntilSwitchedOff() {
        // a fresh process: the tracker starts against this stand-in
        System.setProperty("tracking.endpoint", "http://localhost:" + stub.port());
        // Clearing both singletons makes the tracker and its config be created again, reading the
        // property set above.
        Tracker.instance = null;
        TrackerConfig.instance = null;
        MainActivity home = Host.home();
        SwitchCompat analytics = Host.open(home, "Einstellungen", SettingsView.class).analyticsSwitch;
        // One click must turn analytics on, so the switch starts off here.
        analytics.performClick();
        assertTrue(analytics.isChecked());
        Host.open(home, "Mein Profil", ProfileView.class);
        // Up to 60 s is allowed for the profile visit to reach the tracking requests stub records.
        assertTrue(Host.runUntil(() -> String.valueOf(stub.trackingEvents()).contains("ProfileView"), 60000));

        // Off, then a visit to the push settings, then on again and a visit to the key finder: the
        // later visit must be tracked and the one made while switched off never.
        Host.open(home, "Einstellungen", SettingsView.class).analyticsSwitch.performClick();
        Host.open(home, "Push-Einstellungen", PushCenterView.class);
        Host.open(home, "Einstellungen", SettingsView.class).analyticsSwitch.performClick();
        Host.open(home, "Schlüsselfinder", KeyfinderView.class);
        assertTrue(Host.runUntil(() -> String.valueOf(stub.trackingEvents()).contains("KeyfinderView"), 60000));
        assertFalse(String.valueOf(stub.trackingEvents()).contains("PushCenterView"));
    }

    // ---- helpers

    /** ThumbnailUtils decodes with ImageDecoder, which Robolectric's legacy graphics lacks: decode through BitmapFactory. */
    @Implements(ThumbnailUtils.class)
    public static class DecodingThumbnails {
        @Implementation
        protected static Bitmap createImageThumbnail(File file, Size size, CancellationSignal signal) {
            // Decodes the whole file with BitmapFactory and returns it; size and signal aren't
            // used, so the thumbnail has the image's own size, 8x8 in these tests.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
    }

    /** On Android the public folders (Pictures, ...) lie in external storage; Robolectric's shadow puts them elsewhere. */
    @Implements(Environment.class)
    public static class PublicFoldersInExternalStorage extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            // null: Robolectric's own app-specific folder
            return type == null ? ShadowEnvironment.getExternalStoragePublicDirectory(null) : new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    private static void clickDialogButton(String text) {
        // The cast expects the latest dialog to be an appcompat AlertDialog; another dialog type
        // fails with ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive, negative and neutral buttons are tried in that order; the first one whose
        // text equals the given text is clicked.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && text.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
                // Idling the main looper lets the click's handlers and any follow-up work run
                // before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The home screen with the mail verified (the link the stand-in mailed opened) and the names in the profile; then the video chat. */
    private VideoChatView videoChatAsVerifiedUser() throws Exception {
        // homeWithVerifiedMail gives the home screen with this address as a verified mail, which
        // the later check relies on.
        MainActivity home = homeWithVerifiedMail("max@example.org");
        ProfileView profile = Host.open(home, "Mein Profil", ProfileView.class);
        // The profile form is built after its data loads, so the wait is for the first-name field
        // found by its hint.
        assertTrue(Host.runUntil(() -> Host.editTextWithHint(profile.requireView(), "Vorname") != null, 10000));
        Host.editTextWithHint(profile.requireView(), "Vorname").setText("Max");
        Host.editTextWithHint(profile.requireView(), "Nachname").setText("Muster");
        // The toolbar button saves the profile; the wait below needs both the saved last name and
        // the verified mail in the view model.
        profile.requireView().findViewById(R.id.toolbarButton).performClick();
        assertTrue(Host.runUntil(() -> "Muster".equals(home.viewModel.getProfile().getName())
                && ProfileTools.isMailVerified(home.viewModel.getProfile()), 10000));
        VideoChatView view = Host.open(home, "Video-Beratung", VideoChatView.class);
        // The video chat screen has loaded once its channel text isn't empty; before that its
        // buttons may not work.
        assertTrue(Host.runUntil(() -> view.channelTextView.getText().length() > 0, 10000));
        return view;
    }

    /** The chat from the start: a new conversation with the first contact. */
    private static ChatMessageListActivity newConversation() {
        MainActivity home = Host.home();
        Host.openMenuEntry(home, "Chat");
        // Opening the Chat menu entry starts ChatActivity; next() waits for that start and builds
        // it.
        ChatActivity chat = (ChatActivity) next();
        // the conversation list loaded (the start of a new one looks up the existing conversations)
        assertTrue(Host.runUntil(() -> chat.getVisibleFragment() != null && chat.getVisibleFragment().getView() != null
                && chat.viewModel.getConversationsLiveData().getValue() != null, 10000));
        // The new-conversation button lives in the list fragment's view, which the wait above made
        // sure exists.
        chat.getVisibleFragment().requireView().findViewById(R.id.button_new_conversation).performClick();
        assertTrue(Host.runUntil(() -> chat.getVisibleFragment() instanceof ChatContactListView
                && ((ChatContactListView) chat.getVisibleFragment()).adapter.getItemCount() > 0, 10000));
        ChatContactListView contacts = (ChatContactListView) chat.getVisibleFragment();
        // The first contact is selected, then the fragment's button confirms it and starts the
        // message list activity.
        contacts.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        contacts.requireView().findViewById(R.id.button).performClick();
        return (ChatMessageListActivity) next();
    }

    /** The shown message row that matches, once the list shows one. */
    private static MessageListAdapter.RootViewHolder messageRow(ChatMessageListActivity messages, Predicate<MessageListAdapter.RootViewHolder> match) {
        // A one-element array, as the lambda can only write into an effectively final variable.
        MessageListAdapter.RootViewHolder[] found = {null};
        assertTrue(Host.runUntil(() -> {
            // Every attached row is checked and the loop doesn't stop at a match, so with two
            // matching rows the later child wins.
            for (int i = 0; i < messages.recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = messages.recyclerView.getChildViewHolder(messages.recyclerView.getChildAt(i));
                if (holder instanceof MessageListAdapter.RootViewHolder && match.test((MessageListAdapter.RootViewHolder) holder)) {
                    found[0] = (MessageListAdapter.RootViewHolder) holder;
                }
            }
            return found[0] != null;
        }, 10000));
        // After a timeout the assertion fails first, so a returned row is never null.
        return found[0];
    }

    private static Activity next() {
        Activity[] started = {null};
        // The assignment inside the condition keeps the activity Host.startNext returns; it is
        // polled up to 10 s until one is started.
        assertTrue(Host.runUntil(() -> (started[0] = Host.startNext()) != null, 10000));
        return started[0];
    }

    /** Bluetooth on, tags advertising the key finder's service, and the service the app binds. */
    private ServiceController<ConnectService> bluetoothWithTags(String... addresses) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The same advertisement bytes are used for every tag passed in.
        ScanRecord advertised = ScanRecord.parseFromBytes(new byte[]{3, 3, (byte) 0xe0, (byte) 0xee});
        for (String address : addresses) {
            // Each address becomes one scan result with signal strength -60 and timestamp 0, which
            // the scanner shadow hands out when the app scans.
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(address), advertised, -60, 0));
        }
        // The service is only created; its binder is registered below, so the app's bindService
        // receives it without a real binding.
        ServiceController<ConnectService> service = Robolectric.buildService(ConnectService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ConnectService.class), service.get().onBind(null));
        return service;
    }

    /** Opens the key finder, grants Bluetooth and starts the search. */
    private static KeyFinder_Layout openKeyFinder(MainActivity home) {
        KeyfinderView view = Host.open(home, "Schlüsselfinder", KeyfinderView.class);
        Host.answerPermissions(home, true);
        // The start button of the key finder's layout begins the scan that yields the fake scan
        // results.
        view.keyfinderLayout.findViewById(R.id.keyfinder_start_button).performClick();
        return view.keyfinderLayout;
    }

    /** A service of the tag with one characteristic (read, write, notify). */
    private static BluetoothGattCharacteristic characteristic(ShadowBluetoothGatt tag, java.util.UUID service, java.util.UUID uuid) {
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The characteristic allows read, write and notify; its permissions are 0.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The notify descriptor is added so the app can switch on notifications for this
        // characteristic.
        characteristic.addDescriptor(new BluetoothGattDescriptor(GattUuids.NOTIFY_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        characteristic.setValue(new byte[]{0});
        gattService.addCharacteristic(characteristic);
        // addDiscoverableService makes the shadow return this service on discovery; each call adds
        // one more service with its own characteristic.
        tag.addDiscoverableService(gattService);
        return characteristic;
    }
}
