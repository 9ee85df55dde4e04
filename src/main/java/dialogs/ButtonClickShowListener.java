package dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Attaches the three button handlers of an AlertDialog once it is shown. Set this way, a tap does
 * not close the dialog by itself; each handler decides whether to dismiss it.
 */
public final class ButtonClickShowListener implements DialogInterface.OnShowListener {
    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;
    public final DialogInterface.OnClickListener neutralListener;

    public ButtonClickShowListener(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener neutralListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.neutralListener = neutralListener;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // The cast requires the androidx AlertDialog; any other dialog throws ClassCastException.
        AlertDialog alertDialog = (AlertDialog) dialog;
        // All three listeners must be non-null, or tapping that button throws
        // NullPointerException. Each listener receives the same button constant the standard
        // callback would.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL));
    }
}
