/*
 * Prints an exception's stack trace, then records it as a non-fatal Crashlytics report.
 */
package com.selrovel.androidutils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {

    public static void logException(Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
    }

}
