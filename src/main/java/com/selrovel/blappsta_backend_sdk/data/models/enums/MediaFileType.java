package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * The kind of a chat file.
 */
public enum MediaFileType {

    JPG("jpg"),
    JPEG("jpeg"),
    PNG("png"),
    GIF("gif"),
    BMP("bmp"),
    WEBP("webp"),
    HEIC("heic"),
    MP4("mp4"),
    MOV("mov"),
    M4V("m4v"),
    /**
     * The constant is named THREE_GP because a Java identifier cannot start with a digit. Its wire
     * value is still "3gp".
     */
    THREE_GP("3gp"),
    WEBM("webm"),
    AVI("avi"),
    PDF("pdf"),
    UNKNOWN("unknown");

    private final String value;

    MediaFileType(String value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; UNKNOWN for null or an unknown value.
     */
    public static MediaFileType create(String input) {
        for (MediaFileType item : values()) {
            // The match is case-sensitive: "JPG" or "Jpeg" give UNKNOWN. The values jpg and jpeg
            // stay separate constants.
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
