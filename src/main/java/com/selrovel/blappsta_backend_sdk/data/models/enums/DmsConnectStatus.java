package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * State of the data synchronisation with the dealer management system.
 */
public enum DmsConnectStatus {

    NONE(0),
    RUNNING(1),
    SUCCESS(2);

    private final Integer value;

    DmsConnectStatus(Integer value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; NONE for null or an unknown value.
     */
    public static DmsConnectStatus create(Integer input) {
        for (DmsConnectStatus item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // An unknown or missing status reads as NONE, so create(3) gives NONE, not RUNNING or
        // SUCCESS.
        return NONE;
    }

    public Integer getValue() {
        return value;
    }
}
