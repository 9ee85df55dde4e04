package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * The look of the start view.
 */
public enum Theme {

    DEFAULT(0),
    EVEREST(1);

    private final Integer value;

    Theme(Integer value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; DEFAULT for null or an unknown value.
     */
    public static Theme create(Integer input) {
        for (Theme item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // Only 1 selects EVEREST. The values null, 0 or any other number give DEFAULT.
        return DEFAULT;
    }

    public Integer getValue() {
        return value;
    }
}
