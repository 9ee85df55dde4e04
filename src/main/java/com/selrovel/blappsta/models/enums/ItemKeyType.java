package com.selrovel.blappsta.models.enums;

/**
 * Form item keys the app treats specially.
 */
public enum ItemKeyType
{
    HUDATE("hudate"),
    NEXTINSPECTION("nextinspect"),
    LICENSEPLATE("licenseplate"),
    CHASSISNUMBER("chassisnumber"),
    UNKNOWN("");

    public final String key;

    ItemKeyType(String key) {
        this.key = key;
    }

    /**
     * Unknown keys, and null, give UNKNOWN.
     */
    public static ItemKeyType fromKey(String key) {
        for (ItemKeyType type : values()) {
            // type.key on the left keeps a null argument from throwing; UNKNOWN is skipped so it
            // is reached only as the fallback.
            if (type != UNKNOWN && type.key.equals(key)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
