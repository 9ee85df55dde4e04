/*
 * Consent states; only Granted and NotRequired let submitEvent record events.
 */
package com.zalvotor.tracking;

public enum UserConsent {
    Unknown,
    Denied,
    Granted,
    NotRequired;

    private UserConsent() {
    }
}
