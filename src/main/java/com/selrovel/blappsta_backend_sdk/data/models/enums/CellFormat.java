package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * The aspect ratio of an entry image when the entry gives no image size.
 */
public enum CellFormat {

    DEFAULT(0),
    FORMAT_4to3(1),
    FORMAT_16to9(2);

    private final Integer value;

    CellFormat(Integer value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; DEFAULT for null or an unknown value.
     */
    public static CellFormat create(Integer input) {
        for (CellFormat item : values()) {
            if (item.value.equals(input)) {
                return item;
            }
        }
        // DEFAULT also matches 0 directly, so create(0), create(null) and create(7) all give
        // DEFAULT.
        return DEFAULT;
    }

    public Integer getValue() {
        return value;
    }
}
