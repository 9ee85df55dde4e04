package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * How far the user's app is joined with the dealer management system.
 */
public enum AppJoinDmsStatus {

    UNKNOWN(0),
    NOTVERIFIED(1),
    VERIFIED(2),
    VERIFIED_NO_DMS(3),
    VERIFIED_WITH_DMS(4);

    private final Integer value;

    AppJoinDmsStatus(Integer value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; UNKNOWN for null or an unknown value.
     */
    public static AppJoinDmsStatus create(Integer input) {
        for (AppJoinDmsStatus item : values()) {
            // This uses equals, not ==, because value is a boxed Integer. A null input never
            // matches, since value is never null.
            if (item.value.equals(input)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public Integer getValue() {
        return value;
    }
}
