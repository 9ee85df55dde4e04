package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * Why no video chat session was opened.
 */
public enum VideoChatReasonStatus {

    NONE("none"),
    NO_USER_AVAILABLE("no_user_available"),
    NOT_OPEN("not_open");

    private final String value;

    VideoChatReasonStatus(String value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; NONE for null or an unknown value.
     */
    public static VideoChatReasonStatus create(String input) {
        for (VideoChatReasonStatus item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // A null or unrecognised reason gives NONE, the same as "none" itself, so NONE cannot tell
        // them apart.
        return NONE;
    }

    public String getValue() {
        return value;
    }
}
