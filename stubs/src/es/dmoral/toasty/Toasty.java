package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (es.dmoral.toasty, not served here), with the two calls the code
 * makes, under the names it calls them by: a plain android.widget.Toast with the given text and
 * duration. The styled call takes icon and colours, which a plain toast does not show.
 */
public class Toasty {

    /** The styled toast: icon, tint colour, text colour, duration, with icon. */
    public static Toast a(Context context, String text, Drawable icon, int tintColor, int textColor, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /** The normal toast. */
    public static Toast b(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
