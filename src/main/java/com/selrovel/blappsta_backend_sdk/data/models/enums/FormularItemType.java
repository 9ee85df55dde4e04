/*
 * Maps the string type code of a form field to a constant and back. create scans values() in
 * declaration order and returns the first constant whose wire string equals the input, while
 * getValue gives that wire string.
 */
package com.selrovel.blappsta_backend_sdk.data.models.enums;

/**
 * The kind of a form field (the "itemType" or "type" of a section item).
 */
public enum FormularItemType {

    TEXT("text"),
    PHONE("phone"),
    NUMBER("number"),
    MAIL("mail"),
    DATE("date"),
    DATEPICKER("datepicker"),
    TIMEPICKER("timepicker"),
    SELECT("select"),
    SELECTMODEL("selectmodel"),
    SELECTMODELDEPENDENT("selectmodeldependent"),
    SELECTDEPENDENT("selectdependent"),
    LIST("list"),
    MULTILIST("multilist"),
    TEXTVIEW("textview"),
    TEXTVIEWNOTE("textviewnote"),
    TEXTWITHOUTBACKGROUND("textwithoutbackground"),
    SINGLELABEL("singlelabel"),
    LABEL("label"),
    LABELLONG("labellong"),
    LABELNOSPACE("labelnospace"),
    LABEL_URL("label_url"),
    IMAGE("image"),
    IMAGETEXT("imagetext"),
    CAMERA("camera"),
    SWITCH("switch"),
    CALENDAR("calendar"),
    GUARANTEE("guarantee"),
    GUARANTEEINFORMATION("guaranteeinformation"),
    GENERALINSPECTION("generalinspection"),
    HUINSPECTION("huinspection"),
    /**
     * UNKNOWN is the fallback of create, and it also matches the literal wire string "unknown".
     */
    UNKNOWN("unknown");

    private final String value;

    FormularItemType(String value) {
        this.value = value;
    }

    /**
     * The constant whose wire value equals input; UNKNOWN for null or an unknown value.
     */
    public static FormularItemType create(String input) {
        // The test is item.value.equals(input), so a null input never matches and never throws.
        // Matching is case-sensitive, so "Text" falls through to UNKNOWN.
        for (FormularItemType item : values()) {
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
