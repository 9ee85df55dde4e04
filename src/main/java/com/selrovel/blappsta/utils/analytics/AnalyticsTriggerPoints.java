/*
 * Fixed set of analytics events. Each constant carries in triggerPoint the event name string. The
 * constants are kept in alphabetical order, and each string is the constant's own name in lower
 * case. Renaming a constant leaves triggerPoint, and so the event name, unchanged unless the
 * string is changed too.
 */
package com.selrovel.blappsta.utils.analytics;

/**
 * The events the app logs; triggerPoint is the event name sent to the analytics backends.
 */
public enum AnalyticsTriggerPoints {
    /**
     * Inserting a constant in the middle shifts ordinal() for every constant after it, while each
     * triggerPoint stays the same.
     */
    APPOINTMENT_COMPLETE("appointment_complete"),
    APPOINTMENT_START("appointment_start"),
    APP_INITIAL_LAUNCH("app_initial_launch"),
    CHAT_ENGAGED_BY_USER("chat_engaged_by_user"),
    CHAT_INITIATED_BY_DEALER("chat_initiated_by_dealer"),
    CHAT_INITIATED_BY_USER("chat_initiated_by_user"),
    CHAT_OPEN_BY_FAB("chat_open_by_fab"),
    CHAT_USER_GET_MESSAGE("chat_user_get_message"),
    CHAT_USER_READ_UNREAD_MESSAGE("chat_user_read_unread_message"),
    CHAT_USER_SENT_MESSAGE("chat_user_sent_message"),
    /**
     * From here to COUPLE_VERIFY every event name starts with couple_.
     */
    COUPLE_CUSTOMER("couple_customer"),
    COUPLE_CUSTOMER_ID_FOUND("couple_customer_id_found"),
    COUPLE_CUSTOMER_ID_NOTFOUND("couple_customer_id_notfound"),
    COUPLE_CUSTOMER_ID_NOTFOUND_SUPPORT("couple_customer_id_notfound_support"),
    COUPLE_CUSTOMER_LOGIN_ID_FAILED("couple_customer_login_id_failed"),
    COUPLE_CUSTOMER_LOGIN_ID_SUCCESS("couple_customer_login_id_success"),
    COUPLE_CUSTOMER_LOGIN_MAIL_FAILED("couple_customer_login_mail_failed"),
    COUPLE_CUSTOMER_LOGIN_MAIL_SUCCESS("couple_customer_login_mail_success"),
    COUPLE_CUSTOMER_MAIL_FOUND("couple_customer_mail_found"),
    COUPLE_CUSTOMER_MAIL_NOTFOUND("couple_customer_mail_notfound"),
    COUPLE_CUSTOMER_MAIL_NOTFOUND_REGISTER("couple_customer_mail_notfound_register"),
    COUPLE_CUSTOMER_REQUEST_NEWCODE("couple_customer_request_newcode"),
    COUPLE_CUSTOMER_SCAN_CANCEL("couple_customer_scan_cancel"),
    COUPLE_CUSTOMER_SCAN_INVALID("couple_customer_scan_invalid"),
    COUPLE_CUSTOMER_SCAN_LOGIN("couple_customer_scan_login"),
    COUPLE_CUSTOMER_SCAN_START("couple_customer_scan_start"),
    COUPLE_NOCUSTOMER("couple_nocustomer"),
    COUPLE_NOCUSTOMER_VERIFY("couple_nocustomer_verify"),
    COUPLE_RESTART("couple_restart"),
    COUPLE_SETUPLATER("couple_setuplater"),
    COUPLE_VERIFY("couple_verify"),
    /**
     * The datasynchro_ names run from here to DATASYNCHRO_TIMER_STARTS.
     */
    DATASYNCHRO_FAILED("datasynchro_failed"),
    DATASYNCHRO_FAILED_SUPPORT("datasynchro_failed_support"),
    DATASYNCHRO_MODUL_BLOCKED("datasynchro_modul_blocked"),
    DATASYNCHRO_SUCCESS("datasynchro_success"),
    DATASYNCHRO_TIMER_STARTS("datasynchro_timer_starts"),
    FIREBASE_SELECTEDCONTENT("firebase_selectedcontent"),
    KEYFINDER_DISCONNECT("keyfinder_disconnect"),
    KEYFINDER_OPEN("keyfinder_open"),
    KEYFINDER_REGISTERED("keyfinder_registered"),
    NOTIFICATION_CENTER_USED("notification_center_used"),
    ONBOARDING_DATA_MODIFIED("onboarding_data_modified"),
    ONBOARDING_STARTBUTTON_CLICKED("onboarding_startbutton_clicked"),
    POST_OPENED("post_opened"),
    SLIDE_LINK_OPENED("slide_link_opened"),
    TESTDRIVE_START("testdrive_start"),
    USER_EDITS_DATA("user_edits_data"),
    USER_INPUTS_DATA("user_inputs_data"),
    USER_OPENS_PUSH("user_opens_push"),
    USER_VERIFIED_BY_BRANCH("user_verified_by_branch"),
    WARRANTY_EXTENDED("warranty_extended");

    /**
     * Final and set once per constant, so an event name cannot change at run time.
     */
    public final String triggerPoint;

    /**
     * Enum constructors are implicitly private, so the strings listed above are the only values
     * triggerPoint can hold.
     */
    AnalyticsTriggerPoints(String triggerPoint) {
        this.triggerPoint = triggerPoint;
    }
}
