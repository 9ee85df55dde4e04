package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database (firebase-database, not served here), with the members
 * the app calls under the names it calls them: a() gives the single database instance, and a is the
 * database's configuration, which the app locks together with the instance.
 */
public class FirebaseDatabase {

    public static FirebaseDatabase instance;

    /** the database's configuration (used as its lock) */
    public final Object a = new Object();

    /** the single instance */
    public static synchronized FirebaseDatabase a() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }
}
