/*
 * Records analytics events as JSON lines in numbered chunk files and uploads them in batches.
 * start gathers app and device details, creates three single-thread executors and queues
 * loadPendingChunks; submitEvent checks the initialized, active, opt-out and consent gates, then
 * queues appendEvent on fileExecutor. In this code the chunk list and its event count change only
 * in tasks on fileExecutor. scheduleSend times ScheduledSendTask on the scheduler, which has
 * fileExecutor move the pending directory to sending, and SendChunksTask uploads it on
 * sendExecutor and times the next cycle. The constructor sets the static config, so the static
 * helpers need a Tracker built first.
 */
package com.zalvotor.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.zalvotor.tracking.client.ClientInfo;
import com.zalvotor.tracking.config.TrackerConfig;
import com.zalvotor.tracking.event.TrackEvent;
import com.zalvotor.tracking.event.user.defined.TrackUserDefinedEvent;
import com.zalvotor.tracking.event.user.defined.TrackUserDefinedEventData;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Core tracker class.
 */
public final class Tracker {
    // Singleton
    public static volatile Tracker instance = null;
    /**
     * start returns early once this is true; submitEvent drops events while it is false.
     */
    public volatile boolean initialized;
    /**
     * Set true by the constructor; submitEvent drops events while it is false.
     */
    public volatile boolean active;
    public volatile boolean sendingDisabled; // It can be disabled by the server

    // Tracker configuration
    public static TrackerConfig config;

    // Client info
    public ClientInfo clientInfo;

    // Executor to send file chunks with events data
    public ExecutorService sendExecutor;

    // Executor to write to files
    public ExecutorService fileExecutor;

    // Scheduled executor to schedule sending of events
    public ScheduledExecutorService scheduler;

    /**
     * Seconds between periodic send cycles; start sets it to 10, and scheduleSend ignores values
     * of 0 or less.
     */
    public int initialDelay;
    /**
     * Current retry delay in seconds, grown by SendChunksTask on failure and reset to
     * config.initialRetryDelay on success.
     */
    public int currentDelay;
    /**
     * Consecutive failed upload attempts, compared with config.maxAttempts.
     */
    public int attemptCount;

    // Current app parameters
    public String appCode;

    // Current user's consent
    public volatile UserConsent consent;

    // ID of current user, which is generated automatically and depends on the app consent parameter
    public String userId;

    public String endpointUrl;
    public String userAgent;

    public final Context context;

    // Chunk files characteristics
    public LinkedList<File> chunkFiles;
    /**
     * Lines in the newest pending chunk; appendEvent opens a new chunk once it reaches
     * config.maxEventsPerChunk.
     */
    public int eventsInChunk;

    public final String logTag;

    /**
     * Creates an Tracker app tracking instance.
     *
     * @param context application context
     */
    public Tracker(final Context context) {
        this.context = context;

        // TrackerConfig is a shared instance created on first use; later Trackers reuse it, and
        // the static config field points at it for the static helpers.
        if (null == TrackerConfig.instance) {
            TrackerConfig.instance = new TrackerConfig();
        }
        config = TrackerConfig.instance;

        logTag = config.logTag;

        SharedPreferences sharedPref = context.getSharedPreferences(config.preferencesName, Context.MODE_PRIVATE);
        // Stored consent names are parsed with valueOf, so Unknown applies when nothing is stored;
        // a stored name matching no constant throws IllegalArgumentException.
        consent = UserConsent.valueOf(sharedPref.getString(config.consentPreferenceKey, UserConsent.Unknown.name()));
        UserConsent.valueOf(sharedPref.getString(config.secondaryConsentPreferenceKey, UserConsent.Unknown.name()));
        sharedPref.getString(config.secondaryPreferenceKey, "");
        initialized = false;
        active = true;
        // Restores a server opt-out saved by persistOptOut, which makes start return early.
        sendingDisabled = sharedPref.getBoolean(config.sendingDisabledPreferenceKey, false);
    }

