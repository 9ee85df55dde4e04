/*
 * Tests that Tracker uploads a screen view only with consent and counts a failed upload. A JDK
 * HttpServer at /tracking/events queues each upload's Content-Type and body, and its address
 * reaches Tracker through the tracking.endpoint system property. TrackerConfig.instance is cleared
 * before each test. trackScreenView builds a Tracker, submits one event and then runs one send
 * round by hand instead of waiting for the scheduler.
 */
package com.zalvotor.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zalvotor.tracking.config.TrackerConfig;
import com.zalvotor.tracking.event.TrackEvent;
import com.zalvotor.tracking.event.screen.view.TrackScreenViewEvent;
import com.zalvotor.tracking.event.screen.view.TrackScreenViewEventData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {
    /**
     * A thread-safe queue, as the server's handler adds to it on its own thread while the test
     * polls it.
     */
    private final BlockingQueue<String> uploads = new LinkedBlockingQueue<String>();
    private HttpServer server;

    /** Records each multipart upload to /tracking/events, as the backend stand-in takes it. */
    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port; a backlog of 0 lets the JDK choose its default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/tracking/events", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // One string per upload: the Content-Type, a newline, then the body, so a test can
            // check the header with startsWith and the body with contains.
            uploads.add(exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body.toString("UTF-8"));
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Set after start(), so it carries the port actually bound.
        System.setProperty("tracking.endpoint", "http://localhost:" + server.getAddress().getPort());
        TrackerConfig.instance = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Tracker trackScreenView(UserConsent consent) throws Exception {
        Tracker tracker = new Tracker(RuntimeEnvironment.getApplication());
        tracker.setConsent(consent);
        tracker.start();
        TrackEvent event = new TrackScreenViewEvent(Tracker.config.eventVersion);
        event.data = new TrackScreenViewEventData("KeyfinderView", "KeyfinderView");
        tracker.submitEvent(event);
        // the send round the scheduler starts every 10 s
        tracker.fileExecutor.submit(() -> Tracker.movePendingToSending(tracker, false)).get();
        return tracker;
    }

    @Test
    public void uploadsScreenViewWithConsent() throws Exception {
        trackScreenView(UserConsent.Granted);
        // Up to 20 seconds for the upload to arrive.
        String upload = uploads.poll(20, TimeUnit.SECONDS);
        assertTrue(upload, upload.startsWith("multipart/form-data; boundary="));
        assertTrue(upload, upload.contains("name=\"events\""));
        assertTrue(upload, upload.contains("\"screen_name\":\"KeyfinderView\""));
    }

    @Test
    public void sendsNothingWithoutConsent() throws Exception {
        Tracker tracker = trackScreenView(UserConsent.Denied);
        // Waits for a no-op task on sendExecutor before checking that nothing was uploaded.
        tracker.sendExecutor.submit(() -> { }).get();
        // Then one more second in which no upload may arrive.
        assertNull(uploads.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void offlineSendIsCountedForARetry() throws Exception {
        int closedPort;
        // The socket is closed right away, leaving a port that was free a moment ago with nothing
        // listening, so the upload cannot connect.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("tracking.endpoint", "http://localhost:" + closedPort);
        Tracker tracker = trackScreenView(UserConsent.Granted);
        tracker.sendExecutor.submit(() -> { }).get();
        // The failed upload leaves exactly one attempt counted.
        assertEquals(1, tracker.attemptCount);
    }
}
