/*
 * Runs BackendApi end to end against a BackendStub that each test starts afresh, so profiles,
 * bookings, messages and files the stub keeps exist only within one test. The preferences written
 * in startBackend, and the ones some tests write later, set the host and user hashes the calls
 * work with. BackendApi answers asynchronously, so every test passes an Outcome as the callback
 * and blocks in its await, which keeps idling the Robolectric main looper until the answers posted
 * there have arrived. Assertions then check the ordered list of what the callback received.
 */
package com.selrovel.blappsta_backend_sdk.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.models.OnboardingItem;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentsSectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointment;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;
import com.selrovel.blappsta_backend_sdk.data.models.enums.OnboardingItemType;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Message;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Messenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendStub;

/**
 * BackendApi with the real NetworkUtils and OkHttp against the backend stand-in, started here on a
 * free port; the client and video chat hosts point at it through their stored settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendApiTest {

    /**
     * The Robolectric application; the NHSharedPreferences values the tests write go through this
     * context, the same one BackendApi is built with.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendStub stub;
    private BackendApi api;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the stub take any free port. The data path is relative, so the tests must
        // run with the project root as the working directory.
        stub = new BackendStub(Paths.get("stubs", "backend", "data"), 0);
        String host = "http://localhost:" + stub.port();
        // Both stored hosts and the constructor's host name the same stub, so every kind of call
        // reaches it.
        NHSharedPreferences.putString(context, "clientsurl", host);
        NHSharedPreferences.putString(context, "videochaturl", host);
        api = new BackendApi(context, host, JsonUtils.createGson());
    }

    @After
    public void stopBackend() {
        // Frees the port and the stub's threads; each test has its own server, so no state carries
        // over.
        stub.stop();
    }

    /** Collects what a callback receives: results with their flag, or the error. */
    static final class Outcome<T> implements Callback<T> {
        /**
         * In arrival order: a Boolean for each onSuccess (the flag it was given), an Error for
         * each onError, so one list shows both the order and the kind of each call.
         */
        final List<Object> events = new ArrayList<>();
        T result;
        RootBaseModel model;

        /**
         * Stores the latest result and records the flag. It is synchronized because the callback
         * can run on another thread than the test, and await reads events under the same lock.
         */
        @Override
        public synchronized void onSuccess(T result, Boolean fromCache) {
            this.result = result;
            events.add(fromCache);
        }

        /**
         * Keeps the model that came with the error, which tests read for its internal status code.
         */
        @Override
        public synchronized void onError(Error error, RootBaseModel model) {
            this.model = model;
            events.add(error);
        }

        /** Runs the main looper (parsing and delivery end there) until count events arrived. */
        Outcome<T> await(int count) throws InterruptedException {
            // Gives up after 20 seconds with the events seen so far, so a missing callback fails
            // instead of hanging the run.
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                // Runs the tasks posted to the main looper; without this, answers delivered on the
                // main thread would never reach the callback in this test.
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (this) {
                    // At least count, so a later extra event does not block; tests compare the
                    // full list afterwards to catch extras.
                    if (events.size() >= count) {
                        return this;
                    }
                }
                // Short pause so the network threads can progress between polls.
                Thread.sleep(10);
            }
            throw new AssertionError("callback not called; got " + events);
        }
    }

    @Test
    public void settingsComeFromTheServerThenFromTheCacheWithATimestampRecheck() throws Exception {
        // Nothing is cached yet, so exactly one success comes back, carrying the flag true.
        Outcome<Settings> first = new Outcome<>();
        api.getSettings(false, null, first);
        first.await(1);
        assertEquals(Collections.singletonList(true), first.events);
        assertEquals("Autohaus Berger", first.result.getTitle());

        // cached now: the copy comes first, then the re-check with its ts finds nothing newer
        Outcome<Settings> second = new Outcome<>();
        // Now two events: the cached copy with the flag false, then NO_NEW_DATA, since the stub
        // answers changes 0 when the ts sent is not older than its data.
        api.getSettings(false, null, second);
        second.await(2);
        assertEquals(List.of(false, Callback.Error.NO_NEW_DATA), second.events);
        // The result is still the cached copy's, as the NO_NEW_DATA error does not replace it.
        assertEquals("Autohaus Berger", second.result.getTitle());
    }

    @Test
    public void onboardingPagesArriveParsedWithTheirTextsAndSwitches() throws Exception {
        Outcome<List<OnboardingItem>> pages = new Outcome<>();
        api.getOnboarding(pages);
        pages.await(1);
        // Five pages from the stub's sample data; index 3 is the push page only as long as the
        // data file keeps that order.
        assertEquals(5, pages.result.size());
        OnboardingItem push = pages.result.get(3);
        assertEquals(OnboardingItemType.PUSH, push.getInternalType());
        assertEquals("Mitteilungen", push.getTitle());
        assertEquals("push", push.getSwitchFields().get(0).getValue());
    }

    @Test
    public void aProfileIsCreatedSavedLoadedAndLosesADeletedVehicle() throws Exception {
        // Both hashes the same: the first save is made while the account is still the temporary
        // one, in contrast to the second save below.
        NHSharedPreferences.putString(context, "userhash", "h-anna");
        NHSharedPreferences.putString(context, "tempUserhash", "h-anna");
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("manufacturer", "VW");
        vehicle.addProperty("licenseplate", "FR-AB 123");
        JsonObject created = new JsonObject();
        created.addProperty("firstname", "Anna");
        created.addProperty("street", "Hauptstraße 1");
        // The vehicle carries no id; the stub gives every id-less vehicle one, which deleteVehicle
        // later needs.
        created.add("vehicles", new com.google.gson.JsonArray());
        created.getAsJsonArray("vehicles").add(vehicle);
        Outcome<JsonObject> added = new Outcome<>();
        api.saveProfile(created, null, null, added);
        added.await(1);

        // no longer the temporary hash, so this save changes the stored account
        NHSharedPreferences.putString(context, "tempUserhash", "");
        JsonObject changed = new JsonObject();
        changed.addProperty("mail", "anna@example.org");
        Outcome<JsonObject> saved = new Outcome<>();
        api.saveProfile(changed, null, null, saved);
        // Exactly one success with the flag true; await returns this Outcome, so the list can be
        // checked inline.
        assertEquals(Collections.singletonList(true), saved.await(1).events);
        // the caller gets the saved profile back, not just word that the save finished
        assertEquals("Hauptstraße 1", saved.result.get("street").getAsString());
        assertEquals("anna@example.org", saved.result.get("mail").getAsString());

        Outcome<JsonObject> json = new Outcome<>();
        api.getProfile(true, json);
        assertEquals("Anna", json.await(1).result.get("firstname").getAsString());

        Outcome<Profile> loaded = new Outcome<>();
        // The same stored data parsed into a Profile: fields from both saves and the vehicle from
        // the first.
        api.loadProfile(true, true, loaded);
        Profile profile = loaded.await(1).result;
        assertEquals("Anna", profile.getFirstname());
        assertEquals("anna@example.org", profile.getMail());
        assertEquals("FR-AB 123", profile.getVehicles().get(0).getLicenseplate());

        Outcome<Profile> deleted = new Outcome<>();
        // The id here is the one the stub assigned, as the test's vehicle had none.
        api.deleteVehicle(profile.getVehicles().get(0).getId(), deleted);
        // The answer is the profile after the deletion, so its vehicle list is empty.
        assertTrue(deleted.await(1).result.getVehicles().isEmpty());
    }

    @Test
    public void aBookedServiceSlotIsNoLongerOffered() throws Exception {
        List<String> operations = Collections.singletonList("insp");
        Outcome<Appointments> dates = new Outcome<>();
        api.getAppointmentDates("service", "1", "7", "102", operations, null, dates);
        // The first free time of the first day the stub offers; the stub lists only the coming
        // working days.
        AppointmentsSectionItem slot = dates.await(1).result.getItems().get(0).getSectionItems().get(0);

        Outcome<RegisterAppointment> booked = new Outcome<>();
        // Books with the slot's own model (its date and time); the stub refuses a slot that is
        // already taken with an error answer.
        api.bookAppointment("service", "1", "7", "102", operations, null, slot.getModel(), booked);
        assertEquals("success", booked.await(1).result.getCode());

        Outcome<Appointments> after = new Outcome<>();
        api.getAppointmentDates("service", "1", "7", "102", operations, null, after);
        // Same query again: the stub drops booked times from its free slots, so no offered time on
        // that day may equal the booked one.
        for (AppointmentsSectionItem item : after.await(1).result.getItems().get(0).getSectionItems()) {
            assertFalse(item.getTime().equals(slot.getTime()));
        }
    }

    @Test
    public void aChatMessageKeepsItsFile() throws Exception {
        // The .jpg suffix matters: the stub takes the file type from the extension and treats jpg
        // files as media with a thumbnail.
        File photo = File.createTempFile("kratzer", ".jpg");
        // Fixed bytes compared byte for byte after the round trip, so any change made by the
        // upload or by the stub's multipart reading fails the test.
        byte[] content = {(byte) 0xFF, (byte) 0xD8, 13, 10, 45, 45, 0, (byte) 0xD9};
        Files.write(photo.toPath(), content);
        Outcome<Messenger> sent = new Outcome<>();
        api.sendMessage("7", "Kratzer an der Tür", "1", Collections.singletonList(photo), "1", null, 0, sent);
        assertNotNull(sent.await(1).result.getConversation());

        Outcome<List<Message>> thread = new Outcome<>();
        // The conversation uid from the send answer; the second await(1) returns at once, as that
        // event is already recorded.
        api.getConversation("7", String.valueOf(sent.await(1).result.getConversation().getUid()), thread);
        Message message = thread.await(1).result.get(0);
        assertEquals("Kratzer an der Tür", message.getMessage());
        // Fetched directly from the URL the stub put into the message, not through BackendApi, so
        // this checks only the stored bytes.
        try (InputStream in = new URL(message.getAssets().getAllMediaFiles().get(0).getUrl()).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void anUnknownProfileIsAServerErrorAnswer() throws Exception {
        // A hash the stub holds no profile for, so it answers with its error for an unknown
        // profile.
        NHSharedPreferences.putString(context, "userhash", "h-nobody");
        Outcome<Profile> outcome = new Outcome<>();
        api.fetchProfile(true, outcome);
        assertEquals(Collections.singletonList(Callback.Error.SERVER_ERROR_RESPONSE), outcome.await(1).events);
        // The error's model keeps the server's status, mapped to PROFILE_NOT_FOUND.
        assertEquals(JsonCode.PROFILE_NOT_FOUND, outcome.model.getInternalCodeStatus());
    }

    @Test
    public void withoutAConnectionTheErrorIsNoInternet() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Robolectric shadow reports no active network, so BackendApi must report
        // NO_INTERNET_CONNECTION as the only event.
        shadowOf(manager).setActiveNetworkInfo(null);
        Outcome<Settings> outcome = new Outcome<>();
        api.getSettings(true, null, outcome);
        assertEquals(Collections.singletonList(Callback.Error.NO_INTERNET_CONNECTION), outcome.await(1).events);
    }
}
