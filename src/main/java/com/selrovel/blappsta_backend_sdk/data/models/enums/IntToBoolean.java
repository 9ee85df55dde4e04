package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * A 0/1 flag of the backend.
 */
public enum IntToBoolean {

    NO(0),
    YES(1);

    private final Integer value;

    IntToBoolean(Integer value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; NO for null or an unknown value.
     */
    public static IntToBoolean create(Integer input) {
        for (IntToBoolean item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // Only exactly 1 gives YES. The values null, 0, 2 and -1 all give NO.
        return NO;
    }

    public Integer getValue() {
        return value;
    }
}
