/*
 * Collects the colour settings of each screen of the app, one nested object per screen, which Gson
 * fills from the JSON key named in each field's @SerializedName. There are thirty-nine such
 * fields, each with one getter that returns the stored object as is. There are no setters, so the
 * object only changes through deserialisation. A key missing from the JSON leaves its field null
 * and its getter then returns null, so callers must check before reading a screen's colours.
 */
package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of all screens.
 */
@Keep
public class Colors {

    @SerializedName("colorsArticleView")
    @Expose
    private ColorsArticleView colorsArticleView;

    @SerializedName("colorsCarGuarantee")
    @Expose
    private ColorsCarGuarantee colorsCarGuarantee;

    @SerializedName("colorsCategoryView")
    @Expose
    private ColorsCategoryView colorsCategoryView;

    /**
     * The key is "colorsChatview" with a lower-case v, unlike "colorsVideoChatView"; each is
     * looked up with its own casing, so neither can be changed unless the backend sends the same
     * change.
     */
    @SerializedName("colorsChatview")
    @Expose
    private ColorsChatview colorsChatview;

    @SerializedName("colorsConnectDialog")
    @Expose
    private ColorsConnectDialog colorsConnectDialog;

    @SerializedName("colorsConnectYourApp")
    @Expose
    private ColorsConnectYourApp colorsConnectYourApp;

    @SerializedName("colorsDamageReport")
    @Expose
    private ColorsDamageReport colorsDamageReport;

    /**
     * One of three invoice-related keys, next to colorsInvoiceDetailView and colorsInvoicesView;
     * each has its own field, type and getter, and none is derived from another.
     */
    @SerializedName("colorsDocumentsInvoicesOverview")
    @Expose
    private ColorsDocumentsInvoicesOverview colorsDocumentsInvoicesOverview;

    @SerializedName("colorsDocumentsView")
    @Expose
    private ColorsDocumentsView colorsDocumentsView;

    @SerializedName("colorsEMailVerificationStatus")
    @Expose
    private ColorsEMailVerificationStatus colorsEMailVerificationStatus;

    @SerializedName("colorsInqueryForm")
    @Expose
    private ColorsInqueryForm colorsInqueryForm;

    @SerializedName("colorsInspection")
    @Expose
    private ColorsInspection colorsInspection;

    @SerializedName("colorsInvoiceDetailView")
    @Expose
    private ColorsInvoiceDetailView colorsInvoiceDetailView;

    @SerializedName("colorsInvoicesView")
    @Expose
    private ColorsInvoicesView colorsInvoicesView;

    @SerializedName("colorsKeyfinderTutorialView")
    @Expose
    private ColorsKeyfinderTutorialView colorsKeyfinderTutorialView;

    @SerializedName("colorsMenu")
    @Expose
    private ColorsMenu colorsMenu;

    @SerializedName("colorsNotifications")
    @Expose
    private ColorsNotifications colorsNotifications;

    /**
     * Onboarding colours come from this key alone; SelectField and TextField, the onboarding
     * inputs, carry no colour data of their own.
     */
    @SerializedName("colorsOnboardingView")
    @Expose
    private ColorsOnboardingView colorsOnboardingView;

    @SerializedName("colorsProfile")
    @Expose
    private ColorsProfile colorsProfile;

    @SerializedName("colorsPushCenter")
    @Expose
    private ColorsPushCenter colorsPushCenter;

    @SerializedName("colorsSearchFilter")
    @Expose
    private ColorsSearchFilter colorsSearchFilter;

    @SerializedName("colorsSearchView")
    @Expose
    private ColorsSearchView colorsSearchView;

    /**
     * Six keys share the "colorsServiceAppoinment" prefix spelled exactly as here; a key with any
     * other spelling, even one letter different, leaves these fields null.
     */
    @SerializedName("colorsServiceAppoinmentAppointments")
    @Expose
    private ColorsServiceAppoinmentAppointments colorsServiceAppoinmentAppointments;

