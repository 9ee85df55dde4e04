/*
 * Shows short-lived toast messages and modal alert dialogs from any Context. Every toast goes
 * through showToast: the two shortcuts fix the style to NORMAL and pass only a duration, and
 * showToast maps the duration enum to the platform constant and the style enum to an icon plus a
 * background color from resources. Each dialog method builds an AlertDialog with a title, a
 * message and one to three buttons, and makes it non-cancelable so the user can leave it only
 * through a button. Each method shows the dialog at once, and all but the handler variant return
 * it so the caller can dismiss or inspect it later.
 */
package com.selrovel.androidutils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.melrelix.device.demo.R;

import es.dmoral.toasty.Toasty;

/*
 * Utilities for displaying (simple) dialogs.
 */
public class MessageUtils
{
    /**
     * Plain toast with no icon and no color override, shown for the long duration.
     */
    public static void showLongToast(final Context context, String text)
    {
        showToast(context, text, ToastDurationType.LONG, ToastType.NORMAL);
    }

    public static void showShortToast(final Context context, String text)
    {
        showToast(context, text, ToastDurationType.SHORT, ToastType.NORMAL);
    }

    /**
     * The duration is worked out first because every branch below needs it; only then is the style
     * chosen. The four styled cases differ only in their drawable and background color resource,
     * and all of them share one text color resource. A null toastType throws a
     * NullPointerException at the switch, because switching on an enum reads its ordinal.
     */
    public static void showToast(final Context context, String text, ToastDurationType type, ToastType toastType)
    {
        // Any value other than LONG, including SHORT, gives the short duration.
        boolean longToast = (type == ToastDurationType.LONG);
        int duration = longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT; // 1: long, 0: short
        switch(toastType)
        {
            case ERROR:
                // Error style: the clear icon on the error color. The color resources come from a
                // different R class than the icon.
                Toasty.a(context, text, AppCompatResources.getDrawable(context, R.drawable.ic_clear_white_24dp),
                    ContextCompat.getColor(context, com.blappsta.ahebert.R.color.errorColor),
                    ContextCompat.getColor(context, com.blappsta.ahebert.R.color.defaultTextColor),
                    duration, true).show();
                break;
            case SUCCESS:
                // Success style: the check icon on the success color.
                Toasty.a(context, text, AppCompatResources.getDrawable(context, R.drawable.ic_check_white_24dp),
                    ContextCompat.getColor(context, com.blappsta.ahebert.R.color.successColor),
                    ContextCompat.getColor(context, com.blappsta.ahebert.R.color.defaultTextColor),
                    duration, true).show();
                break;
            case INFO:
                // Info style: the info outline icon on the info color.
                Toasty.a(context, text, AppCompatResources.getDrawable(context, R.drawable.ic_info_outline_white_24dp),
                    ContextCompat.getColor(context, com.blappsta.ahebert.R.color.infoColor),
                    ContextCompat.getColor(context, com.blappsta.ahebert.R.color.defaultTextColor),
                    duration, true).show();
                break;
            case WARNING:
                // Warning style: the error outline icon on the warning color.
                Toasty.a(context, text, AppCompatResources.getDrawable(context, R.drawable.ic_error_outline_white_24dp),
                    ContextCompat.getColor(context, com.blappsta.ahebert.R.color.warningColor),
                    ContextCompat.getColor(context, com.blappsta.ahebert.R.color.defaultTextColor),
                    duration, true).show();
                break;
            // NORMAL, and any value not listed above, takes the plain path with no icon and no
            // custom colors.
            case NORMAL:
            default:
                Toasty.b(context, text, duration).show();
        }
    }

    /**
     * Chooses the icon and the background color of a toast; NORMAL means neither is set.
     */
    public enum ToastType { ERROR, SUCCESS, INFO, WARNING, NORMAL }

    /**
     * Mapped in showToast to the platform's long or short toast duration.
     */
    public enum ToastDurationType { LONG, SHORT }

