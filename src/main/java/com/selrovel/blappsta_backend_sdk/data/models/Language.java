/*
 * Maps one JSON object of display strings onto String fields through Gson: each @SerializedName
 * value names the JSON key that fills the field below it, and a plain getter hands that field back
 * unchanged. Nothing in the class writes a field, so values arrive only when Gson deserializes a
 * payload into a new instance; a key that is absent or null in the JSON leaves its field null, and
 * the getter returns that null. The class keeps no other state, does no lookup, fallback or
 * formatting, and needs no call order beyond parsing before reading. @Expose lets the fields
 * through a Gson instance built with excludeFieldsWithoutExposeAnnotation(), and @Keep tells the
 * Android shrinker to retain the members Gson reaches by reflection.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The texts of the app in the language of the backend.
 */
@Keep
public class Language extends DataBaseModel {

    @SerializedName("alertDisablePushText")
    @Expose
    private String alertDisablePushText;

    @SerializedName("alertEnablePushNo")
    @Expose
    private String alertEnablePushNo;

    /**
     * The Text, Title, Yes and No entries of this enable-push group are separate fields with no
     * link in code. A payload may supply the title but not the yes label, and the class will then
     * hold one set value and one null without any check between them.
     */
    @SerializedName("alertEnablePushText")
    @Expose
    private String alertEnablePushText;

    @SerializedName("alertEnablePushTitle")
    @Expose
    private String alertEnablePushTitle;

    @SerializedName("alertEnablePushYes")
    @Expose
    private String alertEnablePushYes;

    @SerializedName("alertMessageForUserProfileInvalid")
    @Expose
    private String alertMessageForUserProfileInvalid;

    /**
     * Suffixes such as _button and _title are part of the key text, not a nesting level: Gson
     * treats the underscore like any other character, so the JSON holds
     * alertMessageForUserProfileInvalid and its _button and _title variants as flat sibling
     * entries of one object.
     */
    @SerializedName("alertMessageForUserProfileInvalid_button")
    @Expose
    private String alertMessageForUserProfileInvalid_button;

    @SerializedName("alertMessageForUserProfileInvalid_title")
    @Expose
    private String alertMessageForUserProfileInvalid_title;

    /**
     * Gson's String adapter also accepts JSON numbers and booleans here:
     * {"alertMessageResetApp_ok": 1} yields "1" and true yields "true". A JSON object or array in
     * this place is not turned into null; it makes the whole parse fail with a
     * JsonSyntaxException, so one malformed entry loses every field of the instance.
     */
    @SerializedName("alertMessageResetApp_cancel")
    @Expose
    private String alertMessageResetApp_cancel;

    @SerializedName("alertMessageResetApp_ok")
    @Expose
    private String alertMessageResetApp_ok;

    @SerializedName("alertMessageResetApp_text")
    @Expose
    private String alertMessageResetApp_text;

    @SerializedName("alertMessageResetApp_title")
    @Expose
    private String alertMessageResetApp_title;

    /**
     * A JSON key that has no matching field here is skipped by Gson's reflective adapter without
     * error, so extra keys in the payload do not stop the fields that are present from being
     * filled.
     */
    @SerializedName("alertNoAppointmentAvailable")
    @Expose
    private String alertNoAppointmentAvailable;

    @SerializedName("alertUserNameAndEmailMissing")
    @Expose
    private String alertUserNameAndEmailMissing;

    @SerializedName("alertUserNameAndEmailMissing_cancel")
    @Expose
    private String alertUserNameAndEmailMissing_cancel;

    @SerializedName("alertUserNameAndEmailMissing_ok")
    @Expose
    private String alertUserNameAndEmailMissing_ok;

    /**
     * Names in this class mix styles, alert_EnableInternalPush_No beside alertEnablePushNo, since
     * the Java names repeat their JSON keys verbatim. The two keys are distinct strings, and Gson
     * fills them independently of each other.
     */
    @SerializedName("alert_EnableInternalPush_No")
    @Expose
    private String alert_EnableInternalPush_No;

    @SerializedName("alert_EnableInternalPush_Text")
    @Expose
    private String alert_EnableInternalPush_Text;

    @SerializedName("alert_EnableInternalPush_Yes")
    @Expose
    private String alert_EnableInternalPush_Yes;

    @SerializedName("alert_EnableInternalPush_radiobutton")
    @Expose
    private String alert_EnableInternalPush_radiobutton;

    @SerializedName("alert_NoLocationForTheWidget")
    @Expose
    private String alert_NoLocationForTheWidget;

    /**
     * The key is compared character by character, so its spelling here must stay identical to the
     * payload's. The field is private with no setter, so a change to the text itself has to come
     * through the JSON, not through this class.
     */
    @SerializedName("alert_UserNameAndEmailOrTelefonMissing")
    @Expose
    private String alert_UserNameAndEmailOrTelefonMissing;

    @SerializedName("alert_button_text_for_app_update")
    @Expose
    private String alert_button_text_for_app_update;

    @SerializedName("alert_callPhone_cancel")
    @Expose
    private String alert_callPhone_cancel;

    @SerializedName("alert_callPhone_ok")
    @Expose
    private String alert_callPhone_ok;

    @SerializedName("alert_callPhone_title")
    @Expose
    private String alert_callPhone_title;

    /**
     * alert_connect_app is the bare key and alert_connect_app_cancel and alert_connect_app_ok
     * extend it. Gson does not relate keys that share a prefix, so the bare key holds only its own
     * value, not a group of the three.
     */
    @SerializedName("alert_connect_app")
    @Expose
    private String alert_connect_app;

    @SerializedName("alert_connect_app_cancel")
    @Expose
    private String alert_connect_app_cancel;

    @SerializedName("alert_connect_app_ok")
    @Expose
    private String alert_connect_app_ok;

    @SerializedName("alert_text_for_app_update")
    @Expose
    private String alert_text_for_app_update;

    /**
     * Keys starting with android are ordinary entries of the same JSON object. Nothing in the
     * class filters them by platform; they are parsed, stored and returned exactly like the keys
     * around them.
     */
    @SerializedName("androidAlertPDFDownloadDownloading")
    @Expose
    private String androidAlertPDFDownloadDownloading;

    @SerializedName("androidAlertPDFDownloadDownloadingError")
    @Expose
    private String androidAlertPDFDownloadDownloadingError;

    @SerializedName("androidAlertPDFDownloadInstallPDFViewer")
    @Expose
    private String androidAlertPDFDownloadInstallPDFViewer;

    /**
     * The class stores the five android_ar_ texts only. No method here decides which of them
     * applies in a given situation; that choice rests with the code calling these getters.
     */
    @SerializedName("android_ar_failedSession")
    @Expose
    private String android_ar_failedSession;

    @SerializedName("android_ar_install")
    @Expose
    private String android_ar_install;

    @SerializedName("android_ar_noSupport")
    @Expose
    private String android_ar_noSupport;

    @SerializedName("android_ar_update")
    @Expose
    private String android_ar_update;

    @SerializedName("android_ar_updateApp")
    @Expose
    private String android_ar_updateApp;

    /**
     * Holds text only: the class requests no permission and checks none, so whether this field is
     * set says nothing about whether the camera permission has been granted on the device.
     */
    @SerializedName("android_needsCameraPermission")
    @Expose
    private String android_needsCameraPermission;

    @SerializedName("android_needsLeastVersion")
    @Expose
    private String android_needsLeastVersion;

    @SerializedName("android_needsStoragePermission")
    @Expose
    private String android_needsStoragePermission;

    /**
     * appointmentAlertNoMail and appointment_Alert_NoMail_Cancel and _OK use two key styles.
     * Because Gson matches each key literally, all three must appear in the payload in exactly
     * these forms to be filled.
     */
    @SerializedName("appointmentAlertNoMail")
    @Expose
    private String appointmentAlertNoMail;

    /**
     * Four keys share the stem appointmentAlertNoVerifiedmail (bare, Cancel, OK, Refresh). OK is
     * written in capitals here where other dialogs use _ok, and that case is part of the key Gson
     * compares, so a lower-case ok in the JSON would not fill it.
     */
    @SerializedName("appointmentAlertNoVerifiedmail")
    @Expose
    private String appointmentAlertNoVerifiedmail;

    @SerializedName("appointmentAlertNoVerifiedmailCancel")
    @Expose
    private String appointmentAlertNoVerifiedmailCancel;

    @SerializedName("appointmentAlertNoVerifiedmailOK")
    @Expose
    private String appointmentAlertNoVerifiedmailOK;

    @SerializedName("appointmentAlertNoVerifiedmailRefresh")
    @Expose
    private String appointmentAlertNoVerifiedmailRefresh;

    @SerializedName("appointmentAlertVehicleNotSupported")
    @Expose
    private String appointmentAlertVehicleNotSupported;

    @SerializedName("appointmentNoService")
    @Expose
    private String appointmentNoService;

    @SerializedName("appointmentOperationTitle")
    @Expose
    private String appointmentOperationTitle;

    @SerializedName("appointment_Alert_NoMail_Cancel")
    @Expose
    private String appointment_Alert_NoMail_Cancel;

    @SerializedName("appointment_Alert_NoMail_OK")
    @Expose
    private String appointment_Alert_NoMail_OK;

    /**
     * ar_description, ar_nextButton and ar_title begin with a lower-case ar_ prefix unlike the
     * android_ar_ keys above. The prefixes carry no meaning for Gson; only the full key text
     * decides which field is filled.
     */
    @SerializedName("ar_description")
    @Expose
    private String ar_description;

    @SerializedName("ar_nextButton")
    @Expose
    private String ar_nextButton;

    @SerializedName("ar_title")
    @Expose
    private String ar_title;

    @SerializedName("articlesTitle")
    @Expose
    private String articlesTitle;

    /**
     * A single-word key, matched exactly, so a payload with Cancel in capitals would not fill it.
     * It is unrelated to the many _cancel keys of individual dialogs, each of which is its own
     * field.
     */
    @SerializedName("cancel")
    @Expose
    private String cancel;

    /**
     * carGarantee, carGaranteeTypeManufacturer and carGurantieViewButtonTitle spell their stems
     * differently. Each spelling is part of the JSON contract and has to be kept as written when
     * the class is edited, or the field stops being filled.
     */
    @SerializedName("carGarantee")
    @Expose
    private String carGarantee;

    @SerializedName("carGaranteeTypeManufacturer")
    @Expose
    private String carGaranteeTypeManufacturer;

    @SerializedName("carGurantieViewButtonTitle")
    @Expose
    private String carGurantieViewButtonTitle;

    /**
     * If an instance is serialized back with Gson, a null field such as this one is left out of
     * the output unless the Gson instance was built with serializeNulls(). A round trip of a
     * partial payload therefore reproduces only the keys that were present.
     */
    @SerializedName("carProfileAlertDeleteVehicle")
    @Expose
    private String carProfileAlertDeleteVehicle;

    @SerializedName("carProfileAlertDeleteVehicleButton")
    @Expose
    private String carProfileAlertDeleteVehicleButton;

    @SerializedName("carProfileAlertDeleteVehicleCancel")
    @Expose
    private String carProfileAlertDeleteVehicleCancel;

    @SerializedName("carProfileAlertDeleteVehicleSubtitle")
    @Expose
    private String carProfileAlertDeleteVehicleSubtitle;

    @SerializedName("carProfileAlertDeleteVehicleSuccess")
    @Expose
    private String carProfileAlertDeleteVehicleSuccess;

    @SerializedName("carProfileAlertDeleteVehicleYes")
    @Expose
    private String carProfileAlertDeleteVehicleYes;

