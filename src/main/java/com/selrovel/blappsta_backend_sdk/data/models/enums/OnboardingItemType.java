package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * The kind of an onboarding page.
 */
public enum OnboardingItemType {

    WELCOME("welcome"),
    PROFILE("profile"),
    LOCATION("location"),
    PUSH("push"),
    COMPLETED("completed"),
    CONTENTAPP("contentapp"),
    UNKNOWN("unknown");

    private final String value;

    OnboardingItemType(String value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; UNKNOWN for null or an unknown value.
     */
    public static OnboardingItemType create(String input) {
        for (OnboardingItemType item : values()) {
            // The match is exact and case-sensitive. "Welcome", "push " or null all give UNKNOWN,
            // as does "unknown" itself, so callers handle only UNKNOWN for anything unexpected.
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
