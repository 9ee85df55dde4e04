/*
 * Checks NHSharedPreferences, whose static put and get methods take a Context and a key. It checks
 * that strings, booleans and string sets are read back under their key, and which default each
 * getter gives for a key that was never written, for an empty key and for a null context.
 */
package com.selrovel.androidutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NHSharedPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesAreReadBackUnderTheirKey() {
        // Each put uses the application Context that the later get reads through, so the values
        // meet in the same store.
        NHSharedPreferences.putString(context, "baseurl", "http://localhost:8080");
        NHSharedPreferences.putBoolean(context, "onboarded", true);
        NHSharedPreferences.putStringSet(context, "topics", new HashSet<>(Collections.singleton("news")));
        assertEquals("http://localhost:8080", NHSharedPreferences.getString(context, "baseurl"));
        assertTrue(NHSharedPreferences.getBoolean(context, "onboarded"));
        assertEquals(Collections.singleton("news"), NHSharedPreferences.getStringSet(context, "topics"));
    }

    @Test
    public void missingKeysAndTheGuardGiveTheirOwnDefaults() {
        // A string that was never stored reads as null.
        assertNull(NHSharedPreferences.getString(context, "userhash"));
        // An empty key reads as an empty string, not as null like a missing key.
        assertEquals("", NHSharedPreferences.getString(context, ""));
        assertFalse(NHSharedPreferences.getBoolean(context, "unset"));
        // The same missing key reads false from getBoolean but true from getBooleanDefaultTrue.
        assertTrue(NHSharedPreferences.getBooleanDefaultTrue(context, "unset"));
        // Without a Context the default-true getter returns false instead of its default.
        assertFalse(NHSharedPreferences.getBooleanDefaultTrue(null, "unset"));
        NHSharedPreferences.putBoolean(context, "push", false);
        // A stored false wins over the true default.
        assertFalse(NHSharedPreferences.getBooleanDefaultTrue(context, "push"));
        // A missing set reads as an empty set, so callers can iterate without a null check.
        assertTrue(NHSharedPreferences.getStringSet(context, "unset").isEmpty());
    }
}