    @SerializedName("carProfileAlertSaveChangesDiscard")
    @Expose
    private String carProfileAlertSaveChangesDiscard;

    @SerializedName("carProfileAlertSaveChangesTitle")
    @Expose
    private String carProfileAlertSaveChangesTitle;

    @SerializedName("carProfileAlertSaveChangesYes")
    @Expose
    private String carProfileAlertSaveChangesYes;

    @SerializedName("chatGroupsIdNotFound")
    @Expose
    private String chatGroupsIdNotFound;

    @SerializedName("chatGroupsLocationNotFound")
    @Expose
    private String chatGroupsLocationNotFound;

    /**
     * Fields are private and not final. Gson writes them through reflection after creating the
     * object, and no method in the class changes them afterwards, so a parsed instance keeps the
     * values it was given for as long as it lives.
     */
    @SerializedName("chat_canNotBeOpened")
    @Expose
    private String chat_canNotBeOpened;

    @SerializedName("chat_chooseContact")
    @Expose
    private String chat_chooseContact;

    @SerializedName("chat_chooseLocation")
    @Expose
    private String chat_chooseLocation;

    @SerializedName("chat_contactListView_title")
    @Expose
    private String chat_contactListView_title;

    @SerializedName("chat_contactPerson")
    @Expose
    private String chat_contactPerson;

    @SerializedName("chat_conversationsView_title")
    @Expose
    private String chat_conversationsView_title;

    @SerializedName("chat_location")
    @Expose
    private String chat_location;

    /**
     * chat_noconversations and chat_startconversation stay in lower case after the prefix, while
     * chat_startNewConversation uses inner capitals. Gson compares case exactly, so these keys
     * cannot stand in for one another.
     */
    @SerializedName("chat_noconversations")
    @Expose
    private String chat_noconversations;

    @SerializedName("chat_startNewConversation")
    @Expose
    private String chat_startNewConversation;

    @SerializedName("chat_startconversation")
    @Expose
    private String chat_startconversation;

    @SerializedName("chat_yourConversations")
    @Expose
    private String chat_yourConversations;

    /**
     * A worked case of the String adapter: if the JSON carried {"clock": 12}, getClock() would
     * return "12", and 12.5 would give "12.5". A JSON empty string comes back as the empty string,
     * since nothing here trims or substitutes a default.
     */
    @SerializedName("clock")
    @Expose
    private String clock;

    /**
     * confirmAppointmentMessage is the bare key with _cancel and _ok beside it. The getter returns
     * the raw text with no formatting step, so whatever the text contains reaches the caller
     * exactly as the payload sent it.
     */
    @SerializedName("confirmAppointmentMessage")
    @Expose
    private String confirmAppointmentMessage;

    @SerializedName("confirmAppointmentMessage_cancel")
    @Expose
    private String confirmAppointmentMessage_cancel;

    @SerializedName("confirmAppointmentMessage_ok")
    @Expose
    private String confirmAppointmentMessage_ok;

    @SerializedName("confirmDeleteImageMessage")
    @Expose
    private String confirmDeleteImageMessage;

    @SerializedName("connectYourAppButtonTitle")
    @Expose
    private String connectYourAppButtonTitle;

    @SerializedName("connectYourAppInputHint")
    @Expose
    private String connectYourAppInputHint;

    @SerializedName("connectYourAppSendEmailFailure")
    @Expose
    private String connectYourAppSendEmailFailure;

    @SerializedName("connectYourAppSendEmailSuccess")
    @Expose
    private String connectYourAppSendEmailSuccess;

    @SerializedName("connectYourAppTitle")
    @Expose
    private String connectYourAppTitle;

    @SerializedName("connectYourAppTitle_transferYourData")
    @Expose
    private String connectYourAppTitle_transferYourData;

    @SerializedName("connectYourAppValidEmail")
    @Expose
    private String connectYourAppValidEmail;

    /**
     * Twelve keys beginning with data_synchronization_ sit together here.
     * toolbar_data_synchronization, further down, contains the phrase but not as a prefix, so a
     * search by prefix alone would miss it.
     */
    @SerializedName("data_synchronization_failed_cancel")
    @Expose
    private String data_synchronization_failed_cancel;

    @SerializedName("data_synchronization_failed_chat_cancel")
    @Expose
    private String data_synchronization_failed_chat_cancel;

    @SerializedName("data_synchronization_failed_chat_ok")
    @Expose
    private String data_synchronization_failed_chat_ok;

    /**
     * Keys ending in _chattext_default appear three times: here,
     * dialog_connect_customer_chattext_default and smartLoyalty_Alert_NoCustomer_chattext_default.
     * They are separate fields, and the class does not share one value among them.
     */
    @SerializedName("data_synchronization_failed_chattext_default")
    @Expose
    private String data_synchronization_failed_chattext_default;

    @SerializedName("data_synchronization_failed_ok")
    @Expose
    private String data_synchronization_failed_ok;

    @SerializedName("data_synchronization_failed_text")
    @Expose
    private String data_synchronization_failed_text;

    @SerializedName("data_synchronization_failed_title")
    @Expose
    private String data_synchronization_failed_title;

    @SerializedName("data_synchronization_info_alert_text")
    @Expose
    private String data_synchronization_info_alert_text;

    @SerializedName("data_synchronization_running_no_access_text")
    @Expose
    private String data_synchronization_running_no_access_text;

    @SerializedName("data_synchronization_starts_alert_text")
    @Expose
    private String data_synchronization_starts_alert_text;

    @SerializedName("data_synchronization_success_text")
    @Expose
    private String data_synchronization_success_text;

    @SerializedName("data_synchronization_success_title")
    @Expose
    private String data_synchronization_success_title;

    @SerializedName("delete")
    @Expose
    private String delete;

    @SerializedName("dialog_allowAppAnalytics_button")
    @Expose
    private String dialog_allowAppAnalytics_button;

    /**
     * Four keys end in _radiobutton: this one, alert_EnableInternalPush_radiobutton,
     * dialog_privacypolicy_radiobutton and dialog_termsofuse_radiobutton. They hold text only; the
     * class stores no checked or unchecked state.
     */
    @SerializedName("dialog_allowAppAnalytics_radiobutton")
    @Expose
    private String dialog_allowAppAnalytics_radiobutton;

    @SerializedName("dialog_allowAppAnalytics_text")
    @Expose
    private String dialog_allowAppAnalytics_text;

    @SerializedName("dialog_allowAppAnalytics_title")
    @Expose
    private String dialog_allowAppAnalytics_title;

    /**
     * Thirty-four keys begin with dialog_connect_, from here down to
     * dialog_connect_verifymail_text. They are still flat siblings in one JSON object, and their
     * order in this class has no bearing on the order in which Gson reads them from the payload.
     */
    @SerializedName("dialog_connect_code_lost_button")
    @Expose
    private String dialog_connect_code_lost_button;

    @SerializedName("dialog_connect_code_lost_title")
    @Expose
    private String dialog_connect_code_lost_title;

    @SerializedName("dialog_connect_customer_accountlinking_firstname_hint")
    @Expose
    private String dialog_connect_customer_accountlinking_firstname_hint;

    @SerializedName("dialog_connect_customer_accountlinking_incomplete_data")
    @Expose
    private String dialog_connect_customer_accountlinking_incomplete_data;

    @SerializedName("dialog_connect_customer_accountlinking_lastname_hint")
    @Expose
    private String dialog_connect_customer_accountlinking_lastname_hint;

    @SerializedName("dialog_connect_customer_accountlinking_phone_hint")
    @Expose
    private String dialog_connect_customer_accountlinking_phone_hint;

    @SerializedName("dialog_connect_customer_accountlinking_text")
    @Expose
    private String dialog_connect_customer_accountlinking_text;

    /**
     * dialog_connect_customer_button and its five longer relatives (_accountlinking, _no,
     * _register, _request_accountlinking, _yes) are distinct keys; Gson does not treat the shorter
     * key as a prefix of the longer ones or fill it from them.
     */
    @SerializedName("dialog_connect_customer_button")
    @Expose
    private String dialog_connect_customer_button;

    @SerializedName("dialog_connect_customer_button_accountlinking")
    @Expose
    private String dialog_connect_customer_button_accountlinking;

    @SerializedName("dialog_connect_customer_button_no")
    @Expose
    private String dialog_connect_customer_button_no;

    @SerializedName("dialog_connect_customer_button_register")
    @Expose
    private String dialog_connect_customer_button_register;

    @SerializedName("dialog_connect_customer_button_request_accountlinking")
    @Expose
    private String dialog_connect_customer_button_request_accountlinking;

    @SerializedName("dialog_connect_customer_button_yes")
    @Expose
    private String dialog_connect_customer_button_yes;

    @SerializedName("dialog_connect_customer_chattext_default")
    @Expose
    private String dialog_connect_customer_chattext_default;

    @SerializedName("dialog_connect_customer_code_button")
    @Expose
    private String dialog_connect_customer_code_button;

    @SerializedName("dialog_connect_customer_code_text")
    @Expose
    private String dialog_connect_customer_code_text;

    @SerializedName("dialog_connect_customer_email_hint")
    @Expose
    private String dialog_connect_customer_email_hint;

    @SerializedName("dialog_connect_customer_text")
    @Expose
    private String dialog_connect_customer_text;

    @SerializedName("dialog_connect_later_button")
    @Expose
    private String dialog_connect_later_button;

    @SerializedName("dialog_connect_later_title")
    @Expose
    private String dialog_connect_later_title;

    @SerializedName("dialog_connect_newrequest_button")
    @Expose
    private String dialog_connect_newrequest_button;

    @SerializedName("dialog_connect_newrequest_text")
    @Expose
    private String dialog_connect_newrequest_text;

    @SerializedName("dialog_connect_nocustomer_button")
    @Expose
    private String dialog_connect_nocustomer_button;

    @SerializedName("dialog_connect_nocustomer_email_hint")
    @Expose
    private String dialog_connect_nocustomer_email_hint;

    @SerializedName("dialog_connect_nocustomer_text")
    @Expose
    private String dialog_connect_nocustomer_text;

    @SerializedName("dialog_connect_scan_code_invalid")
    @Expose
    private String dialog_connect_scan_code_invalid;

    @SerializedName("dialog_connect_scanlogin_cancel")
    @Expose
    private String dialog_connect_scanlogin_cancel;

    @SerializedName("dialog_connect_scanlogin_login")
    @Expose
    private String dialog_connect_scanlogin_login;

    @SerializedName("dialog_connect_scanlogin_text")
    @Expose
    private String dialog_connect_scanlogin_text;

    /**
     * dialog_connect_text and dialog_connect_title are the shortest keys of their group. Because
     * matching covers the whole key, a payload entry whose key merely starts with one of them does
     * not spill into these fields.
     */
    @SerializedName("dialog_connect_text")
    @Expose
    private String dialog_connect_text;

    @SerializedName("dialog_connect_title")
    @Expose
    private String dialog_connect_title;

    @SerializedName("dialog_connect_verifymail_button")
    @Expose
    private String dialog_connect_verifymail_button;

    @SerializedName("dialog_connect_verifymail_email_hint")
    @Expose
    private String dialog_connect_verifymail_email_hint;

    @SerializedName("dialog_connect_verifymail_text")
    @Expose
    private String dialog_connect_verifymail_text;

    /**
     * The class has no synchronization. Once built it is only read, but its fields are not final,
     * so another thread sees its values only through whatever hand-off the calling code uses.
     */
    @SerializedName("dialog_leavePrivacyPolicyArea_cancel")
    @Expose
    private String dialog_leavePrivacyPolicyArea_cancel;