    @SerializedName("colorsServiceAppoinmentExtraOptions")
    @Expose
    private ColorsServiceAppoinmentExtraOptions colorsServiceAppoinmentExtraOptions;

    @SerializedName("colorsServiceAppoinmentOperations")
    @Expose
    private ColorsServiceAppoinmentOperations colorsServiceAppoinmentOperations;

    @SerializedName("colorsServiceAppoinmentRegistered")
    @Expose
    private ColorsServiceAppoinmentRegistered colorsServiceAppoinmentRegistered;

    @SerializedName("colorsServiceAppoinmentRequiredFields")
    @Expose
    private ColorsServiceAppoinmentRequiredFields colorsServiceAppoinmentRequiredFields;

    @SerializedName("colorsServiceAppoinmentVehicleChoice")
    @Expose
    private ColorsServiceAppoinmentVehicleChoice colorsServiceAppoinmentVehicleChoice;

    @SerializedName("colorsSettings")
    @Expose
    private ColorsSettings colorsSettings;

    @SerializedName("colorsSmartLoyaltyDetailView")
    @Expose
    private ColorsSmartLoyaltyDetailView colorsSmartLoyaltyDetailView;

    @SerializedName("colorsSmartLoyaltyRegisterView")
    @Expose
    private ColorsSmartLoyaltyRegisterView colorsSmartLoyaltyRegisterView;

    @SerializedName("colorsStartView")
    @Expose
    private ColorsStartView colorsStartView;

    /**
     * colorsStoredTireDetailView and colorsStoredTiresView are separate keys with separate types,
     * and reading the wrong one gives another screen's colours or null.
     */
    @SerializedName("colorsStoredTireDetailView")
    @Expose
    private ColorsStoredTireDetailView colorsStoredTireDetailView;

    @SerializedName("colorsStoredTiresView")
    @Expose
    private ColorsStoredTiresView colorsStoredTiresView;

    /**
     * Singular and plural keys are distinct: colorsVehicle and colorsVehicles each map to their
     * own field, as do colorsVideoChatAppointmentView and colorsVideoChatAppointmentsView below.
     */
    @SerializedName("colorsVehicle")
    @Expose
    private ColorsVehicle colorsVehicle;

    @SerializedName("colorsVehicles")
    @Expose
    private ColorsVehicles colorsVehicles;

    @SerializedName("colorsVideoChatAppointmentView")
    @Expose
    private ColorsVideoChatAppointmentView colorsVideoChatAppointmentView;

    @SerializedName("colorsVideoChatAppointmentsView")
    @Expose
    private ColorsVideoChatAppointmentsView colorsVideoChatAppointmentsView;

    @SerializedName("colorsVideoChatView")
    @Expose
    private ColorsVideoChatView colorsVideoChatView;

    /**
     * Each getter returns the field itself rather than a copy, so if the returned object is
     * changed, later callers on the same Colors instance see the change.
     */
    public ColorsArticleView getColorsArticleView() {
        return colorsArticleView;
    }

    public ColorsCarGuarantee getColorsCarGuarantee() {
        return colorsCarGuarantee;
    }

    public ColorsCategoryView getColorsCategoryView() {
        return colorsCategoryView;
    }

    public ColorsChatview getColorsChatview() {
        return colorsChatview;
    }

    public ColorsConnectDialog getColorsConnectDialog() {
        return colorsConnectDialog;
    }

    public ColorsConnectYourApp getColorsConnectYourApp() {
        return colorsConnectYourApp;
    }

    public ColorsDamageReport getColorsDamageReport() {
        return colorsDamageReport;
    }

    public ColorsDocumentsInvoicesOverview getColorsDocumentsInvoicesOverview() {
        return colorsDocumentsInvoicesOverview;
    }

