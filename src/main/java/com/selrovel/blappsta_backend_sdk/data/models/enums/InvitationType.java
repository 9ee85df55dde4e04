package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * How the user was invited to connect the app.
 */
public enum InvitationType {

    NONE("none"),
    EMAIL("email"),
    COSTUMERNR("costumernr");

    private final String value;

    InvitationType(String value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; NONE for null or an unknown value.
     */
    public static InvitationType create(String input) {
        for (InvitationType item : values()) {
            // The match is case-sensitive: only "email" and "costumernr" as spelled here select a
            // type. "Email" or "CostumerNr" give NONE.
            if (item.value.equals(input)) {
                return item;
            }
        }
        return NONE;
    }

    public String getValue() {
        return value;
    }
}