    @SerializedName("dialog_leavePrivacyPolicyArea_ok")
    @Expose
    private String dialog_leavePrivacyPolicyArea_ok;

    @SerializedName("dialog_leavePrivacyPolicyArea_text")
    @Expose
    private String dialog_leavePrivacyPolicyArea_text;

    @SerializedName("dialog_leavePrivacyPolicyArea_title")
    @Expose
    private String dialog_leavePrivacyPolicyArea_title;

    @SerializedName("dialog_privacypolicy_button")
    @Expose
    private String dialog_privacypolicy_button;

    @SerializedName("dialog_privacypolicy_radiobutton")
    @Expose
    private String dialog_privacypolicy_radiobutton;

    @SerializedName("dialog_privacypolicy_text")
    @Expose
    private String dialog_privacypolicy_text;

    @SerializedName("dialog_privacypolicy_title")
    @Expose
    private String dialog_privacypolicy_title;

    @SerializedName("dialog_termsofuse_radiobutton")
    @Expose
    private String dialog_termsofuse_radiobutton;

    @SerializedName("documentsInvoicesOverview_documents_title")
    @Expose
    private String documentsInvoicesOverview_documents_title;

    @SerializedName("documentsInvoicesOverview_invoices_title")
    @Expose
    private String documentsInvoicesOverview_invoices_title;

    @SerializedName("documents_personal_text")
    @Expose
    private String documents_personal_text;

    @SerializedName("documents_personal_title")
    @Expose
    private String documents_personal_title;

    @SerializedName("documents_vehiclespecific_text")
    @Expose
    private String documents_vehiclespecific_text;

    @SerializedName("documents_vehiclespecific_title")
    @Expose
    private String documents_vehiclespecific_title;

    /**
     * Eighteen keys begin with emailVerificationStatus_. After the prefix they split by a status
     * word (notverified, unknown, verifiedNoDMS, verifiedWithDMS, verified) and then by the part
     * of the text (title, toptext, bottomtext, buttontext), but the class holds them as flat
     * fields and offers no lookup by status.
     */
    @SerializedName("emailVerificationStatus_Title")
    @Expose
    private String emailVerificationStatus_Title;

    @SerializedName("emailVerificationStatus_notverified_bottomtext")
    @Expose
    private String emailVerificationStatus_notverified_bottomtext;

    /**
     * Only the notverified and verifiedNoDMS status words have a _buttontext field here, so a key
     * built from any other status word plus _buttontext has no matching field or getter in this
     * class.
     */
    @SerializedName("emailVerificationStatus_notverified_buttontext")
    @Expose
    private String emailVerificationStatus_notverified_buttontext;

    @SerializedName("emailVerificationStatus_notverified_title")
    @Expose
    private String emailVerificationStatus_notverified_title;

    @SerializedName("emailVerificationStatus_notverified_toptext")
    @Expose
    private String emailVerificationStatus_notverified_toptext;

    @SerializedName("emailVerificationStatus_unknown_bottomtext")
    @Expose
    private String emailVerificationStatus_unknown_bottomtext;

    @SerializedName("emailVerificationStatus_unknown_title")
    @Expose
    private String emailVerificationStatus_unknown_title;

    @SerializedName("emailVerificationStatus_unknown_toptext")
    @Expose
    private String emailVerificationStatus_unknown_toptext;

    @SerializedName("emailVerificationStatus_verifiedNoDMS_bottomtext")
    @Expose
    private String emailVerificationStatus_verifiedNoDMS_bottomtext;

    @SerializedName("emailVerificationStatus_verifiedNoDMS_buttontext")
    @Expose
    private String emailVerificationStatus_verifiedNoDMS_buttontext;

    @SerializedName("emailVerificationStatus_verifiedNoDMS_title")
    @Expose
    private String emailVerificationStatus_verifiedNoDMS_title;

    @SerializedName("emailVerificationStatus_verifiedNoDMS_toptext")
    @Expose
    private String emailVerificationStatus_verifiedNoDMS_toptext;

    @SerializedName("emailVerificationStatus_verifiedWithDMS_bottomtext")
    @Expose
    private String emailVerificationStatus_verifiedWithDMS_bottomtext;

    @SerializedName("emailVerificationStatus_verifiedWithDMS_title")
    @Expose
    private String emailVerificationStatus_verifiedWithDMS_title;

    @SerializedName("emailVerificationStatus_verifiedWithDMS_toptext")
    @Expose
    private String emailVerificationStatus_verifiedWithDMS_toptext;

    /**
     * emailVerificationStatus_verified_ and emailVerificationStatus_verifiedNoDMS_ share the
     * letters verified but are distinct keys; exact matching keeps a verified_title value from
     * filling verifiedNoDMS_title.
     */
    @SerializedName("emailVerificationStatus_verified_bottomtext")
    @Expose
    private String emailVerificationStatus_verified_bottomtext;

    @SerializedName("emailVerificationStatus_verified_title")
    @Expose
    private String emailVerificationStatus_verified_title;

    @SerializedName("emailVerificationStatus_verified_toptext")
    @Expose
    private String emailVerificationStatus_verified_toptext;

    /**
     * A generic key with no fallback in the class: a missing errorOccurred entry reaches callers
     * as null at the moment they may be reporting a different failure, so the null case has to be
     * handled where the text is shown.
     */
    @SerializedName("errorOccurred")
    @Expose
    private String errorOccurred;

    @SerializedName("filterAcceptButtonTitle")
    @Expose
    private String filterAcceptButtonTitle;

    @SerializedName("filterDeleteFilterButtonTitle")
    @Expose
    private String filterDeleteFilterButtonTitle;

    /**
     * filterDialogAccept and filterAcceptButtonTitle both contain Accept but are distinct keys
     * with their own getters. Nothing here makes one default to the other when only one is sent.
     */
    @SerializedName("filterDialogAccept")
    @Expose
    private String filterDialogAccept;

    @SerializedName("filterDialogBack")
    @Expose
    private String filterDialogBack;

    @SerializedName("filterDialogDecline")
    @Expose
    private String filterDialogDecline;

    @SerializedName("filterTitle")
    @Expose
    private String filterTitle;

    @SerializedName("fourPlus_FillOutBirthday_title")
    @Expose
    private String fourPlus_FillOutBirthday_title;

    /**
     * garanteeDayLeft and garanteeDayLeftOne are kept as two fields. The class does not pick
     * between them by a count, so choosing the one that fits a given number of days is left to the
     * caller.
     */
    @SerializedName("garanteeDayLeft")
    @Expose
    private String garanteeDayLeft;

    @SerializedName("garanteeDayLeftOne")
    @Expose
    private String garanteeDayLeftOne;

    /**
     * garanteeFinished1 and garanteeFinished2 carry their digit as part of the key text. The class
     * attaches no order or joining rule to the two; each is read and returned on its own.
     */
    @SerializedName("garanteeFinished1")
    @Expose
    private String garanteeFinished1;

    @SerializedName("garanteeFinished2")
    @Expose
    private String garanteeFinished2;

    @SerializedName("garanteeSince")
    @Expose
    private String garanteeSince;

    @SerializedName("garanteeStatusUnknown")
    @Expose
    private String garanteeStatusUnknown;

    @SerializedName("get_picture_from_gallery")
    @Expose
    private String get_picture_from_gallery;

    /**
     * Spelled guarantee here, while neighbouring keys use garantee and gurantee. Each spelling is
     * the exact key Gson looks for, so the variants cannot be merged without changing the payload.
     */
    @SerializedName("guaranteeViewBeginLabel")
    @Expose
    private String guaranteeViewBeginLabel;

    @SerializedName("guaranteeViewDurationLabel")
    @Expose
    private String guaranteeViewDurationLabel;

    @SerializedName("guaranteeViewEndLabel")
    @Expose
    private String guaranteeViewEndLabel;

    @SerializedName("guaranteeViewNotificationAllow")
    @Expose
    private String guaranteeViewNotificationAllow;

    @SerializedName("guranteeScreenTitle1")
    @Expose
    private String guranteeScreenTitle1;

    /**
     * A boolean in the payload is also taken: {"hits": true} makes getHits() return "true",
     * through Gson's String adapter, rather than leaving the field null.
     */
    @SerializedName("hits")
    @Expose
    private String hits;

    /**
     * Stored as given: the class neither trims nor appends a separator, so any spacing between
     * this text and whatever follows it must come from the value itself or from the caller.
     */
    @SerializedName("imageCopyrightPrefix")
    @Expose
    private String imageCopyrightPrefix;

    /**
     * The inqueryform keys carry digits (1, 2, 10, 11, 13, 14) and one _note suffix as part of
     * their names. Gson matches them as whole strings, so inqueryform1 is not filled from
     * inqueryform10 or inqueryform1_note.
     */
    @SerializedName("inqueryform1")
    @Expose
    private String inqueryform1;

    @SerializedName("inqueryform10")
    @Expose
    private String inqueryform10;

    @SerializedName("inqueryform11")
    @Expose
    private String inqueryform11;

    @SerializedName("inqueryform13")
    @Expose
    private String inqueryform13;

    @SerializedName("inqueryform14")
    @Expose
    private String inqueryform14;

    @SerializedName("inqueryform1_note")
    @Expose
    private String inqueryform1_note;

    @SerializedName("inqueryform2")
    @Expose
    private String inqueryform2;

    @SerializedName("inqueryformular_requiredfield")
    @Expose
    private String inqueryformular_requiredfield;

    @SerializedName("inspectionViewNotificationAllow")
    @Expose
    private String inspectionViewNotificationAllow;

    @SerializedName("keyfinderListviewTitle")
    @Expose
    private String keyfinderListviewTitle;

    @SerializedName("listviewLoadingMoreDataCompleted")
    @Expose
    private String listviewLoadingMoreDataCompleted;

    /**
     * The class performs no validation. mailAddressNotCorrect, phoneNumberNotCorrect and
     * onlyNumbersAllowed are just texts; checking an address or number against a rule happens
     * entirely outside this class.
     */
    @SerializedName("mailAddressNotCorrect")
    @Expose
    private String mailAddressNotCorrect;

    @SerializedName("myVehicles")
    @Expose
    private String myVehicles;

    /**
     * The class declares no toString, equals or hashCode, so comparing or logging a Language
     * instance depends on what the superclass provides.
     */
    @SerializedName("newUserMessage_cancel")
    @Expose
    private String newUserMessage_cancel;

    @SerializedName("newUserMessage_ok")
    @Expose
    private String newUserMessage_ok;

    @SerializedName("newUserMessage_text")
    @Expose
    private String newUserMessage_text;

    @SerializedName("newUserMessage_title")
    @Expose
    private String newUserMessage_title;

    @SerializedName("noInvoicesFound")
    @Expose
    private String noInvoicesFound;

    @SerializedName("noVehicleAlert")
    @Expose
    private String noVehicleAlert;

    @SerializedName("noVehicleAlertCancel")
    @Expose
    private String noVehicleAlertCancel;

    @SerializedName("noVehicleAlertOk")
    @Expose
    private String noVehicleAlertOk;

    @SerializedName("noVehiclefound")
    @Expose
    private String noVehiclefound;

    /**
     * Fifteen keys begin with notificationCenter. They are texts only; the class keeps no
     * notification state such as read flags, counts or dates.
     */
    @SerializedName("notificationCenterAccountAppConnectionFailed")
    @Expose
    private String notificationCenterAccountAppConnectionFailed;

    @SerializedName("notificationCenterAccountAppConnectionSuccess")
    @Expose
    private String notificationCenterAccountAppConnectionSuccess;

