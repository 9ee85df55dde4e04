/*
 * Checks ButtonClickShowListener as the show listener of an AppCompat AlertDialog with three
 * buttons. The positive and negative handlers only record which button was passed, and the neutral
 * one dismisses. Clicking each in turn shows every button reaching its own handler and the dialog
 * closing only after the neutral click.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonClickShowListenerTest {

    // The take-picture dialog of FormularCamera must stay open while the camera permission is
    // asked for; only a handler that dismisses closes it.
    @Test
    public void buttonsReachTheirHandlersAndOnlyADismissCloses() {
        // setup() runs the activity through create, start and resume, so the dialog has a window
        // to show in.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat AlertDialog needs an AppCompat theme on its context.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AtomicInteger which = new AtomicInteger();
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("title")
                .setPositiveButton("take", null).setNegativeButton("gallery", null).setNeutralButton("cancel", null).create();
        dialog.setOnShowListener(new ButtonClickShowListener((d, w) -> which.set(w), (d, w) -> which.set(w), (d, w) -> d.dismiss()));
        dialog.show();
        // Runs the queued main-thread work, so the dialog is shown and the show listener has run
        // before the buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, which.get());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, which.get());
        // Still showing after two clicks, although an AlertDialog button normally dismisses the
        // dialog after its click.
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(dialog.isShowing());
    }
}
