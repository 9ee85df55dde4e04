package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * The kind of a loyalty registration row.
 */
public enum SmartLoyaltyItemType {

    TEXT("text"),
    IMAGE("image"),
    TEXT_WITHCONFIRMATION_SWITCH("text_withconfirmation_switch"),
    BUTTON("button"),
    UNKNOWN("unknown");

    private final String value;

    SmartLoyaltyItemType(String value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; UNKNOWN for null or an unknown value.
     */
    public static SmartLoyaltyItemType create(String input) {
        for (SmartLoyaltyItemType item : values()) {
            // Only an exact match counts: "Button" or "text_withConfirmation_switch" give UNKNOWN,
            // as does null. Callers never receive a null constant.
            if (item.value.equals(input)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }
}