    @SerializedName("notificationCenterConnectYourApp")
    @Expose
    private String notificationCenterConnectYourApp;

    @SerializedName("notificationCenterSectionHeaderProfile")
    @Expose
    private String notificationCenterSectionHeaderProfile;

    @SerializedName("notificationCenterSectionHeaderSystemInfo")
    @Expose
    private String notificationCenterSectionHeaderSystemInfo;

    @SerializedName("notificationCenterSectionHeaderVehicle")
    @Expose
    private String notificationCenterSectionHeaderVehicle;

    @SerializedName("notificationCenterUpdateApp")
    @Expose
    private String notificationCenterUpdateApp;

    /**
     * The three notificationCenterVehicleGuarantee keys (GoingToRunout, IsAlreadyRunout,
     * IsRunningOutToday) are separate strings. Selecting among them by date is not done in this
     * class.
     */
    @SerializedName("notificationCenterVehicleGuaranteeGoingToRunout")
    @Expose
    private String notificationCenterVehicleGuaranteeGoingToRunout;

    @SerializedName("notificationCenterVehicleGuaranteeIsAlreadyRunout")
    @Expose
    private String notificationCenterVehicleGuaranteeIsAlreadyRunout;

    @SerializedName("notificationCenterVehicleGuaranteeIsRunningOutToday")
    @Expose
    private String notificationCenterVehicleGuaranteeIsRunningOutToday;

    /**
     * Keys with HuInspection and keys with plain Inspection differ only by the Hu letters. Exact
     * matching keeps their values apart, and each has its own getter.
     */
    @SerializedName("notificationCenterVehicleHuInspectionGoingToRunout")
    @Expose
    private String notificationCenterVehicleHuInspectionGoingToRunout;

    @SerializedName("notificationCenterVehicleHuInspectionIsAlreadyRunout")
    @Expose
    private String notificationCenterVehicleHuInspectionIsAlreadyRunout;

    @SerializedName("notificationCenterVehicleInspectionGoingToRunout")
    @Expose
    private String notificationCenterVehicleInspectionGoingToRunout;

    @SerializedName("notificationCenterVehicleInspectionIsAlreadyRunout")
    @Expose
    private String notificationCenterVehicleInspectionIsAlreadyRunout;

    @SerializedName("notificationCenterVerifyUserProfileEmail")
    @Expose
    private String notificationCenterVerifyUserProfileEmail;

    @SerializedName("notificationsViewTitle")
    @Expose
    private String notificationsViewTitle;

    @SerializedName("notificationsViewnoCategories")
    @Expose
    private String notificationsViewnoCategories;

    @SerializedName("notifications_noNotifications")
    @Expose
    private String notifications_noNotifications;

    @SerializedName("onboarding_closebtn")
    @Expose
    private String onboarding_closebtn;

    @SerializedName("onlyNumbersAllowed")
    @Expose
    private String onlyNumbersAllowed;

    @SerializedName("permissionIsMissingAlertText")
    @Expose
    private String permissionIsMissingAlertText;

    @SerializedName("permissionIsMissingAlertTitle")
    @Expose
    private String permissionIsMissingAlertTitle;

    @SerializedName("phoneNumberNotCorrect")
    @Expose
    private String phoneNumberNotCorrect;

    @SerializedName("picture_choice_title")
    @Expose
    private String picture_choice_title;

    @SerializedName("profile_pleasecompleteprofile")
    @Expose
    private String profile_pleasecompleteprofile;

    @SerializedName("profile_welcome")
    @Expose
    private String profile_welcome;

    /**
     * Three save-changes families exist: carProfileAlertSaveChanges, searchFilterAlertSaveChanges
     * and userProfileAlertSaveChanges. Their suffix sets differ: the search-filter and
     * user-profile families have a bare key and a Subtitle key, while the car-profile family has
     * Title instead. Code that builds keys from one family's pattern cannot assume the same
     * suffixes exist in another.
     */
    @SerializedName("searchFilterAlertSaveChanges")
    @Expose
    private String searchFilterAlertSaveChanges;

    @SerializedName("searchFilterAlertSaveChangesDiscard")
    @Expose
    private String searchFilterAlertSaveChangesDiscard;

    @SerializedName("searchFilterAlertSaveChangesSubtitle")
    @Expose
    private String searchFilterAlertSaveChangesSubtitle;

    @SerializedName("searchFilterAlertSaveChangesYes")
    @Expose
    private String searchFilterAlertSaveChangesYes;

    @SerializedName("searchNoResult")
    @Expose
    private String searchNoResult;

    @SerializedName("searchview_list_bottom_hint")
    @Expose
    private String searchview_list_bottom_hint;

    /**
     * Twenty-one keys start with serviceAppoinment. That spelling is part of each key, and the
     * appointment-spelled keys elsewhere in the class, such as appointmentNoService and
     * confirmAppointmentMessage, are unrelated entries.
     */
    @SerializedName("serviceAppoinmentTitle")
    @Expose
    private String serviceAppoinmentTitle;

    @SerializedName("serviceAppoinment_appointments_nextButton")
    @Expose
    private String serviceAppoinment_appointments_nextButton;

    @SerializedName("serviceAppoinment_appointments_sectionheader_title")
    @Expose
    private String serviceAppoinment_appointments_sectionheader_title;

    @SerializedName("serviceAppoinment_appointments_title")
    @Expose
    private String serviceAppoinment_appointments_title;

    @SerializedName("serviceAppoinment_chooseAppointment")
    @Expose
    private String serviceAppoinment_chooseAppointment;

    /**
     * Two keys end in requiredfield: this one and inqueryformular_requiredfield. They are separate
     * strings, and the class marks none of its own fields as required; any of them may be absent.
     */
    @SerializedName("serviceAppoinment_extraoptions_requiredfield")
    @Expose
    private String serviceAppoinment_extraoptions_requiredfield;

    @SerializedName("serviceAppoinment_extraoptions_title")
    @Expose
    private String serviceAppoinment_extraoptions_title;

    @SerializedName("serviceAppoinment_filloutallinputs")
    @Expose
    private String serviceAppoinment_filloutallinputs;

    @SerializedName("serviceAppoinment_header_garageofyourchoice")
    @Expose
    private String serviceAppoinment_header_garageofyourchoice;

    @SerializedName("serviceAppoinment_header_informationaboutyourvehicle")
    @Expose
    private String serviceAppoinment_header_informationaboutyourvehicle;

    @SerializedName("serviceAppoinment_nextButton")
    @Expose
    private String serviceAppoinment_nextButton;

    @SerializedName("serviceAppoinment_operations_header")
    @Expose
    private String serviceAppoinment_operations_header;

    /**
     * The _placeholder_ and _title_ keys come in pairs for mileage, office and vehicle. The
     * pairing exists only in the names; the class does not require both halves of a pair to be
     * present.
     */
    @SerializedName("serviceAppoinment_placeholder_mileage")
    @Expose
    private String serviceAppoinment_placeholder_mileage;

    @SerializedName("serviceAppoinment_placeholder_office")
    @Expose
    private String serviceAppoinment_placeholder_office;

    @SerializedName("serviceAppoinment_placeholder_vehicle")
    @Expose
    private String serviceAppoinment_placeholder_vehicle;

    @SerializedName("serviceAppoinment_registered_finishButton")
    @Expose
    private String serviceAppoinment_registered_finishButton;

    @SerializedName("serviceAppoinment_registered_title")
    @Expose
    private String serviceAppoinment_registered_title;

    @SerializedName("serviceAppoinment_title_mileage")
    @Expose
    private String serviceAppoinment_title_mileage;

    @SerializedName("serviceAppoinment_title_office")
    @Expose
    private String serviceAppoinment_title_office;

    @SerializedName("serviceAppoinment_title_vehicle")
    @Expose
    private String serviceAppoinment_title_vehicle;

    @SerializedName("serviceAppoinment_yourdata")
    @Expose
    private String serviceAppoinment_yourdata;

    @SerializedName("shareNow")
    @Expose
    private String shareNow;

    /**
     * shortcut_keyfinder_long extends shortcut_keyfinder, and keyfinderListviewTitle above is a
     * third, unrelated key. All three are plain strings with no length limit applied by this
     * class.
     */
    @SerializedName("shortcut_keyfinder")
    @Expose
    private String shortcut_keyfinder;

    @SerializedName("shortcut_keyfinder_long")
    @Expose
    private String shortcut_keyfinder_long;

    /**
     * sitemenu keys come in two forms, camel case such as sitemenuNoname and underscored such as
     * sitemenu_settings_item. The getters inherit that difference, giving getSitemenuNoname next
     * to getSitemenu_settings_item.
     */
    @SerializedName("sitemenuNoemailSubtext")
    @Expose
    private String sitemenuNoemailSubtext;

    @SerializedName("sitemenuNoname")
    @Expose
    private String sitemenuNoname;

    @SerializedName("sitemenuNonameSubtext")
    @Expose
    private String sitemenuNonameSubtext;

    @SerializedName("sitemenu_settings_item")
    @Expose
    private String sitemenu_settings_item;

    @SerializedName("sitemenu_vehiclenumbername")
    @Expose
    private String sitemenu_vehiclenumbername;

    /**
     * smartLoyalty keys come in two styles, smartLoyaltyX and smartLoyalty_Alert_X, and
     * smartLoyaltyCouponsNoDebitCard is declared further down beside the videoChat keys. Field
     * order has no effect on Gson, which matches by name only.
     */
    @SerializedName("smartLoyaltyRegisterViewTitle")
    @Expose
    private String smartLoyaltyRegisterViewTitle;

    @SerializedName("smartLoyaltyViewTitle")
    @Expose
    private String smartLoyaltyViewTitle;

    @SerializedName("smartLoyaltyYourActivities")
    @Expose
    private String smartLoyaltyYourActivities;

    @SerializedName("smartLoyaltyYourDebitCard")
    @Expose
    private String smartLoyaltyYourDebitCard;

    @SerializedName("smartLoyaltyYourDebitCardNumber")
    @Expose
    private String smartLoyaltyYourDebitCardNumber;

    @SerializedName("smartLoyaltyYourPoints")
    @Expose
    private String smartLoyaltyYourPoints;

    /**
     * Seven keys begin with smartLoyalty_Alert_NoCustomer, with _Chat variants folded into the
     * name. To Gson these are seven unrelated flat keys, and each may arrive or be missing
     * independently.
     */
    @SerializedName("smartLoyalty_Alert_NoCustomer")
    @Expose
    private String smartLoyalty_Alert_NoCustomer;

    @SerializedName("smartLoyalty_Alert_NoCustomer_Chat")
    @Expose
    private String smartLoyalty_Alert_NoCustomer_Chat;

    @SerializedName("smartLoyalty_Alert_NoCustomer_Chat_cancel")
    @Expose
    private String smartLoyalty_Alert_NoCustomer_Chat_cancel;

    @SerializedName("smartLoyalty_Alert_NoCustomer_Chat_ok")
    @Expose
    private String smartLoyalty_Alert_NoCustomer_Chat_ok;

    @SerializedName("smartLoyalty_Alert_NoCustomer_cancel")
    @Expose
    private String smartLoyalty_Alert_NoCustomer_cancel;

    @SerializedName("smartLoyalty_Alert_NoCustomer_chattext_default")
    @Expose
    private String smartLoyalty_Alert_NoCustomer_chattext_default;

    @SerializedName("smartLoyalty_Alert_NoCustomer_ok")
    @Expose
    private String smartLoyalty_Alert_NoCustomer_ok;

    @SerializedName("subCategoriesTitle")
    @Expose
    private String subCategoriesTitle;

