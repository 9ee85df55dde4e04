/*
 * Shared dialog button listener whose onClick only reads a constant, so a button wired to it takes
 * no action of its own.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.selrovel.blappsta.activitys.MainActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultFlag = MainActivity.DEFAULT_FLAG;
    }
}
