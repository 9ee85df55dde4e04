package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * Status codes of the backend envelope (RootBaseModel.code).
 */
public enum JsonCode {

    SUCCESS(0),
    PROFILE_NOT_FOUND(2),
    UNKNOWN(-1);

    private final Integer value;

    JsonCode(Integer value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; UNKNOWN for null or an unknown value.
     */
    public static JsonCode create(Integer input) {
        for (JsonCode item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // Codes are not consecutive: 1, 3 or null all give UNKNOWN, as does -1 through its own
        // constant.
        return UNKNOWN;
    }

    public Integer getValue() {
        return value;
    }
}
