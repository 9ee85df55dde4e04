/*
 * Builds the screen fragment for a navigation target and hands it its starting data through an
 * argument Bundle. The caller passes either a backend item type or, when that is null, an internal
 * link kind, plus an untyped parameter object and a title. A single static switch on the item type
 * chooses the fragment class. It checks the parameter's runtime class and stores only a matching
 * value, under a key specific to that screen, for the fragment to read back. Some cases delegate
 * to the target fragment's own newInstance factory instead of filling a Bundle here. This class
 * keeps no state between calls, and a null result means no fragment fits.
 */
package com.selrovel.blappsta.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selrovel.blappsta.fragments.ARStartupView;
import com.selrovel.blappsta.fragments.ArticleView;
import com.selrovel.blappsta.fragments.CarGuaranteeInformationView;
import com.selrovel.blappsta.fragments.CarGuaranteeView;
import com.selrovel.blappsta.fragments.CategoryView;
import com.selrovel.blappsta.fragments.ConnectYourAppView;
import com.selrovel.blappsta.fragments.CustomWebView;
import com.selrovel.blappsta.fragments.DamageReportStartView;
import com.selrovel.blappsta.fragments.DamageReportView;
import com.selrovel.blappsta.fragments.DocumentsInvoicesOverviewView;
import com.selrovel.blappsta.fragments.DocumentsView;
import com.selrovel.blappsta.fragments.EMailVerificationStatusView;
import com.selrovel.blappsta.fragments.FourPlusWebView;
import com.selrovel.blappsta.fragments.InqueryFormView;
import com.selrovel.blappsta.fragments.InspectionView;
import com.selrovel.blappsta.fragments.InvoiceDetailView;
import com.selrovel.blappsta.fragments.InvoicesView;
import com.selrovel.blappsta.fragments.KeyfinderView;
import com.selrovel.blappsta.fragments.NotificationsView;
import com.selrovel.blappsta.fragments.ProfileView;
import com.selrovel.blappsta.fragments.PushCenterView;
import com.selrovel.blappsta.fragments.SearchFilterView;
import com.selrovel.blappsta.fragments.SearchView;
import com.selrovel.blappsta.fragments.ServiceAppointmentAppointmentsView;
import com.selrovel.blappsta.fragments.ServiceAppointmentBlitzterminVehicleChoiceView;
import com.selrovel.blappsta.fragments.ServiceAppointmentExtraOptionsView;
import com.selrovel.blappsta.fragments.ServiceAppointmentOperationsView;
import com.selrovel.blappsta.fragments.ServiceAppointmentRegisteredView;
import com.selrovel.blappsta.fragments.ServiceAppointmentRequiredFieldsView;
import com.selrovel.blappsta.fragments.ServiceAppointmentVehicleChoiceView;
import com.selrovel.blappsta.fragments.SettingsView;
import com.selrovel.blappsta.fragments.SmartLoyaltyCouponsView;
import com.selrovel.blappsta.fragments.SmartLoyaltyDetailView;
import com.selrovel.blappsta.fragments.SmartLoyaltyRegisterView;
import com.selrovel.blappsta.fragments.SmartLoyaltyRequiredFieldsView;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.fragments.StoredTireDetailView;
import com.selrovel.blappsta.fragments.StoredTiresView;
import com.selrovel.blappsta.fragments.TestdriveAppointmentAppointmentsView;
import com.selrovel.blappsta.fragments.TestdriveAppointmentRequiredFieldsView;
import com.selrovel.blappsta.fragments.TestdriveAppointmentView;
import com.selrovel.blappsta.fragments.VehicleView;
import com.selrovel.blappsta.fragments.VehiclesView;
import com.selrovel.blappsta.fragments.VideoChatAppointmentView;
import com.selrovel.blappsta.fragments.VideoChatAppointmentsView;
import com.selrovel.blappsta.fragments.VideoChatView;
import com.selrovel.blappsta.models.AppointmentsDelivery;
import com.selrovel.blappsta.models.ExtraOptionsDelivery;
import com.selrovel.blappsta.models.GuaranteeDelivery;
import com.selrovel.blappsta.models.GuaranteeInformationDelivery;
import com.selrovel.blappsta.models.InspectionDelivery;
import com.selrovel.blappsta.models.OperationsDelivery;
import com.selrovel.blappsta.models.ProfileDelivery;
import com.selrovel.blappsta.models.RegisteredDelivery;
import com.selrovel.blappsta.models.RequiredFieldsDelivery;
import com.selrovel.blappsta.models.TestdriveAppointmentsDelivery;
import com.selrovel.blappsta.models.VehicleChoiceDelivery;
import com.selrovel.blappsta.models.VideoChatDelivery;
import com.selrovel.blappsta.models.WebViewDelivery;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

