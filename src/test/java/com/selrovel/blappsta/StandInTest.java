/*
 * A base class for app tests that run against BackendStub. Before each test it starts the stub on
 * the shared data folder and points the app's stored URLs at it, and after each test it stops the
 * stub. Subclasses can restart it on edited settings, or reach the home screen with a mail
 * verified through the stub's mailed link.
 */
package com.selrovel.blappsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.activitys.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Stream;

import backend.BackendStub;

/** The app's jobs from its start against the backend stand-in, started on a free port for each test. */
public abstract class StandInTest {

    /**
     * Holds copied stub data for one test; JUnit deletes it afterwards.
     */
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    /**
     * Robolectric's application for the current test, the same one Host writes the settings into.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected BackendStub stub;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the stub take a free port, read back through stub.port().
        stub = new BackendStub(Paths.get("stubs", "backend", "data"), 0);
        Host.pointAtBackend("http://localhost:" + stub.port());
    }

    @After
    public void stopBackend() {
        // Frees the port and threads so the next test's stub starts cleanly.
        stub.stop();
    }

    /** Restarts the stand-in on a copy of its data, settings.json with each text replaced by the one after it. */
    protected void restartWithSettings(String... replacements) throws IOException {
        // The data is copied so that edits never touch the shared stub files.
        Path data = temp.newFolder("data").toPath();
        try (Stream<Path> files = Files.list(Paths.get("stubs", "backend", "data"))) {
            for (Path file : (Iterable<Path>) files::iterator) Files.copy(file, data.resolve(file.getFileName()));
        }
        Path settings = data.resolve("settings.json");
        String text = Files.readString(settings);
        // Replacements come in pairs, text then its substitute, so ("A","B","C","D") replaces
        // every A by B and then every C by D; an odd count fails at i + 1.
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Files.writeString(settings, text);
        // The old stub stops before the new one starts, and Host is pointed again because the port
        // changes.
        stub.stop();
        stub = new BackendStub(data, 0);
        Host.pointAtBackend("http://localhost:" + stub.port());
    }

    /** Enters the mail in the start's connect dialog and opens the link the stand-in mailed. */
    protected MainActivity homeWithVerifiedMail(String mail) throws Exception {
        MainActivity home = Host.startToHome();
        // startToHome leaves the connect dialog open, so it is expected here and not null-checked.
        Fragment connect = home.getSupportFragmentManager().findFragmentByTag("connectDialog");
        ((EditText) connect.requireView().findViewById(R.id.edit_verify_email)).setText(mail);
        connect.requireView().findViewById(R.id.text_verify_button).performClick();
        // The stub records the mail once the verify request reaches it.
        assertTrue(Host.runUntil(() -> !stub.mails().isEmpty(), 10000));
        // The consent dialogs are closed only after the mail is sent, so the connect dialog is
        // already gone when closeConsentDialogs checks that none remain.
        Host.closeConsentDialogs(home);
        // The last mail is taken, as earlier ones may exist.
        Map<String, Object> sent = stub.mails().get(stub.mails().size() - 1);
        assertEquals(mail, sent.get("to"));
        String text = (String) sent.get("text");
        String page = Host.read(text.substring(text.indexOf("http://")));
        assertTrue(page, page.contains("bestätigt"));
        return home;
    }
}
