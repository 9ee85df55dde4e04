package com.selrovel.blappsta.utils.analytics;

/**
 * The user properties the app sets; propertyName is the name sent to Firebase.
 */
public enum AnalyticsUserPropertyName {
    URL("url"),
    LOCATION("location");

    /**
     * This value is sent, never the constant's name.
     */
    public final String propertyName;

    AnalyticsUserPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
