/*
 * Maps the item-type strings that arrive from the backend onto a fixed set of constants, each
 * holding its wire string in value. create scans the constants in declaration order and falls back
 * to UNKNOWN when no string matches, so callers always get a non-null constant.
 */
package com.selrovel.blappsta_backend_sdk.data.models.enums;

public enum ItemType {

    KEYFINDER("keyfinder"),
    POST("post"),
    PAGE("page"),
    ARTICLES("articles"),
    CATEGORY("cat"),
    ARTICLE("article"),
    NEWSFEED("newsfeed"),
    WEBVIEW("webview"),
    SIMPLEWEBVIEW("simplewebview"),
    QUERYFORM("queryform"),
    TESTDRIVE("testdrive"),
    ONLINEAPPOINMENT("ota"),
    ONLINEAPPOINMENTBLITZTERMIN("appoinment_blitztermin"),
    SEARCHVIEW("search"),
    SEARCHDETAILVIEW("searchdetailview"),
    PROFILE("profile"),
    MYPROFILE("myprofile"),
    MYVEHICLE("myvehicle"),
    MYVEHICLES("myvehicles"),
    ADDVEHICLE("addvehicle"),
    VEHICLE("vehicle"),
    NOTIFICATIONS("notifications"),
    PUSHCENTER("pushCenter"),
    INQUERYFORM("inqueryform"),
    SMARTLOYALTYCARD("loyalitycard"),
    SMARTLOYALTYCARD_REGISTER("loyalitycard_register"),
    SMARTLOYALTYCARD_REQUIREDFIELDS("loyalitycard_requiredfields"),
    SMARTLOAYLTY_COUPONS("smartcoupons"),
    SEARCHFILTER("searchfilter"),
    MAILVERIFICATIONSTATUS("mailverificationstatus"),
    CONNECTYOURAPP("connectyourapp"),
    CARGARANTIE("cargarantie"),
    CARGARANTIE_LISTING("garantielisting"),
    CARGARANTIE_INFORMATION("cargarantie_information"),
    APPOINTMENT_REQUIREDFIELDS("appoinment_requiredfields"),
    APPOINTMENT_OPERATIONS("appoinment_operations"),
    APPOINTMENT_EXTRAOPTIONS("appoinment_extraoptions"),
    APPOINTMENT_APPOINTMENTS("appoinment_appointments"),
    APPOINTMENT_REGISTERED("appoinment_registered"),
    CHAT("chat"),
    INSPECTION("inspection"),
    TESTDRIVE_APPOINTMENT("testdriveAppoinment"),
    TESTDRIVE_APPOINTMENT_REQUIREDFIELDS("testdriveAppoinment_requiredfields"),
    TESTDRIVE_APPOINTMENTS_LIST("testdriveAppoinmentList"),
    STORED_TIRES("wheelstorage"),
    STORED_TIRE_DETAIL("wheelstorageDetail"),
    DOCUMENTSANDINVOICES("documentsAndInvoices"),
    DOCUMENTS("documents"),
    INVOICES("invoices"),
    INVOICE_DETAIL("invoiceDetail"),
    APPUPDATE("appupdate"),
    AUGMENTEDREALITY("ar"),
    ALERT("alert"),
    CONNECTDIALOG("connectdialog"),
    VIDEOCHAT("videoChat"),
    VIDEOCHAT_APPOINTMENTS_LIST("videoChatAppointmentsList"),
    VIDEOCHAT_APPOINTMENT("videoChatAppointment"),
    FOURPLUS("fourPlus"),
    LOGOUT("logout"),
    SETTINGS("settings"),
    DAMAGEREPORT("damagereport"),
    DAMAGEREPORTDATA("damagereportdata"),
    /**
     * Fallback for values that match no other type
     */
    UNKNOWN("Unknown");

    /**
     * The exact wire string, which create matches case-sensitively, so "pushCenter" and
     * "pushcenter" are different inputs.
     */
    private final String value;


    ItemType(String string) {
        value = string;
    }

    /**
     * Does a linear scan over values() with String.equals, so matching is exact and
     * case-sensitive: create("cat") returns CATEGORY, while create("Cat") or create(null) finds no
     * match and returns UNKNOWN.
     */
    public static ItemType create(String input) {
        for (ItemType itemType : ItemType.values()) {
            if (itemType.getValue().equals(input)) {
                return itemType;
            }
        }
        // Reached for null, empty or unrecognised input; the string "Unknown" also ends up as
        // UNKNOWN, but through the loop, since it is checked like every other constant.
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }

}
