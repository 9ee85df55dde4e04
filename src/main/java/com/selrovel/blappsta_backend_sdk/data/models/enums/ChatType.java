package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * Which chat the app uses.
 */
public enum ChatType {

    FIREBASE("firebase"),
    TYPO3("typo3");

    private final String value;

    ChatType(String value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; FIREBASE for null or an unknown value.
     */
    public static ChatType create(String input) {
        for (ChatType item : values()) {
            // The match is case-sensitive: "TYPO3" matches nothing and falls through to FIREBASE,
            // as does null. Only "typo3" selects TYPO3.
            if (item.value.equals(input)) {
                return item;
            }
        }
        return FIREBASE;
    }

    public String getValue() {
        return value;
    }
}
