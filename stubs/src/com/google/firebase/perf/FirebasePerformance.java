package com.google.firebase.perf;

/**
 * Stand-in for Firebase Performance Monitoring (firebase-perf, not served here), with the members
 * the app calls under the names it calls them: a() gives the single instance and b(enabled) switches
 * the collection of performance data on or off. Nothing is sent anywhere.
 */
public class FirebasePerformance {

    public static FirebasePerformance instance;

    /** whether performance data may be collected */
    public boolean collectionEnabled;

    /** the single instance */
    public static synchronized FirebasePerformance a() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    /** switches the collection of performance data on or off */
    public void b(boolean enabled) {
        collectionEnabled = enabled;
    }
}
