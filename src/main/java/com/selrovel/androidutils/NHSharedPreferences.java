/*
 * Reads and writes single values in the app's default SharedPreferences, and checks every call for
 * a null Context or an empty key first. On such input a getter returns a fixed fallback and a
 * setter does nothing, so the store is never touched. Writes use apply, which updates the
 * in-memory value at once and writes to disk in the background without blocking the caller.
 */
package com.selrovel.androidutils;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/*
 * Wrapper for shared preferences.
 */
public class NHSharedPreferences
{
/* Shortcut versions: */
    public static boolean getBoolean(Context context, String key)
    {
        if(context == null || StringUtils.isEmpty(key))
        {
            return false;
        }
        // A key that was never written also reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    // Return boolean value or true by default
    public static boolean getBooleanDefaultTrue(Context context, String key)
    {
        if(context == null || StringUtils.isEmpty(key))
        {
            return false;
        }
        // A key that was never written reads as true here, where getBoolean would read it as
        // false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        if(context == null || StringUtils.isEmpty(key))
        {
            return;
        }
        // apply returns before the disk write finishes, yet a read right after this call already
        // sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    // Get Set of Strings
    public static Set<String> getStringSet(Context context, String key)
    {
        if(context == null || StringUtils.isEmpty(key))
        {
            // Each fallback is a new set, so a caller may change it without touching stored data.
            // A set returned for a stored key must not be modified, by the platform's rules for
            // getStringSet.
            return new HashSet<>();
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, new HashSet<String>());
    }

    // Save Set of Strings
    public static void putStringSet(Context context, String key, Set<String> value)
    {
        if(context == null || StringUtils.isEmpty(key))
        {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(key, value).apply();
    }

    public static String getString(Context context, String key)
    {
        if(context == null || StringUtils.isEmpty(key))
        {
            return "";
        }
        // A key that was never written yields null here, while bad input yields an empty string,
        // so callers have to handle both.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
    public static void putString(Context context, String key, String value)
    {
        if(context == null || StringUtils.isEmpty(key))
        {
            return;
        }
        // Storing a null value is the same as removing the key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