    /**
     * take_a_picture, get_picture_from_gallery and picture_choice_title are three independent keys
     * that share no prefix. Finding them by searching for a common stem will not work.
     */
    @SerializedName("take_a_picture")
    @Expose
    private String take_a_picture;

    /**
     * The only key with the testdriveAppoinment prefix. It shares its tail with
     * serviceAppoinment_appointments_nextButton but is a different key with its own field.
     */
    @SerializedName("testdriveAppoinment_appointments_nextButton")
    @Expose
    private String testdriveAppoinment_appointments_nextButton;

    @SerializedName("toolbar_data_synchronization")
    @Expose
    private String toolbar_data_synchronization;

    @SerializedName("unknown")
    @Expose
    private String unknown;

    /**
     * The key spells Loyality, unlike the smartLoyalty keys around it. Gson matches that spelling
     * exactly, so it must be kept as written for this field to be filled.
     */
    @SerializedName("unknownResponseFromSmartLoyalityServer")
    @Expose
    private String unknownResponseFromSmartLoyalityServer;

    @SerializedName("userProfileAlertSaveChanges")
    @Expose
    private String userProfileAlertSaveChanges;

    @SerializedName("userProfileAlertSaveChangesDiscard")
    @Expose
    private String userProfileAlertSaveChangesDiscard;

    @SerializedName("userProfileAlertSaveChangesSubtitle")
    @Expose
    private String userProfileAlertSaveChangesSubtitle;

    @SerializedName("userProfileAlertSaveChangesYes")
    @Expose
    private String userProfileAlertSaveChangesYes;

    @SerializedName("userProfileAlertSaveError")
    @Expose
    private String userProfileAlertSaveError;

    @SerializedName("userProfileAlertSaveSuccess")
    @Expose
    private String userProfileAlertSaveSuccess;

    /**
     * userprofile_save and userprofile_title use a lower-case p, unlike the userProfileAlert keys
     * above. The case difference makes them separate keys that exact matching keeps apart.
     */
    @SerializedName("userprofile_save")
    @Expose
    private String userprofile_save;

    @SerializedName("userprofile_title")
    @Expose
    private String userprofile_title;

    @SerializedName("vehicleDetailButtonHUInspectionAppointment")
    @Expose
    private String vehicleDetailButtonHUInspectionAppointment;

    @SerializedName("vehicleDetailButtonInspectionAppointment")
    @Expose
    private String vehicleDetailButtonInspectionAppointment;

    /**
     * If a caller puts a day count into this text, that step happens outside this class;
     * getVehicleDetailExpiresInDays returns the raw stored string, and
     * vehicleDetailExpiresInOneDay below is a separate entry.
     */
    @SerializedName("vehicleDetailExpiresInDays")
    @Expose
    private String vehicleDetailExpiresInDays;

    @SerializedName("vehicleDetailExpiresInOneDay")
    @Expose
    private String vehicleDetailExpiresInOneDay;

    @SerializedName("vehicleDetailHUDateLabel")
    @Expose
    private String vehicleDetailHUDateLabel;

    @SerializedName("vehicleDetailHuInspectionIsExpired")
    @Expose
    private String vehicleDetailHuInspectionIsExpired;

    @SerializedName("vehicleDetailHuInspectionUnknown")
    @Expose
    private String vehicleDetailHuInspectionUnknown;

    @SerializedName("vehicleDetailInspectionDateLabel")
    @Expose
    private String vehicleDetailInspectionDateLabel;

    @SerializedName("vehicleDetailInspectionIsExpired")
    @Expose
    private String vehicleDetailInspectionIsExpired;

    @SerializedName("vehicleDetailInspectionUnknown")
    @Expose
    private String vehicleDetailInspectionUnknown;

    @SerializedName("vehicleDetailNextHuInspection")
    @Expose
    private String vehicleDetailNextHuInspection;

    @SerializedName("vehicleDetailNextInspection")
    @Expose
    private String vehicleDetailNextInspection;

    /**
     * vehicle_save, vehicle_title and vehicles_title are three fields; vehicle_title and
     * vehicles_title differ by one letter, so a payload carrying only one of them leaves the other
     * unset.
     */
    @SerializedName("vehicle_save")
    @Expose
    private String vehicle_save;

    @SerializedName("vehicle_title")
    @Expose
    private String vehicle_title;

    @SerializedName("vehicles_title")
    @Expose
    private String vehicles_title;

    /**
     * The V2 is part of the key text and is matched literally; a key written without it would not
     * fill this field or the three verificationMailV2 fields that follow.
     */
    @SerializedName("verificationMailV2Needed")
    @Expose
    private String verificationMailV2Needed;

    @SerializedName("verificationMailV2NeededAlreadySend")
    @Expose
    private String verificationMailV2NeededAlreadySend;

    @SerializedName("verificationMailV2Needed_cancel")
    @Expose
    private String verificationMailV2Needed_cancel;

    @SerializedName("verificationMailV2SendButton")
    @Expose
    private String verificationMailV2SendButton;

    @SerializedName("videoChat_appointment_appointment_sent_successfully")
    @Expose
    private String videoChat_appointment_appointment_sent_successfully;

    @SerializedName("videoChat_appointment_appointment_sent_failed")
    @Expose
    private String videoChat_appointment_appointment_sent_failed;

    /**
     * Its getter is the final method in the class. Like the other smartLoyalty keys it is filled
     * only from the exact key named here.
     */
    @SerializedName("smartLoyaltyCouponsNoDebitCard")
    @Expose
    private String smartLoyaltyCouponsNoDebitCard;

    /**
     * Twenty-one keys begin with videoChat_, split into appointment, appointments and overview
     * groups by the next word. The split exists only in the names; the class holds them as one
     * flat list.
     */
    @SerializedName("videoChat_appointment_button")
    @Expose
    private String videoChat_appointment_button;

    @SerializedName("videoChat_appointment_hint_notes")
    @Expose
    private String videoChat_appointment_hint_notes;

    /**
     * The three rowtitle keys (date, name, time) hold texts only; the class stores no date, name
     * or time values themselves.
     */
    @SerializedName("videoChat_appointment_rowtitle_date")
    @Expose
    private String videoChat_appointment_rowtitle_date;

    @SerializedName("videoChat_appointment_rowtitle_name")
    @Expose
    private String videoChat_appointment_rowtitle_name;

    @SerializedName("videoChat_appointment_rowtitle_time")
    @Expose
    private String videoChat_appointment_rowtitle_time;

    @SerializedName("videoChat_appointment_sectiontitle_data")
    @Expose
    private String videoChat_appointment_sectiontitle_data;

    @SerializedName("videoChat_appointment_sectiontitle_notes")
    @Expose
    private String videoChat_appointment_sectiontitle_notes;

    @SerializedName("videoChat_appointment_title")
    @Expose
    private String videoChat_appointment_title;

    @SerializedName("videoChat_appointments_button")
    @Expose
    private String videoChat_appointments_button;

    @SerializedName("videoChat_appointments_selection_required")
    @Expose
    private String videoChat_appointments_selection_required;

    @SerializedName("videoChat_appointments_title")
    @Expose
    private String videoChat_appointments_title;

    /**
     * Four keys begin with videoChat_overview_alert_: cancel_button, getappoinment_button,
     * noUserAvailable_text and notOpen_text. Each is read on its own, so an alert built from them
     * may get a mix of set and null texts.
     */
    @SerializedName("videoChat_overview_alert_cancel_button")
    @Expose
    private String videoChat_overview_alert_cancel_button;

    @SerializedName("videoChat_overview_alert_getappoinment_button")
    @Expose
    private String videoChat_overview_alert_getappoinment_button;

    @SerializedName("videoChat_overview_alert_noUserAvailable_text")
    @Expose
    private String videoChat_overview_alert_noUserAvailable_text;

    @SerializedName("videoChat_overview_alert_notOpen_text")
    @Expose
    private String videoChat_overview_alert_notOpen_text;

    @SerializedName("videoChat_overview_appointment_button")
    @Expose
    private String videoChat_overview_appointment_button;

    @SerializedName("videoChat_overview_appointment_text")
    @Expose
    private String videoChat_overview_appointment_text;

    /**
     * videoChat_overview_startchat_button and _text sit beside the appointment pair above; the
     * four overview texts are independent fields with no shared state.
     */
    @SerializedName("videoChat_overview_startchat_button")
    @Expose
    private String videoChat_overview_startchat_button;

    @SerializedName("videoChat_overview_startchat_text")
    @Expose
    private String videoChat_overview_startchat_text;

    /**
     * Getter names are get plus the field name with only its first letter upper-cased and
     * underscores kept: alertDisablePushText gives getAlertDisablePushText, and alert_callPhone_ok
     * gives getAlert_callPhone_ok. Every getter below returns its field directly.
     */
    public String getAlertDisablePushText() {
        // Returns the stored reference itself. String is immutable, so a caller cannot change this
        // object's text through the value it receives.
        return alertDisablePushText;
    }

    public String getAlertEnablePushNo() {
        return alertEnablePushNo;
    }

    public String getAlertEnablePushText() {
        return alertEnablePushText;
    }

    public String getAlertEnablePushTitle() {
        return alertEnablePushTitle;
    }

    public String getAlertEnablePushYes() {
        return alertEnablePushYes;
    }

    public String getAlertMessageForUserProfileInvalid() {
        return alertMessageForUserProfileInvalid;
    }

    public String getAlertMessageForUserProfileInvalid_button() {
        return alertMessageForUserProfileInvalid_button;
    }

    public String getAlertMessageForUserProfileInvalid_title() {
        return alertMessageForUserProfileInvalid_title;
    }

    public String getAlertMessageResetApp_cancel() {
        return alertMessageResetApp_cancel;
    }

    public String getAlertMessageResetApp_ok() {
        return alertMessageResetApp_ok;
    }

    public String getAlertMessageResetApp_text() {
        return alertMessageResetApp_text;
    }

    public String getAlertMessageResetApp_title() {
        return alertMessageResetApp_title;
    }

    public String getAlertNoAppointmentAvailable() {
        return alertNoAppointmentAvailable;
    }

    public String getAlertUserNameAndEmailMissing() {
        return alertUserNameAndEmailMissing;
    }

    public String getAlertUserNameAndEmailMissing_cancel() {
        return alertUserNameAndEmailMissing_cancel;
    }

    public String getAlertUserNameAndEmailMissing_ok() {
        return alertUserNameAndEmailMissing_ok;
    }

    /**
     * Upper-casing only the first letter turns alert_EnableInternalPush_No into
     * getAlert_EnableInternalPush_No; underscores and inner capitals pass through unchanged, which
     * is why getter names here mix camel case with underscores.
     */
    public String getAlert_EnableInternalPush_No() {
        return alert_EnableInternalPush_No;
    }

    public String getAlert_EnableInternalPush_Text() {
        return alert_EnableInternalPush_Text;
    }

    public String getAlert_EnableInternalPush_Yes() {
        return alert_EnableInternalPush_Yes;
    }

    public String getAlert_EnableInternalPush_radiobutton() {
        return alert_EnableInternalPush_radiobutton;
    }

    public String getAlert_NoLocationForTheWidget() {
        return alert_NoLocationForTheWidget;
    }

    public String getAlert_UserNameAndEmailOrTelefonMissing() {
        return alert_UserNameAndEmailOrTelefonMissing;
    }

    public String getAlert_button_text_for_app_update() {
        return alert_button_text_for_app_update;
    }

    public String getAlert_callPhone_cancel() {
        return alert_callPhone_cancel;
    }

    public String getAlert_callPhone_ok() {
        return alert_callPhone_ok;
    }

