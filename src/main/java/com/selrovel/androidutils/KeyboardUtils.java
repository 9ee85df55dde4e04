package com.selrovel.androidutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard. A null activity (a fragment no longer attached) does nothing.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            // The decor view's token is the activity window. No focus is cleared on this path.
            hideKeyboard(activity, activity.getWindow().getDecorView(), false);
        }
    }

    /**
     * Hides the keyboard of the window that holds view (for a dialog, its own window). With
     * clearFocus the focused field inside view also loses focus.
     */
    public static void hideKeyboard(Activity activity, View view, boolean clearFocus) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // findFocus searches only inside view, so a focused field elsewhere in the window keeps
        // its focus.
        View focused = view.findFocus();
        if (clearFocus && focused != null) {
            focused.clearFocus();
        }
    }
}