    /**
     * Sets user consent for tracking.
     *
     * @param consent the new consent
     */
    public final void setConsent(UserConsent consent) {
        // Setting the same consent again does nothing, so the ID and preference stay untouched.
        if (consent != this.consent) {
            this.consent = consent;
            // Any consent other than Granted gives the daily-rotating anonymous ID.
            userId = computeUserId(this.consent != UserConsent.Granted);

            SharedPreferences preferences = context.getSharedPreferences(config.preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(config.consentPreferenceKey, consent.name());
            // commit writes synchronously, so this call blocks on disk.
            editor.commit();
        }
    }

    /**
     * Initializes the tracker with the built-in account key.
     */
    public final void start() {
        // A repeated call or a server opt-out returns here, so no second set of executors is
        // created.
        if (initialized || sendingDisabled) {
            return;
        }

        if (TextUtils.isEmpty("YOUR_ACCOUNT_KEY")) {
            throw new IllegalArgumentException("appCode");
        }

        initialDelay = 10;
        currentDelay = config.initialRetryDelay;

        endpointUrl = config.endpointBase + config.endpointPath;

        String uri = config.accountUrlTemplate.replace("{accountKey}", "YOUR_ACCOUNT_KEY");

        this.appCode = "YOUR_ACCOUNT_KEY";
        userId = computeUserId(consent != UserConsent.Granted);

        // Get app info
        final Map<String, String> appInfo = new HashMap<>();
        // These defaults stay when the package lookup fails.
        appInfo.put("app_name", "Unknown");
        appInfo.put("app_version", "Unknown");

        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (manager != null && applicationInfo != null) {
                PackageInfo info = manager.getPackageInfo(applicationInfo.packageName, 0);
                String version = info.versionName;

                appInfo.put("app_name", manager.getApplicationLabel(info.applicationInfo).toString());
                appInfo.put("app_version", version);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Get screen info
        final int screenWidth;
        final int screenHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Get client information
        String sdkVersion = "";
        BufferedReader bufferedReader = null;
        try {
            // Lines of the version resource are concatenated with no separator.
            bufferedReader = new BufferedReader(new InputStreamReader(Tracker.class.getResourceAsStream("/version.txt")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sdkVersion += line;
            }
        } catch (IOException ioException) {
            Log.e(logTag, "Could not read current version", ioException);
        } finally {
            try {
                if (null != bufferedReader) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
            }
        }

        // If building the client info fails, the error is logged and clientInfo stays unset.
        ClientInfo.ClientInfoBuilder clientInfoBuilder = new ClientInfo.ClientInfoBuilder();
        try {
            clientInfoBuilder.appName = appInfo.get("app_name");
            clientInfoBuilder.appVersion = appInfo.get("app_version");
            clientInfoBuilder.deviceManufacturer = Build.MANUFACTURER;
            clientInfoBuilder.deviceModel = Build.MODEL;
            clientInfoBuilder.sdkVersion = sdkVersion;
            clientInfoBuilder.deviceScreenWidth = screenWidth;
            clientInfoBuilder.deviceScreenHeight = screenHeight;
            clientInfoBuilder.deviceLocaleLanguage = Locale.getDefault().getLanguage();
            clientInfoBuilder.deviceLocaleCountry = Locale.getDefault().getCountry();
            clientInfoBuilder.deviceOs = "Android";
            clientInfoBuilder.deviceOsVersion = Build.VERSION.RELEASE;

            clientInfo = new ClientInfo(clientInfoBuilder);
        } catch (Exception exception) {
            Log.e(logTag, "Could not create clientInfo", exception);
        }

        // Set defaults
        userAgent = System.getProperty("http.agent");

        // Initialize executors
        sendExecutor = Executors.newSingleThreadExecutor();
        // Single threads give ordered execution: pending-chunk work runs in order on fileExecutor
        // and uploads run one at a time on sendExecutor.
        fileExecutor = Executors.newSingleThreadExecutor();
        // Created before the load below, which may schedule a send.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Loading runs off the caller's thread and starts the send schedule when done.
        fileExecutor.submit(new LoadPendingChunksTask(this));

        // Set only after queuing the load, so loadPendingChunks queues its immediate send only
        // when it already sees this true.
        initialized = true;
    }

    /**
     * Loads pending chunks and counts the events of the last one. If that one cannot be read, deletes it and retries.
     */
    public final void loadPendingChunks() {
        File pendingDir = pendingDirectory();
        // If the directory cannot be created, the method returns without scheduling any send.
        if (!pendingDir.exists()) {
            if (!pendingDir.mkdirs()) {
                return;
            }
        }

        chunkFiles = listChunks(pendingDir);
        // Drops the oldest chunks beyond config.maxChunkFiles; a failed delete stops loading
        // without scheduling a send.
        while (chunkFiles.size() > config.maxChunkFiles) {
            if (!chunkFiles.getFirst().delete()) {
                return;
            }
            chunkFiles.removeFirst();
        }

        if (chunkFiles.size() > 0) {
            int result = -1;
            try {
                // Counts newline bytes in the newest chunk, one per event, e.g. a file of two
                // event lines gives 2.
                InputStream stream = new BufferedInputStream(new FileInputStream(chunkFiles.getLast()));
                try {
                    result = 0;
                    int read;
                    // one event per line
                    while ((read = stream.read()) != -1) {
                        if (read == '\n') {
                            ++result;
                        }
                    }
                } finally {
                    stream.close();
                }
            } catch (IOException e) {
                result = -1;
            }

            eventsInChunk = result;

            if (eventsInChunk < 0) {
                chunkFiles.getLast().delete();
                loadPendingChunks();
                return;
            }
        } else {
            eventsInChunk = 0;
        }

        // Queues an immediate one-off move of the loaded chunks, separate from the periodic cycle
        // below.
        if (initialized) {
            fileExecutor.submit(new SendPendingOnceTask(this));
        }
        // Starts the periodic cycle; each later cycle schedules the next one itself.
        scheduleSend(initialDelay, true);
    }

    /**
     * getDir creates the private base directory if needed; the sending directory is a sibling of
     * pending under it.
     */
    public final File pendingDirectory() {
        return new File(context.getDir("com.zalvotor.tracking", Context.MODE_PRIVATE), "pending");
    }

    /**
     * Sorting by name puts nine-digit zero-padded names oldest first, e.g. 000000009 before
     * 000000010; listFiles returns null for a missing or unreadable directory, giving an empty
     * list.
     */
    public final LinkedList<File> listChunks(File dir) {
        File[] files = dir.listFiles();
        if (null != files) {
            Arrays.sort(files, new ChunkNameComparator());
            return new LinkedList<File>(Arrays.asList(files));
        }
        return new LinkedList<File>();
    }

    /**
     * Moves pending directory to sending and creates a new one. Then invokes sending files process.
     */
    public static void movePendingToSending(Tracker tracker, boolean reschedule) {
        boolean send = false;
        // With no pending chunks nothing is sent, even if a sending directory is left from a
        // failed run.
        if (tracker.chunkFiles.size() != 0) {
            File sendingDir = new File(tracker.context.getDir("com.zalvotor.tracking", Context.MODE_PRIVATE), "sending");
            // An existing sending directory holds chunks left by an earlier run; they are sent
            // first while pending stays put.
            if (!sendingDir.exists()) {
                File pendingDir = tracker.pendingDirectory();
                // Renaming moves all pending chunks at once; recreating pending lets new events
                // keep arriving while they upload.
                if (!pendingDir.renameTo(sendingDir)) {
                    Log.e(tracker.logTag, "movePendingToSending: cannot rename " + pendingDir + " to " + sendingDir);
                } else if (!pendingDir.mkdirs()) {
                    Log.e(tracker.logTag, "movePendingToSending: cannot recreate " + pendingDir);
                } else {
                    // The in-memory list must match the now-empty pending directory, so
                    // appendEvent starts a new chunk numbered 000000000.
                    tracker.chunkFiles.clear();
                    tracker.eventsInChunk = 0;
                    send = true;
                }
            } else {
                send = true;
            }
        }
        if (send) {
            tracker.sendExecutor.submit(new SendChunksTask(tracker, reschedule));
        } else if (reschedule) {
            tracker.scheduleSend(tracker.initialDelay, true);
        }
    }

    /**
     * Stores that sending has been disabled by the server.
     */
    public final void persistOptOut() {
        SharedPreferences preferences = context.getSharedPreferences(config.preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes the current flag, so it stores whatever sendingDisabled holds when called.
        editor.putBoolean(config.sendingDisabledPreferenceKey, sendingDisabled);
        editor.commit();
    }

    /**
     * Schedules sending the events.
     *
     * @param delay    delay in seconds before sending
     * @param takeNext whether sending is scheduled again after this one
     */
    public final void scheduleSend(final long delay, final boolean takeNext) {
        // Once sending is disabled no task is scheduled, which ends the periodic cycle.
        if (sendingDisabled) {
            return;
        }
        if (delay <= 0) {
            return;
        }
        scheduler.schedule(new ScheduledSendTask(this, takeNext), delay, TimeUnit.SECONDS);
    }

    /**
     * Writes a part to the HTTP request POST body.
     */
    public static void writeFormPart(final PrintWriter writer, String boundary, String name, String value, String contentType) {
        final String CRLF = config.crlf;
        // Produces --boundary, a Content-Disposition line, a Content-Type line defaulting to
        // text/plain, a blank line, then the value, each ended by config.crlf.
        writer.append("--").append(boundary).append(CRLF);
        writer.append(String.format("Content-Disposition: form-data; name=\"%s\"", name)).append(CRLF);
        if (contentType == null) {
            contentType = "text/plain";
        }
        writer.append(String.format("Content-Type: %s; charset=%s", contentType, config.charset)).append(CRLF);
        writer.append(CRLF);
        writer.append(value).append(CRLF).flush();
    }

    public final String computeUserId(boolean anonymous) {
        // The ID is the MD5 of package name plus ANDROID_ID plus, when anonymous, year and day of
        // year, as 32 lowercase hex characters.
        final String src1 = context.getPackageName();
        final String src2 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String src3 = "";
        if (anonymous) {
            long date = System.currentTimeMillis();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(date));
            // Shifting back three hours makes the anonymous ID change at 03:00 local time instead
            // of midnight.
            calendar.add(Calendar.HOUR, -3);

            int day = calendar.get(Calendar.DAY_OF_YEAR);
            // Year and unpadded day are concatenated, e.g. day 45 gives the year digits followed
            // by 45.
            src3 = String.valueOf(calendar.get(Calendar.YEAR)) + String.valueOf(day);
        }

        StringBuilder hexString = new StringBuilder(32);
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] data = md.digest(toUtf8Bytes(src1 + src2 + src3));
            for (byte b : data) {
                // Masks each byte to 0..255 so negative bytes print as two hex digits, e.g. -1
                // gives ff.
                hexString.append(String.format("%02x", 0xFF & b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new Error(e);
        }
        return hexString.toString();
    }

    /**
     * Submits the event for writing to the current chunk.
     *
     * @param event object
     */
    public final void submitEvent(final TrackEvent event) {
        // Events are dropped silently until start finishes, while inactive, or after an opt-out.
        if (!initialized || !active || sendingDisabled) {
            return;
        }

        if (consent != UserConsent.Granted && consent != UserConsent.NotRequired) {
            // skip tracking
            return;
        }

        if (null == event.data) {
            // empty data
            return;
        }

        // Client info, timestamp and version are set on the file thread, just before the event is
        // written.
        fileExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Each event gets a new ClientInfo built from the tracker's clientInfo.
                event.data.clientInfo = new ClientInfo(
                        (new ClientInfo.ClientInfoBuilder(clientInfo))
                );
                // The timestamp is in whole seconds, e.g. 1500 ms gives 1.
                event.timestamp = System.currentTimeMillis() / 1000;
                event.version = config.eventVersion;
                try {
                    appendEvent(Tracker.this, event.toJson());
                } catch (JSONException e) {
                    // the event is dropped
                }
            }
        });
    }

    public final void trackUserEvent(String type, String source, String target, String value) {
        // type and source are required; target and value are passed on even when empty or null.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(source)) {
            // no data
            return;
        }

        TrackEvent event = new TrackUserDefinedEvent(config.eventVersion);
        event.data = new TrackUserDefinedEventData(type, source, target, value);
        submitEvent(event);
    }