    public String getAlert_callPhone_title() {
        return alert_callPhone_title;
    }

    public String getAlert_connect_app() {
        return alert_connect_app;
    }

    public String getAlert_connect_app_cancel() {
        return alert_connect_app_cancel;
    }

    public String getAlert_connect_app_ok() {
        return alert_connect_app_ok;
    }

    public String getAlert_text_for_app_update() {
        return alert_text_for_app_update;
    }

    public String getAndroidAlertPDFDownloadDownloading() {
        return androidAlertPDFDownloadDownloading;
    }

    public String getAndroidAlertPDFDownloadDownloadingError() {
        return androidAlertPDFDownloadDownloadingError;
    }

    public String getAndroidAlertPDFDownloadInstallPDFViewer() {
        return androidAlertPDFDownloadInstallPDFViewer;
    }

    /**
     * Returns null when the payload lacked android_ar_failedSession. Android's TextView.setText
     * treats a null argument as empty text, so passing this result straight to a view shows
     * nothing rather than throwing.
     */
    public String getAndroid_ar_failedSession() {
        return android_ar_failedSession;
    }

    public String getAndroid_ar_install() {
        return android_ar_install;
    }

    public String getAndroid_ar_noSupport() {
        return android_ar_noSupport;
    }

    public String getAndroid_ar_update() {
        return android_ar_update;
    }

    public String getAndroid_ar_updateApp() {
        return android_ar_updateApp;
    }

    public String getAndroid_needsCameraPermission() {
        return android_needsCameraPermission;
    }

    public String getAndroid_needsLeastVersion() {
        return android_needsLeastVersion;
    }

    public String getAndroid_needsStoragePermission() {
        return android_needsStoragePermission;
    }

    public String getAppointmentAlertNoMail() {
        return appointmentAlertNoMail;
    }

    public String getAppointmentAlertNoVerifiedmail() {
        return appointmentAlertNoVerifiedmail;
    }

    public String getAppointmentAlertNoVerifiedmailCancel() {
        return appointmentAlertNoVerifiedmailCancel;
    }

    public String getAppointmentAlertNoVerifiedmailOK() {
        return appointmentAlertNoVerifiedmailOK;
    }

    public String getAppointmentAlertNoVerifiedmailRefresh() {
        return appointmentAlertNoVerifiedmailRefresh;
    }

    public String getAppointmentAlertVehicleNotSupported() {
        return appointmentAlertVehicleNotSupported;
    }

    public String getAppointmentNoService() {
        return appointmentNoService;
    }

    public String getAppointmentOperationTitle() {
        return appointmentOperationTitle;
    }

    public String getAppointment_Alert_NoMail_Cancel() {
        return appointment_Alert_NoMail_Cancel;
    }

    public String getAppointment_Alert_NoMail_OK() {
        return appointment_Alert_NoMail_OK;
    }

    public String getAr_description() {
        return ar_description;
    }

    public String getAr_nextButton() {
        return ar_nextButton;
    }

    public String getAr_title() {
        return ar_title;
    }

    public String getArticlesTitle() {
        return articlesTitle;
    }

    /**
     * Named getCancel because its key is cancel. Nothing here connects it to the _cancel keys of
     * individual dialogs, which have their own getters and may hold different texts.
     */
    public String getCancel() {
        return cancel;
    }

    public String getCarGarantee() {
        return carGarantee;
    }

    public String getCarGaranteeTypeManufacturer() {
        return carGaranteeTypeManufacturer;
    }

    public String getCarGurantieViewButtonTitle() {
        return carGurantieViewButtonTitle;
    }

    public String getCarProfileAlertDeleteVehicle() {
        return carProfileAlertDeleteVehicle;
    }

    public String getCarProfileAlertDeleteVehicleButton() {
        return carProfileAlertDeleteVehicleButton;
    }

    public String getCarProfileAlertDeleteVehicleCancel() {
        return carProfileAlertDeleteVehicleCancel;
    }

    public String getCarProfileAlertDeleteVehicleSubtitle() {
        return carProfileAlertDeleteVehicleSubtitle;
    }

    public String getCarProfileAlertDeleteVehicleSuccess() {
        return carProfileAlertDeleteVehicleSuccess;
    }

    public String getCarProfileAlertDeleteVehicleYes() {
        return carProfileAlertDeleteVehicleYes;
    }

    public String getCarProfileAlertSaveChangesDiscard() {
        return carProfileAlertSaveChangesDiscard;
    }

    public String getCarProfileAlertSaveChangesTitle() {
        return carProfileAlertSaveChangesTitle;
    }

    public String getCarProfileAlertSaveChangesYes() {
        return carProfileAlertSaveChangesYes;
    }

    public String getChatGroupsIdNotFound() {
        return chatGroupsIdNotFound;
    }

    public String getChatGroupsLocationNotFound() {
        return chatGroupsLocationNotFound;
    }

    public String getChat_canNotBeOpened() {
        return chat_canNotBeOpened;
    }

    public String getChat_chooseContact() {
        return chat_chooseContact;
    }

    public String getChat_chooseLocation() {
        return chat_chooseLocation;
    }

    public String getChat_contactListView_title() {
        return chat_contactListView_title;
    }

    public String getChat_contactPerson() {
        return chat_contactPerson;
    }

    public String getChat_conversationsView_title() {
        return chat_conversationsView_title;
    }

    public String getChat_location() {
        return chat_location;
    }

    public String getChat_noconversations() {
        return chat_noconversations;
    }

    public String getChat_startNewConversation() {
        return chat_startNewConversation;
    }

    public String getChat_startconversation() {
        return chat_startconversation;
    }

    public String getChat_yourConversations() {
        return chat_yourConversations;
    }

    public String getClock() {
        return clock;
    }

    public String getConfirmAppointmentMessage() {
        return confirmAppointmentMessage;
    }

    public String getConfirmAppointmentMessage_cancel() {
        return confirmAppointmentMessage_cancel;
    }

    public String getConfirmAppointmentMessage_ok() {
        return confirmAppointmentMessage_ok;
    }

    public String getConfirmDeleteImageMessage() {
        return confirmDeleteImageMessage;
    }

    public String getConnectYourAppButtonTitle() {
        return connectYourAppButtonTitle;
    }

    public String getConnectYourAppInputHint() {
        return connectYourAppInputHint;
    }

    public String getConnectYourAppSendEmailFailure() {
        return connectYourAppSendEmailFailure;
    }

    public String getConnectYourAppSendEmailSuccess() {
        return connectYourAppSendEmailSuccess;
    }

    public String getConnectYourAppTitle() {
        return connectYourAppTitle;
    }

    public String getConnectYourAppTitle_transferYourData() {
        return connectYourAppTitle_transferYourData;
    }

    public String getConnectYourAppValidEmail() {
        return connectYourAppValidEmail;
    }

    public String getData_synchronization_failed_cancel() {
        return data_synchronization_failed_cancel;
    }

    public String getData_synchronization_failed_chat_cancel() {
        return data_synchronization_failed_chat_cancel;
    }

    public String getData_synchronization_failed_chat_ok() {
        return data_synchronization_failed_chat_ok;
    }

    public String getData_synchronization_failed_chattext_default() {
        return data_synchronization_failed_chattext_default;
    }

    public String getData_synchronization_failed_ok() {
        return data_synchronization_failed_ok;
    }

    public String getData_synchronization_failed_text() {
        return data_synchronization_failed_text;
    }

    public String getData_synchronization_failed_title() {
        return data_synchronization_failed_title;
    }

    public String getData_synchronization_info_alert_text() {
        return data_synchronization_info_alert_text;
    }

    public String getData_synchronization_running_no_access_text() {
        return data_synchronization_running_no_access_text;
    }

    public String getData_synchronization_starts_alert_text() {
        return data_synchronization_starts_alert_text;
    }

    public String getData_synchronization_success_text() {
        return data_synchronization_success_text;
    }

    public String getData_synchronization_success_title() {
        return data_synchronization_success_title;
    }

    public String getDelete() {
        return delete;
    }

    public String getDialog_allowAppAnalytics_button() {
        return dialog_allowAppAnalytics_button;
    }

    public String getDialog_allowAppAnalytics_radiobutton() {
        return dialog_allowAppAnalytics_radiobutton;
    }

    public String getDialog_allowAppAnalytics_text() {
        return dialog_allowAppAnalytics_text;
    }

    public String getDialog_allowAppAnalytics_title() {
        return dialog_allowAppAnalytics_title;
    }

    public String getDialog_connect_code_lost_button() {
        return dialog_connect_code_lost_button;
    }

    public String getDialog_connect_code_lost_title() {
        return dialog_connect_code_lost_title;
    }

    public String getDialog_connect_customer_accountlinking_firstname_hint() {
        return dialog_connect_customer_accountlinking_firstname_hint;
    }

    public String getDialog_connect_customer_accountlinking_incomplete_data() {
        return dialog_connect_customer_accountlinking_incomplete_data;
    }

    public String getDialog_connect_customer_accountlinking_lastname_hint() {
        return dialog_connect_customer_accountlinking_lastname_hint;
    }

    public String getDialog_connect_customer_accountlinking_phone_hint() {
        return dialog_connect_customer_accountlinking_phone_hint;
    }

    public String getDialog_connect_customer_accountlinking_text() {
        return dialog_connect_customer_accountlinking_text;
    }

    public String getDialog_connect_customer_button() {
        return dialog_connect_customer_button;
    }

    public String getDialog_connect_customer_button_accountlinking() {
        return dialog_connect_customer_button_accountlinking;
    }

    public String getDialog_connect_customer_button_no() {
        return dialog_connect_customer_button_no;
    }

    public String getDialog_connect_customer_button_register() {
        return dialog_connect_customer_button_register;
    }

    /**
     * The longest-named getters come straight from the rule:
     * dialog_connect_customer_button_request_accountlinking gains get and a capital D, and nothing
     * is shortened.
     */
    public String getDialog_connect_customer_button_request_accountlinking() {
        return dialog_connect_customer_button_request_accountlinking;
    }

    public String getDialog_connect_customer_button_yes() {
        return dialog_connect_customer_button_yes;
    }

    public String getDialog_connect_customer_chattext_default() {
        return dialog_connect_customer_chattext_default;
    }

    public String getDialog_connect_customer_code_button() {
        return dialog_connect_customer_code_button;
    }

    public String getDialog_connect_customer_code_text() {
        return dialog_connect_customer_code_text;
    }

    public String getDialog_connect_customer_email_hint() {
        return dialog_connect_customer_email_hint;
    }

    public String getDialog_connect_customer_text() {
        return dialog_connect_customer_text;
    }

    public String getDialog_connect_later_button() {
        return dialog_connect_later_button;
    }

    public String getDialog_connect_later_title() {
        return dialog_connect_later_title;
    }

    public String getDialog_connect_newrequest_button() {
        return dialog_connect_newrequest_button;
    }

    public String getDialog_connect_newrequest_text() {
        return dialog_connect_newrequest_text;
    }

    public String getDialog_connect_nocustomer_button() {
        return dialog_connect_nocustomer_button;
    }

    public String getDialog_connect_nocustomer_email_hint() {
        return dialog_connect_nocustomer_email_hint;
    }

    public String getDialog_connect_nocustomer_text() {
        return dialog_connect_nocustomer_text;
    }

    public String getDialog_connect_scan_code_invalid() {
        return dialog_connect_scan_code_invalid;
    }

    public String getDialog_connect_scanlogin_cancel() {
        return dialog_connect_scanlogin_cancel;
    }

    public String getDialog_connect_scanlogin_login() {
        return dialog_connect_scanlogin_login;
    }