    public ColorsDocumentsView getColorsDocumentsView() {
        return colorsDocumentsView;
    }

    public ColorsEMailVerificationStatus getColorsEMailVerificationStatus() {
        return colorsEMailVerificationStatus;
    }

    public ColorsInqueryForm getColorsInqueryForm() {
        return colorsInqueryForm;
    }

    public ColorsInspection getColorsInspection() {
        return colorsInspection;
    }

    public ColorsInvoiceDetailView getColorsInvoiceDetailView() {
        return colorsInvoiceDetailView;
    }

    public ColorsInvoicesView getColorsInvoicesView() {
        return colorsInvoicesView;
    }

    public ColorsKeyfinderTutorialView getColorsKeyfinderTutorialView() {
        return colorsKeyfinderTutorialView;
    }

    /**
     * Like every other getter, returns null when the response had no "colorsMenu" key; no default
     * colour set is created.
     */
    public ColorsMenu getColorsMenu() {
        return colorsMenu;
    }

    public ColorsNotifications getColorsNotifications() {
        return colorsNotifications;
    }

    public ColorsOnboardingView getColorsOnboardingView() {
        return colorsOnboardingView;
    }

    public ColorsProfile getColorsProfile() {
        return colorsProfile;
    }

    public ColorsPushCenter getColorsPushCenter() {
        return colorsPushCenter;
    }

    public ColorsSearchFilter getColorsSearchFilter() {
        return colorsSearchFilter;
    }

    public ColorsSearchView getColorsSearchView() {
        return colorsSearchView;
    }

    public ColorsServiceAppoinmentAppointments getColorsServiceAppoinmentAppointments() {
        return colorsServiceAppoinmentAppointments;
    }

    public ColorsServiceAppoinmentExtraOptions getColorsServiceAppoinmentExtraOptions() {
        return colorsServiceAppoinmentExtraOptions;
    }

    public ColorsServiceAppoinmentOperations getColorsServiceAppoinmentOperations() {
        return colorsServiceAppoinmentOperations;
    }

    public ColorsServiceAppoinmentRegistered getColorsServiceAppoinmentRegistered() {
        return colorsServiceAppoinmentRegistered;
    }

    public ColorsServiceAppoinmentRequiredFields getColorsServiceAppoinmentRequiredFields() {
        return colorsServiceAppoinmentRequiredFields;
    }

    public ColorsServiceAppoinmentVehicleChoice getColorsServiceAppoinmentVehicleChoice() {
        return colorsServiceAppoinmentVehicleChoice;
    }

    public ColorsSettings getColorsSettings() {
        return colorsSettings;
    }

    public ColorsSmartLoyaltyDetailView getColorsSmartLoyaltyDetailView() {
        return colorsSmartLoyaltyDetailView;
    }

    public ColorsSmartLoyaltyRegisterView getColorsSmartLoyaltyRegisterView() {
        return colorsSmartLoyaltyRegisterView;
    }

    public ColorsStartView getColorsStartView() {
        return colorsStartView;
    }

    public ColorsStoredTireDetailView getColorsStoredTireDetailView() {
        return colorsStoredTireDetailView;
    }

    public ColorsStoredTiresView getColorsStoredTiresView() {
        return colorsStoredTiresView;
    }

    public ColorsVehicle getColorsVehicle() {
        return colorsVehicle;
    }

    public ColorsVehicles getColorsVehicles() {
        return colorsVehicles;
    }

    public ColorsVideoChatAppointmentView getColorsVideoChatAppointmentView() {
        return colorsVideoChatAppointmentView;
    }

    public ColorsVideoChatAppointmentsView getColorsVideoChatAppointmentsView() {
        return colorsVideoChatAppointmentsView;
    }

    /**
     * No getter combines screens or falls back from one screen to another; no fallback happens
     * inside this class.
     */
    public ColorsVideoChatView getColorsVideoChatView() {
        return colorsVideoChatView;
    }
}
