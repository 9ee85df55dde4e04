package com.google.firebase.perf.network;

import java.io.IOException;

/**
 * Stand-in for Firebase Performance's URL connection instrumentation (firebase-perf is not served):
 * without the performance monitor there is nothing to time, so the connection is handed back as it is.
 */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
