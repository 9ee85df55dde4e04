package com.selrovel.blappsta;

import android.app.Activity;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users start it, with Robolectric as the host: the launcher activity
 * (MainActivity, with NH_Application) against the running backend stand-in. Prints the texts the
 * screen shows and writes a screenshot. README: "Start the app".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Runs the start as a plain program. Each failure's trace is printed, and the exit code is 0
     * only if the test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Host.pointAtBackend(System.getProperty("backend.url", "http://localhost:8080"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.handPushToken();
        Activity[] shown = {main};
        // start-up: registration, settings, language, menu, then onboarding or the home screen
        Host.runUntil(() -> {
            // Start-up may launch further activities. The latest one started is the screen that
            // gets reported.
            Activity next = Host.startNext();
            if (next != null) {
                shown[0] = next;
            }
            // Done once another activity has taken over or MainActivity has put a fragment into
            // its container. Gives up after 30 seconds.
            return shown[0] != main || main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null;
        }, 30000);
        // The condition is never true, so this only runs two more seconds to let the screen finish
        // before its texts and screenshot are taken.
        Host.runUntil(() -> false, 2000);
        System.out.println("Screen: " + shown[0].getClass().getSimpleName());
        for (String text : Host.visibleTexts(shown[0])) {
            System.out.println("  " + text);
        }
        // The screenshot path comes from the screenshot property, with target/screenshot.png by
        // default.
        String file = System.getProperty("screenshot", "target/screenshot.png");
        Host.screenshot(shown[0], file);
        System.out.println("Screenshot: " + file);
    }
}
