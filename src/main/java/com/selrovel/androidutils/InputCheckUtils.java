package com.selrovel.androidutils;

import android.util.Patterns;

/**
 * Checks of user input. Null and "" are never valid.
 */
public class InputCheckUtils {

    /**
     * The empty check runs first, so the matcher never sees null, and matches() requires the whole
     * string to match, not just a part of it.
     */
    public static boolean isValidEmail(String input) {
        return !StringUtils.isEmpty(input) && Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }

    /**
     * Digits with an optional leading '+', a bracketed area code and spaces, '-' or '.' between,
     * as android.util.Patterns.PHONE accepts them; letters and '/' are not allowed.
     */
    public static boolean isValidPhoneNumber(String input) {
        return !StringUtils.isEmpty(input) && Patterns.PHONE.matcher(input).matches();
    }
}