/**
 * Has no fields and is never instantiated here; the nested enum and the one static factory method
 * are used directly through the class name.
 */
public class FragmentLink {

    /**
     * Navigation targets that have no ItemType of their own. Only HOME leads to a fragment in
     * createFragment; the other six constants end in a null return there.
     */
    public enum InternalLinkEnum{
        EMPTYCELL,
        NOLINK,
        HOME,
        MORE,
        CHANGEURL,
        LOGOUT,
        EVENT_DETAIL
    }

    /**
     * Builds the fragment for the given item type (or internal link) and passes the
     * parameter object and title to it as arguments. Returns null if no fragment fits.
     */
    static public <T> Fragment createFragment(ItemType type, InternalLinkEnum intlinktype, T paramobject, String name) {
        // The item type takes precedence. When it is non-null the internal link is never looked
        // at, so createFragment(SETTINGS, HOME, null, "Settings") yields a SettingsView, not a
        // StartView.
        if (type != null) {
            Fragment fragment;
            // Stays null until a case assigns a fresh Bundle. Every case that fills arguments
            // builds its own Bundle, so no key written for one screen can reach another.
            Bundle extras = null;

            // Switching on an enum throws on null, which the enclosing check prevents. Item types
            // with no case here leave the switch without returning and reach the final null
            // return.
            switch (type) {
                case MYPROFILE:
                case PROFILE:
                    fragment = new ProfileView();
                    extras = new Bundle();
                    // The title is always written. The parameter is added only when it is a
                    // ProfileDelivery, so a null or differently typed parameter leaves
                    // profile_params absent, and ProfileView has to cope with that key missing.
                    extras.putString("profile_title", name);
                    if (paramobject instanceof ProfileDelivery) {
                        extras.putParcelable("profile_params", (ProfileDelivery) paramobject);
                    }
                    fragment.setArguments(extras);
                    return fragment;
                case SEARCHVIEW:
                    fragment = new SearchView();
                    extras = new Bundle();
                    // instanceof is false for null, so throughout this method a null parameter
                    // simply leaves the parameter key out instead of failing.
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("search_params", (ItemRoot)paramobject);
                    }
                    // The string form of the item type goes into the arguments alongside the
                    // title.
                    extras.putString("search_itemtype", type.getValue());
                    extras.putString("search_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case CATEGORY:
                case ARTICLES:
                case NEWSFEED:
                    // CATEGORY, ARTICLES and NEWSFEED all open a CategoryView. The
                    // category_itemtype value written below is the only argument that differs
                    // between them for the same parameter and title.
                    fragment = new CategoryView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("category_params", (ItemRoot) paramobject);
                    }
                    // String is final, so a parameter cannot match both this check and the
                    // ItemRoot check above. At most one of category_params and category_id is set,
                    // and the receiving fragment works from whichever key is present.
                    if (paramobject instanceof String) {
                        extras.putString("category_id", (String) paramobject);
                    }
                    extras.putString("category_itemtype", type.getValue());
                    extras.putString("category_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case ARTICLE:
                case POST:
                case SEARCHDETAILVIEW:
                case PAGE:
                    // Four item types share ArticleView, and no item-type key is written in this
                    // case. The same parameter and title therefore give identical arguments for
                    // ARTICLE, POST, SEARCHDETAILVIEW and PAGE.
                    fragment = new ArticleView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("article_params", (ItemRoot) paramobject);
                    }
                    if (paramobject instanceof String) {
                        extras.putString("article_id", (String) paramobject);
                    }
                    // A WebViewDelivery goes under its own key, article_webclientparams. This
                    // separates it from the ItemRoot and String forms of the parameter.
                    if (paramobject instanceof WebViewDelivery) {
                        extras.putParcelable("article_webclientparams", (WebViewDelivery) paramobject);
                    }
                    extras.putString("article_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case WEBVIEW:
                    // WEBVIEW and SIMPLEWEBVIEW differ only in the boolean passed here: true for
                    // WEBVIEW, false for SIMPLEWEBVIEW. The parameter is passed on untyped, so any
                    // type checking happens inside CustomWebView.newInstance.
                    return CustomWebView.newInstance(paramobject, name, true);
                case SIMPLEWEBVIEW:
                    return CustomWebView.newInstance(paramobject, name, false);
                case KEYFINDER:
                    // KeyfinderView receives only its title, and whatever parameter object was
                    // passed is ignored.
                    fragment = new KeyfinderView();
                    extras = new Bundle();
                    extras.putString("keyfinder_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case INQUERYFORM:
                case VEHICLE:
                case TESTDRIVE:
                    // INQUERYFORM, VEHICLE and TESTDRIVE share InqueryFormView. The
                    // InqueryFormView_itemtype string written below is what tells the fragment
                    // which of the three opened it.
                    fragment = new InqueryFormView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("InqueryFormView_params", (ItemRoot) paramobject);
                    }
                    if (paramobject instanceof WebViewDelivery) {
                        extras.putParcelable("InqueryFormView_webclientparams", (WebViewDelivery) paramobject);
                    }
                    extras.putString("InqueryFormView_itemtype", type.getValue());
                    extras.putString("InqueryFormView_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case ONLINEAPPOINMENTBLITZTERMIN:
                    // Accepts two parameter shapes under two keys: a raw ItemRoot under
                    // serviceAppointment_params, or a VehicleChoiceDelivery under
                    // serviceAppointment_params_deliveryobject. The fragment can tell them apart
                    // by which key is present.
                    fragment = new ServiceAppointmentBlitzterminVehicleChoiceView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("serviceAppointment_params", (ItemRoot) paramobject);
                    }
                    if (paramobject instanceof VehicleChoiceDelivery) {
                        extras.putParcelable("serviceAppointment_params_deliveryobject", (VehicleChoiceDelivery) paramobject);
                    }
                    extras.putString("serviceAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case APPOINTMENT_APPOINTMENTS:
                    // The service appointment screens from here down to APPOINTMENT_REGISTERED all
                    // use serviceAppointment_params and serviceAppointment_title. Each case stores
                    // only its own delivery class under that key, so passing, say, an
                    // OperationsDelivery to APPOINTMENT_APPOINTMENTS yields a fragment with no
                    // parameter.
                    fragment = new ServiceAppointmentAppointmentsView();
                    extras = new Bundle();
                    if (paramobject instanceof AppointmentsDelivery) {
                        extras.putParcelable("serviceAppointment_params", (AppointmentsDelivery) paramobject);
                    }
                    extras.putString("serviceAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case APPOINTMENT_OPERATIONS:
                    fragment = new ServiceAppointmentOperationsView();
                    extras = new Bundle();
                    if (paramobject instanceof OperationsDelivery) {
                        extras.putParcelable("serviceAppointment_params", (OperationsDelivery) paramobject);
                    }
                    extras.putString("serviceAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case APPOINTMENT_EXTRAOPTIONS:
                    fragment = new ServiceAppointmentExtraOptionsView();
                    extras = new Bundle();
                    if (paramobject instanceof ExtraOptionsDelivery) {
                        extras.putParcelable("serviceAppointment_params", (ExtraOptionsDelivery) paramobject);
                    }
                    extras.putString("serviceAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case APPOINTMENT_REGISTERED:
                    fragment = new ServiceAppointmentRegisteredView();
                    extras = new Bundle();
                    if (paramobject instanceof RegisteredDelivery) {
                        extras.putParcelable("serviceAppointment_params", (RegisteredDelivery) paramobject);
                    }
                    extras.putString("serviceAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case APPOINTMENT_REQUIREDFIELDS:
                    // The RequiredFieldsBase_ keys are shared by three cases: service appointment,
                    // smart loyalty and test drive required fields. Each stores a
                    // RequiredFieldsDelivery the same way.
                    fragment = new ServiceAppointmentRequiredFieldsView();
                    extras = new Bundle();
                    if (paramobject instanceof RequiredFieldsDelivery) {
                        extras.putParcelable("RequiredFieldsBase_params", (RequiredFieldsDelivery) paramobject);
                    }
                    extras.putString("RequiredFieldsBase_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case CARGARANTIE:
                    // only built when guarantee data is given
                    if (paramobject instanceof GuaranteeDelivery) {
                        fragment = new CarGuaranteeView();
                        extras = new Bundle();
                        extras.putParcelable("guarantee_params", (GuaranteeDelivery) paramobject);
                        extras.putString("guarantee_params_title", name);
                        fragment.setArguments(extras);
                        return fragment;
                    }
                    // Leaving the switch here reaches the final return. CARGARANTIE without a
                    // GuaranteeDelivery is the one item type handled in this switch that can
                    // return null.
                    break;
                case CARGARANTIE_INFORMATION:
                    // The guarantee_params and guarantee_params_title keys are reused by
                    // CARGARANTIE, CARGARANTIE_INFORMATION and INSPECTION, each with a different
                    // delivery class stored under the same key.
                    fragment = new CarGuaranteeInformationView();
                    extras = new Bundle();
                    if (paramobject instanceof GuaranteeInformationDelivery) {
                        extras.putParcelable("guarantee_params", (GuaranteeInformationDelivery) paramobject);
                    }
                    extras.putString("guarantee_params_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case CARGARANTIE_LISTING:
                    // CARGARANTIE_LISTING and MYVEHICLES build the same VehiclesView through its
                    // factory. The item type is passed along as the only thing that differs
                    // between the two calls.
                    return VehiclesView.newInstance(name, type);
                case INSPECTION:
                    fragment = new InspectionView();
                    extras = new Bundle();
                    if (paramobject instanceof InspectionDelivery) {
                        extras.putParcelable("guarantee_params", (InspectionDelivery) paramobject);
                    }
                    extras.putString("guarantee_params_title", name);
                    fragment.setArguments(extras);
                    return fragment;

                case SEARCHFILTER:
                    // Only an ItemRoot parameter is kept, under searchfilter_params; any other
                    // parameter type is dropped.
                    fragment = new SearchFilterView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("searchfilter_params", (ItemRoot) paramobject);
                    }
                    extras.putString("NotificationsView_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case ADDVEHICLE:
                    // Adding a vehicle always passes null as the parameter, whatever the caller
                    // supplied, while MYVEHICLE below forwards the caller's parameter. In this
                    // method that null is the only difference between adding and showing a
                    // vehicle.
                    return VehicleView.newInstance(null, name);
                case MYVEHICLE:
                    return VehicleView.newInstance(paramobject, name);
                case MYVEHICLES:
                    return VehiclesView.newInstance(name, type);
                case NOTIFICATIONS:
                    // NOTIFICATIONS, CONNECTYOURAPP and MAILVERIFICATIONSTATUS each build a Bundle
                    // in a separate local variable holding only the title. The parameter object is
                    // ignored for these three.
                    fragment = new NotificationsView();
                    Bundle extras2 = new Bundle();
                    extras2.putString("NotificationsView_title", name);
                    fragment.setArguments(extras2);
                    return fragment;
                case CONNECTYOURAPP:
                    fragment = new ConnectYourAppView();
                    Bundle extras3 = new Bundle();
                    extras3.putString("ConnectYourAppView_title", name);
                    fragment.setArguments(extras3);
                    return fragment;
                case MAILVERIFICATIONSTATUS:
                    fragment = new EMailVerificationStatusView();
                    Bundle extras4 = new Bundle();
                    extras4.putString("VerificationStatusView_title", name);
                    fragment.setArguments(extras4);
                    return fragment;
                case QUERYFORM:
                case ONLINEAPPOINMENT:
                    // QUERYFORM and ONLINEAPPOINMENT open the vehicle choice step with the same
                    // two-key parameter scheme as the quick-appointment case above. The fragment
                    // class differs: ServiceAppointmentVehicleChoiceView instead of the
                    // Blitztermin variant.
                    fragment = new ServiceAppointmentVehicleChoiceView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("serviceAppointment_params", (ItemRoot) paramobject);
                    }
                    if (paramobject instanceof VehicleChoiceDelivery) {
                        extras.putParcelable("serviceAppointment_params_deliveryobject", (VehicleChoiceDelivery) paramobject);
                    }
                    extras.putString("serviceAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case SMARTLOAYLTY_COUPONS:
                    // The coupon list writes exactly the keys the category case writes:
                    // category_params or category_id, plus category_itemtype and category_title.
                    fragment = new SmartLoyaltyCouponsView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("category_params", (ItemRoot) paramobject);
                    }
                    if (paramobject instanceof String) {
                        extras.putString("category_id", (String) paramobject);
                    }
                    extras.putString("category_itemtype", type.getValue());
                    extras.putString("category_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case SMARTLOYALTYCARD:
                    // The loyalty card detail and register screens get only a title, each under
                    // its own key; the parameter is ignored.
                    fragment = new SmartLoyaltyDetailView();
                    extras = new Bundle();
                    extras.putString("SmartLoyaltyDetail_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case SMARTLOYALTYCARD_REGISTER:
                    fragment = new SmartLoyaltyRegisterView();
                    extras = new Bundle();
                    extras.putString("smartloyaltyregister_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case SMARTLOYALTYCARD_REQUIREDFIELDS:
                    fragment = new SmartLoyaltyRequiredFieldsView();
                    extras = new Bundle();
                    if (paramobject instanceof RequiredFieldsDelivery) {
                        extras.putParcelable("RequiredFieldsBase_params", (RequiredFieldsDelivery) paramobject);
                    }
                    extras.putString("RequiredFieldsBase_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case TESTDRIVE_APPOINTMENT:
                    // A test drive appointment starts from an ItemRoot. The appointment list case
                    // further down stores a TestdriveAppointmentsDelivery under the same
                    // testdriveAppointment_params key.
                    fragment = new TestdriveAppointmentView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("testdriveAppointment_params", (ItemRoot) paramobject);
                    }
                    extras.putString("testdriveAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case TESTDRIVE_APPOINTMENT_REQUIREDFIELDS:
                    fragment = new TestdriveAppointmentRequiredFieldsView();
                    extras = new Bundle();
                    if (paramobject instanceof RequiredFieldsDelivery) {
                        extras.putParcelable("RequiredFieldsBase_params", (RequiredFieldsDelivery) paramobject);
                    }
                    extras.putString("RequiredFieldsBase_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case TESTDRIVE_APPOINTMENTS_LIST:
                    fragment = new TestdriveAppointmentAppointmentsView();
                    extras = new Bundle();
                    if (paramobject instanceof TestdriveAppointmentsDelivery) {
                        extras.putParcelable("testdriveAppointment_params", (TestdriveAppointmentsDelivery) paramobject);
                    }
                    extras.putString("testdriveAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case STORED_TIRES:
                    fragment = new StoredTiresView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("storedTires_params", (ItemRoot) paramobject);
                    }
                    extras.putString("storedTires_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case STORED_TIRE_DETAIL:
                    // The tire detail screen accepts only a String parameter, stored as
                    // storedTireDetail_params; an ItemRoot or any other object is dropped.
                    fragment = new StoredTireDetailView();
                    extras = new Bundle();
                    if (paramobject instanceof String) {
                        extras.putString("storedTireDetail_params", (String) paramobject);
                    }
                    extras.putString("storedTireDetail_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case DOCUMENTSANDINVOICES:
                    fragment = new DocumentsInvoicesOverviewView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("documentsinvoices_params", (ItemRoot) paramobject);
                    }
                    extras.putString("documentsinvoices_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case DOCUMENTS:
                    // DOCUMENTS and INVOICES hand the untyped parameter straight to the fragment
                    // factories, so the accepted parameter types are decided there.
                    return DocumentsView.newInstance(paramobject, name);
                case INVOICES:
                    return InvoicesView.newInstance(paramobject, name);
                case INVOICE_DETAIL:
                    // As with stored tires, only a String parameter is kept for the invoice
                    // detail.
                    fragment = new InvoiceDetailView();
                    extras = new Bundle();
                    if (paramobject instanceof String) {
                        extras.putString("invoiceDetail_params", (String) paramobject);
                    }
                    extras.putString("invoiceDetail_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case AUGMENTEDREALITY:
                    fragment = new ARStartupView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("ARStartupView_params", (ItemRoot) paramobject);
                    }
                    extras.putString("ARStartupView_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case VIDEOCHAT:
                    fragment = new VideoChatView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("VideoChatView_params", (ItemRoot) paramobject);
                    }
                    extras.putString("VideoChatView_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case VIDEOCHAT_APPOINTMENTS_LIST:
                    // The video chat appointment list reuses the serviceAppointment_ keys. The
                    // single video chat appointment below reuses the VideoChatView_ keys, and both
                    // take a VideoChatDelivery.
                    fragment = new VideoChatAppointmentsView();
                    extras = new Bundle();
                    if (paramobject instanceof VideoChatDelivery) {
                        extras.putParcelable("serviceAppointment_params", (VideoChatDelivery) paramobject);
                    }
                    extras.putString("serviceAppointment_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case VIDEOCHAT_APPOINTMENT:
                    fragment = new VideoChatAppointmentView();
                    extras = new Bundle();
                    if (paramobject instanceof VideoChatDelivery) {
                        extras.putParcelable("VideoChatView_params", (VideoChatDelivery) paramobject);
                    }
                    extras.putString("VideoChatView_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case PUSHCENTER:
                    fragment = new PushCenterView();
                    extras = new Bundle();
                    extras.putString("PushCenterView_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case FOURPLUS:
                    fragment = new FourPlusWebView();
                    extras = new Bundle();
                    if (paramobject instanceof ItemRoot) {
                        extras.putParcelable("webview_params", (ItemRoot) paramobject);
                    }
                    extras.putString("webview_title", name);
                    // The four-plus web view always gets webview_showBrowserOptions set to true.
                    // No caller argument can turn it off here.
                    extras.putBoolean("webview_showBrowserOptions", true);
                    fragment.setArguments(extras);
                    return fragment;
                case SETTINGS:
                    fragment = new SettingsView();
                    extras = new Bundle();
                    extras.putString("SettingsView_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case DAMAGEREPORT:
                    // DAMAGEREPORT and DAMAGEREPORTDATA write the same single title key to
                    // different fragment classes, and both ignore the parameter.
                    fragment = new DamageReportStartView();
                    extras = new Bundle();
                    extras.putString("damagerreport_title", name);
                    fragment.setArguments(extras);
                    return fragment;
                case DAMAGEREPORTDATA:
                    fragment = new DamageReportView();
                    extras = new Bundle();
                    extras.putString("damagerreport_title", name);
                    fragment.setArguments(extras);
                    return fragment;
            }
        }
        else if (intlinktype != null) {
            // Reached only when the item type is null. HOME returns a StartView with no arguments,
            // so the title and parameter are unused. Every other internal link kind falls through
            // to null.
            switch (intlinktype) {
                case HOME:
                    return new StartView();
            }
        }
        if (intlinktype != null) {
            intlinktype.toString();
        }
        else if (type != null) {
            type.toString();
        }
        // Null comes back when both selectors are null, when the item type has no case, when
        // CARGARANTIE lacks a GuaranteeDelivery, or when the internal link is anything but HOME.
        // Callers must check for it before showing the fragment.
        return null;
    }
}
