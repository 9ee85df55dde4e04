package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * The state of the user's loyalty card.
 */
public enum SmartLoyaltyStatus {

    USER_REGISTERED("user_registered"),
    USER_NOTREGISTERED("user_notregistered"),
    USER_NOCUSTOMERNUMBER("user_nocustomernumber"),
    UNKNOWN("unknown");

    private final String value;

    SmartLoyaltyStatus(String value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; UNKNOWN for null or an unknown value.
     */
    public static SmartLoyaltyStatus create(String input) {
        for (SmartLoyaltyStatus item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // A missing or unrecognised status gives UNKNOWN rather than USER_NOTREGISTERED, so
        // callers must treat UNKNOWN as its own case.
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }
}
