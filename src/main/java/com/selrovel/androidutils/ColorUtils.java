package com.selrovel.androidutils;

import android.graphics.Color;

import java.util.Locale;

/**
 * Colours given as strings (#RRGGBB or #AARRGGBB, or the hex digits alone as Integer.toHexString gives them).
 */
public class ColorUtils {

    /**
     * Throws IllegalArgumentException for a malformed colour, as Color.parseColor does.
     */
    public static int parseColor(String color) {
        // Bare digits are read as ARGB. "ff0000" has alpha 0 and is transparent, while "FFFF0000"
        // is opaque red. Long holds 8 digits above Integer.MAX_VALUE, and the cast keeps the bits.
        if (color != null && color.matches("[0-9a-fA-F]{1,8}")) {
            return (int) Long.parseLong(color, 16);
        }
        return Color.parseColor(color);
    }

    /**
     * The colour with its alpha replaced by the given value (0-255), as #AARRGGBB; for example
     * ("#000000", 191) gives "#BF000000".
     */
    public static String b(String color, int alpha) {
        return String.format(Locale.US, "#%02X%06X", alpha, parseColor(color) & 0xFFFFFF);
    }
}