    /*
     * Show simple notice dialog.
     */
    public static AlertDialog showNoticeDialog(final Context context, String message)
    {
        // The title is fixed and there is no click action. With a null listener the OK button
        // still closes the dialog; it just runs nothing first.
        String title = "Hinweis";
        return MessageUtils.showOkDialog(context, title, message, null);
    }

    /*
     * Show a dialog with OK button.
     */
    public static AlertDialog showOkDialog(final Context context, String title, String message, DialogInterface.OnClickListener okAction)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title);
        builder.setMessage(message); // message
        builder.setPositiveButton("OK", okAction); // positive button
        // Because the dialog is not cancelable, the back key and taps outside leave it open. The
        // OK button, which dismisses the dialog after running okAction, is the only way out.
        builder.setCancelable(false); // not cancelable
        // The dialog is shown before it is returned, so the caller always receives a dialog that
        // is already visible.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /*
     * Show a dialog with one button.
     */
    public static AlertDialog showOneButtonDialog(final Context context, String title, String message, String action, DialogInterface.OnClickListener clickListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title);
        builder.setMessage(message); // message
        // Like showOkDialog, except that the caller supplies the button label as well as its
        // listener.
        builder.setPositiveButton(action, clickListener); // positive button
        builder.setCancelable(false); // not cancelable
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /*
     * Show a dialog with two action buttons.
     */
    public static AlertDialog showTwoButtonDialog(final Context context, String title, String message,
                                                  String actionPos, DialogInterface.OnClickListener clickPos,
                                                  String actionNeg, DialogInterface.OnClickListener clickNeg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title);
        builder.setMessage(message); // message
        builder.setPositiveButton(actionPos, clickPos); // positive button
        // Each button runs its listener and then the dialog closes itself, through the builder's
        // default button handling.
        builder.setNegativeButton(actionNeg, clickNeg); // negative button
        builder.setCancelable(false); // not cancelable
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }
    /**
     * Unlike showTwoButtonDialog, the buttons here do not close the dialog on their own. Once the
     * dialog is shown, their click handlers are replaced so that they only call the given
     * listeners, and a listener must call dismiss itself if the dialog should close. Nothing is
     * returned, so the dialog can be reached only through the DialogInterface passed to the
     * listeners.
     */
    public static void showTwoButtonDialogWithHandlers(final Context context, String title, String message,
                                                       String actionPos, final DialogInterface.OnClickListener clickActionPos,
                                                       String actionNeg, final DialogInterface.OnClickListener clickActionNeg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title);
        builder.setMessage(message); // message
        // The listeners given to the builder are overwritten when the dialog shows, so the final
        // click behavior comes from the show listener below.
        builder.setPositiveButton(actionPos, clickActionPos); // positive button
        builder.setNegativeButton(actionNeg, clickActionNeg); // negative button
        builder.setCancelable(false); // not cancelable
        final AlertDialog alertDialog = builder.create();
        // Buttons exist only after the dialog has been shown; getButton returns null before that,
        // so the lookups have to happen inside this callback.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(final DialogInterface dialog)
            {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The which argument is 1 here and 2 for the negative button, not the
                        // framework's -1 and -2 button constants. A listener shared by both
                        // buttons has to tell them apart by these values.
                        clickActionPos.onClick(dialog, 1);
                    }
                });
                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        clickActionNeg.onClick(dialog, 2);
                    }
                });
            }
        });
        alertDialog.show();
    }

    /*
     * Show a dialog with three action buttons.
     */
    public static AlertDialog showThreeButtonDialog(final Context context, String title, String message,
                                                    String actionPos, DialogInterface.OnClickListener clickPos,
                                                    String actionNeg, DialogInterface.OnClickListener clickNeg,
                                                    String actionNeutral, DialogInterface.OnClickListener clickNeutral)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title);
        builder.setMessage(message); // message
        builder.setPositiveButton(actionPos, clickPos); // positive button
        builder.setNegativeButton(actionNeg, clickNeg); // negative button
        // The neutral button is added the same way. All three buttons dismiss the dialog after
        // their listener runs.
        builder.setNeutralButton(actionNeutral, clickNeutral); // neutral button
        builder.setCancelable(false); // not cancelable
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }
}