    public String getDialog_connect_scanlogin_text() {
        return dialog_connect_scanlogin_text;
    }

    public String getDialog_connect_text() {
        return dialog_connect_text;
    }

    public String getDialog_connect_title() {
        return dialog_connect_title;
    }

    public String getDialog_connect_verifymail_button() {
        return dialog_connect_verifymail_button;
    }

    public String getDialog_connect_verifymail_email_hint() {
        return dialog_connect_verifymail_email_hint;
    }

    public String getDialog_connect_verifymail_text() {
        return dialog_connect_verifymail_text;
    }

    public String getDialog_leavePrivacyPolicyArea_cancel() {
        return dialog_leavePrivacyPolicyArea_cancel;
    }

    public String getDialog_leavePrivacyPolicyArea_ok() {
        return dialog_leavePrivacyPolicyArea_ok;
    }

    public String getDialog_leavePrivacyPolicyArea_text() {
        return dialog_leavePrivacyPolicyArea_text;
    }

    public String getDialog_leavePrivacyPolicyArea_title() {
        return dialog_leavePrivacyPolicyArea_title;
    }

    public String getDialog_privacypolicy_button() {
        return dialog_privacypolicy_button;
    }

    public String getDialog_privacypolicy_radiobutton() {
        return dialog_privacypolicy_radiobutton;
    }

    public String getDialog_privacypolicy_text() {
        return dialog_privacypolicy_text;
    }

    public String getDialog_privacypolicy_title() {
        return dialog_privacypolicy_title;
    }

    public String getDialog_termsofuse_radiobutton() {
        return dialog_termsofuse_radiobutton;
    }

    public String getDocumentsInvoicesOverview_documents_title() {
        return documentsInvoicesOverview_documents_title;
    }

    public String getDocumentsInvoicesOverview_invoices_title() {
        return documentsInvoicesOverview_invoices_title;
    }

    public String getDocuments_personal_text() {
        return documents_personal_text;
    }

    public String getDocuments_personal_title() {
        return documents_personal_title;
    }

    public String getDocuments_vehiclespecific_text() {
        return documents_vehiclespecific_text;
    }

    public String getDocuments_vehiclespecific_title() {
        return documents_vehiclespecific_title;
    }

    /**
     * The capital T in _Title here differs from the lower-case _title of the status-specific keys
     * below. Both the key and the derived getter name keep that case.
     */
    public String getEmailVerificationStatus_Title() {
        return emailVerificationStatus_Title;
    }

    public String getEmailVerificationStatus_notverified_bottomtext() {
        return emailVerificationStatus_notverified_bottomtext;
    }

    public String getEmailVerificationStatus_notverified_buttontext() {
        return emailVerificationStatus_notverified_buttontext;
    }

    public String getEmailVerificationStatus_notverified_title() {
        return emailVerificationStatus_notverified_title;
    }

    public String getEmailVerificationStatus_notverified_toptext() {
        return emailVerificationStatus_notverified_toptext;
    }

    public String getEmailVerificationStatus_unknown_bottomtext() {
        return emailVerificationStatus_unknown_bottomtext;
    }

    public String getEmailVerificationStatus_unknown_title() {
        return emailVerificationStatus_unknown_title;
    }

    public String getEmailVerificationStatus_unknown_toptext() {
        return emailVerificationStatus_unknown_toptext;
    }

    public String getEmailVerificationStatus_verifiedNoDMS_bottomtext() {
        return emailVerificationStatus_verifiedNoDMS_bottomtext;
    }

    public String getEmailVerificationStatus_verifiedNoDMS_buttontext() {
        return emailVerificationStatus_verifiedNoDMS_buttontext;
    }

    public String getEmailVerificationStatus_verifiedNoDMS_title() {
        return emailVerificationStatus_verifiedNoDMS_title;
    }

    public String getEmailVerificationStatus_verifiedNoDMS_toptext() {
        return emailVerificationStatus_verifiedNoDMS_toptext;
    }

    public String getEmailVerificationStatus_verifiedWithDMS_bottomtext() {
        return emailVerificationStatus_verifiedWithDMS_bottomtext;
    }

    public String getEmailVerificationStatus_verifiedWithDMS_title() {
        return emailVerificationStatus_verifiedWithDMS_title;
    }

    public String getEmailVerificationStatus_verifiedWithDMS_toptext() {
        return emailVerificationStatus_verifiedWithDMS_toptext;
    }

    public String getEmailVerificationStatus_verified_bottomtext() {
        return emailVerificationStatus_verified_bottomtext;
    }

    public String getEmailVerificationStatus_verified_title() {
        return emailVerificationStatus_verified_title;
    }

    public String getEmailVerificationStatus_verified_toptext() {
        return emailVerificationStatus_verified_toptext;
    }

    public String getErrorOccurred() {
        return errorOccurred;
    }

    public String getFilterAcceptButtonTitle() {
        return filterAcceptButtonTitle;
    }

    public String getFilterDeleteFilterButtonTitle() {
        return filterDeleteFilterButtonTitle;
    }

    public String getFilterDialogAccept() {
        return filterDialogAccept;
    }

    public String getFilterDialogBack() {
        return filterDialogBack;
    }

