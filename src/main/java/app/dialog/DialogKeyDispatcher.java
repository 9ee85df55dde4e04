/*
 * Adapts an AppCompatDialog to KeyEventDispatcher.Component by forwarding each key event to the
 * dialog's superDispatchKeyEvent and returning whether it was handled.
 */
package app.dialog;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.KeyEventDispatcher;

/* Routes key events back to the dialog's default key dispatching. */
public final class DialogKeyDispatcher implements KeyEventDispatcher.Component {

    public final AppCompatDialog dialog;

    public DialogKeyDispatcher(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent object) {
        return dialog.superDispatchKeyEvent(object);
    }
}
