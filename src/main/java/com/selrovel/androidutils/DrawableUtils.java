package com.selrovel.androidutils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colours a view's drawable in place, such as the circle behind initials.
 */
public class DrawableUtils {

    /**
     * A shape drawable gets the colour as its fill; any other drawable is tinted.
     */
    public static void setColor(int color, Drawable drawable) {
        // A shape gets its fill set directly. Any other drawable is tinted.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else {
            tintDrawable(color, drawable);
        }
    }

    public static void tintDrawable(int color, Drawable drawable) {
        // The default tint mode is SRC_IN, so the colour replaces the drawable's colours and keeps
        // their alpha.
        DrawableCompat.setTint(drawable, color);
    }
}