    public String getFilterDialogDecline() {
        return filterDialogDecline;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public String getFourPlus_FillOutBirthday_title() {
        return fourPlus_FillOutBirthday_title;
    }

    public String getGaranteeDayLeft() {
        return garanteeDayLeft;
    }

    public String getGaranteeDayLeftOne() {
        return garanteeDayLeftOne;
    }

    public String getGaranteeFinished1() {
        return garanteeFinished1;
    }

    public String getGaranteeFinished2() {
        return garanteeFinished2;
    }

    public String getGaranteeSince() {
        return garanteeSince;
    }

    public String getGaranteeStatusUnknown() {
        return garanteeStatusUnknown;
    }

    /**
     * The key itself starts with get_, so the naming rule yields getGet_picture_from_gallery; the
     * doubled get comes from the rule and is not a second accessor.
     */
    public String getGet_picture_from_gallery() {
        return get_picture_from_gallery;
    }

    public String getGuaranteeViewBeginLabel() {
        return guaranteeViewBeginLabel;
    }

    public String getGuaranteeViewDurationLabel() {
        return guaranteeViewDurationLabel;
    }

    public String getGuaranteeViewEndLabel() {
        return guaranteeViewEndLabel;
    }

    public String getGuaranteeViewNotificationAllow() {
        return guaranteeViewNotificationAllow;
    }

    public String getGuranteeScreenTitle1() {
        return guranteeScreenTitle1;
    }

    public String getHits() {
        return hits;
    }

    /**
     * Returns the prefix text exactly as stored, with no separator added, so any text joined after
     * it relies on the value or the caller for spacing.
     */
    public String getImageCopyrightPrefix() {
        return imageCopyrightPrefix;
    }

    public String getInqueryform1() {
        return inqueryform1;
    }

    public String getInqueryform10() {
        return inqueryform10;
    }

    public String getInqueryform11() {
        return inqueryform11;
    }

    public String getInqueryform13() {
        return inqueryform13;
    }

    public String getInqueryform14() {
        return inqueryform14;
    }

    public String getInqueryform1_note() {
        return inqueryform1_note;
    }

    public String getInqueryform2() {
        return inqueryform2;
    }

    public String getInqueryformular_requiredfield() {
        return inqueryformular_requiredfield;
    }

    public String getInspectionViewNotificationAllow() {
        return inspectionViewNotificationAllow;
    }

    public String getKeyfinderListviewTitle() {
        return keyfinderListviewTitle;
    }

    public String getListviewLoadingMoreDataCompleted() {
        return listviewLoadingMoreDataCompleted;
    }

    public String getMailAddressNotCorrect() {
        return mailAddressNotCorrect;
    }

    public String getMyVehicles() {
        return myVehicles;
    }

    public String getNewUserMessage_cancel() {
        return newUserMessage_cancel;
    }

    public String getNewUserMessage_ok() {
        return newUserMessage_ok;
    }

    public String getNewUserMessage_text() {
        return newUserMessage_text;
    }

    public String getNewUserMessage_title() {
        return newUserMessage_title;
    }

    public String getNoInvoicesFound() {
        return noInvoicesFound;
    }

    public String getNoVehicleAlert() {
        return noVehicleAlert;
    }

    public String getNoVehicleAlertCancel() {
        return noVehicleAlertCancel;
    }

    public String getNoVehicleAlertOk() {
        return noVehicleAlertOk;
    }

    public String getNoVehiclefound() {
        return noVehiclefound;
    }

    public String getNotificationCenterAccountAppConnectionFailed() {
        return notificationCenterAccountAppConnectionFailed;
    }

    public String getNotificationCenterAccountAppConnectionSuccess() {
        return notificationCenterAccountAppConnectionSuccess;
    }

    public String getNotificationCenterConnectYourApp() {
        return notificationCenterConnectYourApp;
    }

    public String getNotificationCenterSectionHeaderProfile() {
        return notificationCenterSectionHeaderProfile;
    }

    public String getNotificationCenterSectionHeaderSystemInfo() {
        return notificationCenterSectionHeaderSystemInfo;
    }

    public String getNotificationCenterSectionHeaderVehicle() {
        return notificationCenterSectionHeaderVehicle;
    }

    public String getNotificationCenterUpdateApp() {
        return notificationCenterUpdateApp;
    }

    public String getNotificationCenterVehicleGuaranteeGoingToRunout() {
        return notificationCenterVehicleGuaranteeGoingToRunout;
    }

    public String getNotificationCenterVehicleGuaranteeIsAlreadyRunout() {
        return notificationCenterVehicleGuaranteeIsAlreadyRunout;
    }

    public String getNotificationCenterVehicleGuaranteeIsRunningOutToday() {
        return notificationCenterVehicleGuaranteeIsRunningOutToday;
    }

    public String getNotificationCenterVehicleHuInspectionGoingToRunout() {
        return notificationCenterVehicleHuInspectionGoingToRunout;
    }

    public String getNotificationCenterVehicleHuInspectionIsAlreadyRunout() {
        return notificationCenterVehicleHuInspectionIsAlreadyRunout;
    }

    public String getNotificationCenterVehicleInspectionGoingToRunout() {
        return notificationCenterVehicleInspectionGoingToRunout;
    }

    public String getNotificationCenterVehicleInspectionIsAlreadyRunout() {
        return notificationCenterVehicleInspectionIsAlreadyRunout;
    }

    public String getNotificationCenterVerifyUserProfileEmail() {
        return notificationCenterVerifyUserProfileEmail;
    }

    public String getNotificationsViewTitle() {
        return notificationsViewTitle;
    }

    public String getNotificationsViewnoCategories() {
        return notificationsViewnoCategories;
    }

    public String getNotifications_noNotifications() {
        return notifications_noNotifications;
    }

    public String getOnboarding_closebtn() {
        return onboarding_closebtn;
    }

    public String getOnlyNumbersAllowed() {
        return onlyNumbersAllowed;
    }

    public String getPermissionIsMissingAlertText() {
        return permissionIsMissingAlertText;
    }

    public String getPermissionIsMissingAlertTitle() {
        return permissionIsMissingAlertTitle;
    }

    public String getPhoneNumberNotCorrect() {
        return phoneNumberNotCorrect;
    }

    public String getPicture_choice_title() {
        return picture_choice_title;
    }

    public String getProfile_pleasecompleteprofile() {
        return profile_pleasecompleteprofile;
    }

    public String getProfile_welcome() {
        return profile_welcome;
    }

    public String getSearchFilterAlertSaveChanges() {
        return searchFilterAlertSaveChanges;
    }

    public String getSearchFilterAlertSaveChangesDiscard() {
        return searchFilterAlertSaveChangesDiscard;
    }

    public String getSearchFilterAlertSaveChangesSubtitle() {
        return searchFilterAlertSaveChangesSubtitle;
    }

    public String getSearchFilterAlertSaveChangesYes() {
        return searchFilterAlertSaveChangesYes;
    }

    public String getSearchNoResult() {
        return searchNoResult;
    }

    public String getSearchview_list_bottom_hint() {
        return searchview_list_bottom_hint;
    }

    public String getServiceAppoinmentTitle() {
        return serviceAppoinmentTitle;
    }

    public String getServiceAppoinment_appointments_nextButton() {
        return serviceAppoinment_appointments_nextButton;
    }

    public String getServiceAppoinment_appointments_sectionheader_title() {
        return serviceAppoinment_appointments_sectionheader_title;
    }

    public String getServiceAppoinment_appointments_title() {
        return serviceAppoinment_appointments_title;
    }

    public String getServiceAppoinment_chooseAppointment() {
        return serviceAppoinment_chooseAppointment;
    }

    public String getServiceAppoinment_extraoptions_requiredfield() {
        return serviceAppoinment_extraoptions_requiredfield;
    }

    public String getServiceAppoinment_extraoptions_title() {
        return serviceAppoinment_extraoptions_title;
    }

    public String getServiceAppoinment_filloutallinputs() {
        return serviceAppoinment_filloutallinputs;
    }

    public String getServiceAppoinment_header_garageofyourchoice() {
        return serviceAppoinment_header_garageofyourchoice;
    }

    public String getServiceAppoinment_header_informationaboutyourvehicle() {
        return serviceAppoinment_header_informationaboutyourvehicle;
    }

    public String getServiceAppoinment_nextButton() {
        return serviceAppoinment_nextButton;
    }

    public String getServiceAppoinment_operations_header() {
        return serviceAppoinment_operations_header;
    }

    public String getServiceAppoinment_placeholder_mileage() {
        return serviceAppoinment_placeholder_mileage;
    }

    public String getServiceAppoinment_placeholder_office() {
        return serviceAppoinment_placeholder_office;
    }

    public String getServiceAppoinment_placeholder_vehicle() {
        return serviceAppoinment_placeholder_vehicle;
    }

    public String getServiceAppoinment_registered_finishButton() {
        return serviceAppoinment_registered_finishButton;
    }

    public String getServiceAppoinment_registered_title() {
        return serviceAppoinment_registered_title;
    }

    public String getServiceAppoinment_title_mileage() {
        return serviceAppoinment_title_mileage;
    }

    public String getServiceAppoinment_title_office() {
        return serviceAppoinment_title_office;
    }

    public String getServiceAppoinment_title_vehicle() {
        return serviceAppoinment_title_vehicle;
    }

    public String getServiceAppoinment_yourdata() {
        return serviceAppoinment_yourdata;
    }

    public String getShareNow() {
        return shareNow;
    }

    public String getShortcut_keyfinder() {
        return shortcut_keyfinder;
    }

    public String getShortcut_keyfinder_long() {
        return shortcut_keyfinder_long;
    }

    public String getSitemenuNoemailSubtext() {
        return sitemenuNoemailSubtext;
    }

    public String getSitemenuNoname() {
        return sitemenuNoname;
    }

    public String getSitemenuNonameSubtext() {
        return sitemenuNonameSubtext;
    }

    public String getSitemenu_settings_item() {
        return sitemenu_settings_item;
    }

    public String getSitemenu_vehiclenumbername() {
        return sitemenu_vehiclenumbername;
    }

    public String getSmartLoyaltyRegisterViewTitle() {
        return smartLoyaltyRegisterViewTitle;
    }

    public String getSmartLoyaltyViewTitle() {
        return smartLoyaltyViewTitle;
    }

    public String getSmartLoyaltyYourActivities() {
        return smartLoyaltyYourActivities;
    }

    public String getSmartLoyaltyYourDebitCard() {
        return smartLoyaltyYourDebitCard;
    }

    public String getSmartLoyaltyYourDebitCardNumber() {
        return smartLoyaltyYourDebitCardNumber;
    }

    public String getSmartLoyaltyYourPoints() {
        return smartLoyaltyYourPoints;
    }

    public String getSmartLoyalty_Alert_NoCustomer() {
        return smartLoyalty_Alert_NoCustomer;
    }

    public String getSmartLoyalty_Alert_NoCustomer_Chat() {
        return smartLoyalty_Alert_NoCustomer_Chat;
    }

    public String getSmartLoyalty_Alert_NoCustomer_Chat_cancel() {
        return smartLoyalty_Alert_NoCustomer_Chat_cancel;
    }

    public String getSmartLoyalty_Alert_NoCustomer_Chat_ok() {
        return smartLoyalty_Alert_NoCustomer_Chat_ok;
    }

    public String getSmartLoyalty_Alert_NoCustomer_cancel() {
        return smartLoyalty_Alert_NoCustomer_cancel;
    }

    public String getSmartLoyalty_Alert_NoCustomer_chattext_default() {
        return smartLoyalty_Alert_NoCustomer_chattext_default;
    }

    public String getSmartLoyalty_Alert_NoCustomer_ok() {
        return smartLoyalty_Alert_NoCustomer_ok;
    }

    public String getSubCategoriesTitle() {
        return subCategoriesTitle;
    }

    public String getTake_a_picture() {
        return take_a_picture;
    }

    public String getTestdriveAppoinment_appointments_nextButton() {
        return testdriveAppoinment_appointments_nextButton;
    }

    public String getToolbar_data_synchronization() {
        return toolbar_data_synchronization;
    }

    public String getUnknown() {
        return unknown;
    }

    public String getUnknownResponseFromSmartLoyalityServer() {
        return unknownResponseFromSmartLoyalityServer;
    }

    public String getUserProfileAlertSaveChanges() {
        return userProfileAlertSaveChanges;
    }

    public String getUserProfileAlertSaveChangesDiscard() {
        return userProfileAlertSaveChangesDiscard;
    }

    public String getUserProfileAlertSaveChangesSubtitle() {
        return userProfileAlertSaveChangesSubtitle;
    }

    public String getUserProfileAlertSaveChangesYes() {
        return userProfileAlertSaveChangesYes;
    }

    public String getUserProfileAlertSaveError() {
        return userProfileAlertSaveError;
    }

    public String getUserProfileAlertSaveSuccess() {
        return userProfileAlertSaveSuccess;
    }

    public String getUserprofile_save() {
        return userprofile_save;
    }

    public String getUserprofile_title() {
        return userprofile_title;
    }

    public String getVehicleDetailButtonHUInspectionAppointment() {
        return vehicleDetailButtonHUInspectionAppointment;
    }

    public String getVehicleDetailButtonInspectionAppointment() {
        return vehicleDetailButtonInspectionAppointment;
    }

    public String getVehicleDetailExpiresInDays() {
        return vehicleDetailExpiresInDays;
    }

    /**
     * Returns the one-day variant only; this getter does not fall back to
     * getVehicleDetailExpiresInDays when its own field is null.
     */
    public String getVehicleDetailExpiresInOneDay() {
        return vehicleDetailExpiresInOneDay;
    }

    public String getVehicleDetailHUDateLabel() {
        return vehicleDetailHUDateLabel;
    }

    public String getVehicleDetailHuInspectionIsExpired() {
        return vehicleDetailHuInspectionIsExpired;
    }

    public String getVehicleDetailHuInspectionUnknown() {
        return vehicleDetailHuInspectionUnknown;
    }

    public String getVehicleDetailInspectionDateLabel() {
        return vehicleDetailInspectionDateLabel;
    }

    public String getVehicleDetailInspectionIsExpired() {
        return vehicleDetailInspectionIsExpired;
    }

    public String getVehicleDetailInspectionUnknown() {
        return vehicleDetailInspectionUnknown;
    }

    public String getVehicleDetailNextHuInspection() {
        return vehicleDetailNextHuInspection;
    }

    public String getVehicleDetailNextInspection() {
        return vehicleDetailNextInspection;
    }

    public String getVehicle_save() {
        return vehicle_save;
    }

    public String getVehicle_title() {
        return vehicle_title;
    }

    /**
     * Returns vehicles_title, not vehicle_title; the two getters differ by one letter, just like
     * their keys.
     */
    public String getVehicles_title() {
        return vehicles_title;
    }

    public String getVerificationMailV2Needed() {
        return verificationMailV2Needed;
    }

    public String getVerificationMailV2NeededAlreadySend() {
        return verificationMailV2NeededAlreadySend;
    }

    public String getVerificationMailV2Needed_cancel() {
        return verificationMailV2Needed_cancel;
    }

    public String getVerificationMailV2SendButton() {
        return verificationMailV2SendButton;
    }

    public String getVideoChat_appointment_button() {
        return videoChat_appointment_button;
    }

    public String getVideoChat_appointment_hint_notes() {
        return videoChat_appointment_hint_notes;
    }

    public String getVideoChat_appointment_rowtitle_date() {
        return videoChat_appointment_rowtitle_date;
    }

    public String getVideoChat_appointment_rowtitle_name() {
        return videoChat_appointment_rowtitle_name;
    }

    public String getVideoChat_appointment_rowtitle_time() {
        return videoChat_appointment_rowtitle_time;
    }

    public String getVideoChat_appointment_sectiontitle_data() {
        return videoChat_appointment_sectiontitle_data;
    }

    public String getVideoChat_appointment_sectiontitle_notes() {
        return videoChat_appointment_sectiontitle_notes;
    }

    public String getVideoChat_appointment_title() {
        return videoChat_appointment_title;
    }

    public String getVideoChat_appointments_button() {
        return videoChat_appointments_button;
    }

    public String getVideoChat_appointments_selection_required() {
        return videoChat_appointments_selection_required;
    }

    public String getVideoChat_appointments_title() {
        return videoChat_appointments_title;
    }

    public String getVideoChat_overview_alert_cancel_button() {
        return videoChat_overview_alert_cancel_button;
    }

    public String getVideoChat_overview_alert_getappoinment_button() {
        return videoChat_overview_alert_getappoinment_button;
    }

    public String getVideoChat_overview_alert_noUserAvailable_text() {
        return videoChat_overview_alert_noUserAvailable_text;
    }

    public String getVideoChat_overview_alert_notOpen_text() {
        return videoChat_overview_alert_notOpen_text;
    }

    public String getVideoChat_overview_appointment_button() {
        return videoChat_overview_appointment_button;
    }

    public String getVideoChat_overview_appointment_text() {
        return videoChat_overview_appointment_text;
    }

    public String getVideoChat_overview_startchat_button() {
        return videoChat_overview_startchat_button;
    }

    public String getVideoChat_overview_startchat_text() {
        return videoChat_overview_startchat_text;
    }

    /**
     * These two getters follow getVideoChat_overview_startchat_text rather than sitting with the
     * other videoChat_appointment_ getters. Java does not depend on member order, and Gson reads
     * fields, not getters.
     */
    public String getVideoChat_appointment_appointment_sent_successfully() {
        return videoChat_appointment_appointment_sent_successfully;
    }

    public String getVideoChat_appointment_appointment_sent_failed() {
        return videoChat_appointment_appointment_sent_failed;
    }

    /**
     * The final accessor in the class. Like the others it does no lookup and returns whatever Gson
     * stored for smartLoyaltyCouponsNoDebitCard, null included.
     */
    public String getSmartLoyaltyCouponsNoDebitCard() {
        return smartLoyaltyCouponsNoDebitCard;
    }
}