    /**
     * Appends the given event to the current pending chunk. Creates the next chunk when the current one is full.
     */
    public static void appendEvent(Tracker tracker, String event) {

        // Create chunk or clean older chunks; on failure the event still goes to the last chunk
        if (tracker.eventsInChunk >= config.maxEventsPerChunk || tracker.chunkFiles.size() == 0) {
            createChunk:
            {
                // Deletes oldest chunks until a slot is free, keeping at most config.maxChunkFiles
                // after the new one is added.
                while (tracker.chunkFiles.size() >= config.maxChunkFiles) {
                    File first = tracker.chunkFiles.getFirst();
                    if (!first.delete()) {
                        Log.e(tracker.logTag, "createNextPendingChunk: deleting failed - panic");
                        break createChunk;
                    }
                    tracker.chunkFiles.removeFirst();
                }
                // The next name is the last name plus one, zero-padded to nine digits, e.g.
                // 000000041 is followed by 000000042; with no chunks it starts at 000000000.
                int filename = (tracker.chunkFiles.size() > 0 ? Integer.parseInt(tracker.chunkFiles.getLast().getName()) + 1 : 0);
                String filenameFormat = "%09d";
                File newFile = new File(tracker.pendingDirectory(), String.format(filenameFormat, filename));
                newFile.toString();
                try {
                    if (!newFile.createNewFile()) {
                        Log.e(tracker.logTag, "createNextPendingChunk: creating failed - panic");
                        break createChunk;
                    }
                } catch (IOException e) {
                    Log.e(tracker.logTag, "createNextPendingChunk: creating failed - panic", e);
                    break createChunk;
                }
                // Only a created file joins the list and resets the count.
                tracker.chunkFiles.add(newFile);
                tracker.eventsInChunk = 0;
            }
        }

        // Append event to the current chunk
        try {
            // The event bytes and a newline are written in append mode; loadPendingChunks counts
            // those newlines and SendChunksTask joins the lines.
            FileOutputStream stream = new FileOutputStream(tracker.chunkFiles.getLast(), true);
            try {
                event = event.replaceAll("\n", "\\\n");
                stream.write(toUtf8Bytes(event));
                stream.write(toUtf8Bytes("\n"));
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            // On a write error the event is lost and the count is not advanced.
            return;
        }

        // Increment counter
        ++tracker.eventsInChunk;
    }

    /**
     * Converts String to UTF-8 and returns the bytes.
     *
     * @param str to convert
     */
    public static byte[] toUtf8Bytes(final String str) {
        // StandardCharsets avoids the checked UnsupportedEncodingException of getBytes(String).
        return str.getBytes(StandardCharsets.UTF_8);
    }
}
