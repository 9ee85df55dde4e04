/*
 * Holds main-screen state: menu lists, search and paging values, the user profile, settings-driven
 * branding and the data behind the notification center. buildNotifications gathers app-update,
 * profile-connection, per-vehicle warranty and inspection, and push entries into one new
 * Notifications list. It stores that list in builtNotifications, where getHighestAlertType reads
 * it, and posts it to notificationsLiveData. Branding depends on both settings and profile:
 * setSettings and setProfile call applyBrandDesign on their first assignment. applyBrandDesign
 * picks a design from the vehicles' shared manufacturer and the profile's location, or restores
 * the original colors and logo. Most collections and JSON objects are created lazily by their
 * getters, so callers receive one shared instance rather than null.
 */
package com.selrovel.blappsta.viewModels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.JsonObject;
import com.selrovel.androidutils.AppUpdate;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.InputCheckUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.NotificationDelivery;
import com.selrovel.blappsta.models.Notifications;
import com.selrovel.blappsta.models.enums.AlertType;
import com.selrovel.blappsta.models.enums.NotificationCellType;
import com.selrovel.blappsta.models.enums.VehicleWarrantyType;
import com.selrovel.blappsta.utils.GuaranteeTools;
import com.selrovel.blappsta.utils.InspectionTools;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Categories;
import com.selrovel.blappsta_backend_sdk.data.models.Design;
import com.selrovel.blappsta_backend_sdk.data.models.MenuItem;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.SearchItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.AppJoinDmsStatus;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Conversation;
import com.selrovel.blappsta_backend_sdk.data.models.notifications.Item;
import com.selrovel.blappsta_backend_sdk.data.models.notifications.Notification;
import com.selrovel.blappsta_backend_sdk.data.models.notifications.SectionItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MainActivityViewModel extends BaseActivityViewModel {
    public boolean initialized = true;
    public boolean loadingDone = false;
    // true keeps the loading overlay up through the next resume
    public boolean skipHideLoading = false;
    /**
     * Read through getProfile, which creates an empty hashed profile when this is null; assign
     * through setProfile so branding is evaluated for the first profile.
     */
    public Profile profile = null;  //! Das Profil
    public String titleText;
    public String userText;

    public ArrayList<MenuItem> menuItems;
    public ArrayList<MenuItem> extraMenuItems;


    public String searchTerm = "";
    public ArrayList<SearchItem> searchItems = new ArrayList<>();
    public int pageSize = 20;
    public int pageIndex = 0;
    public int pageCount = 0;
    public String searchQuery;
    public String selectedLocation = null;
    public String selectedBrand = null;
    public boolean showAlerts = false;
    public boolean showBanner = true;
    public String errorText = null;
    public boolean enableSearch = true;
    public boolean enableMenu = true;
    public boolean dataSyncing = false;
    public AppUpdate appUpdate;

    public String lastError = null;
    public String photoPath; // picked gallery image goes here (FormularCamera, MainActivity.onActivityResult)
    public Object profileTask;

    public Notification pushNotification; // Push-Benachrichtigungen

    public JsonObject jsonData;

    /**
     * Created either by getNotificationsLiveData with an empty Notifications as its value, or by
     * buildNotifications without a value if that runs first.
     */
    public MutableLiveData<Notifications> notificationsLiveData; // LiveData fuer Benachrichtigungen
    public Notifications builtNotifications; // zuletzt gebaute Benachrichtigungen, schon vor dem LiveData-Update
    public MutableLiveData<Categories> categoriesLiveData;
    /**
     * Filled only by loadConversations, which creates it inside its callback, so it stays null
     * until the first load answers.
     */
    public MutableLiveData<List<Conversation>> conversationsLiveData; // LiveData fuer Konversationen


    public MainActivityViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public final void setSettings(Settings value) {
        if (settings == null) {
            super.setSettings(value);
            applyBrandDesign();
        } else {
            super.setSettings(value);
        }
    }

    /**
     * The context passed on the first call builds the AppUpdate; later calls return that same
     * instance and ignore their argument.
     */
    public final AppUpdate getAppUpdate(Context context) {
        if (appUpdate == null) {
            appUpdate = new AppUpdate(context);
        }
        return appUpdate;
    }

    /**
     * Lazily created once, so every caller adds to and reads the same list.
     */
    public final List<MenuItem> getMenuItems() {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        return menuItems;
    }

    // Haengt den Einstellungen-Eintrag an, wenn Analytics-Hinweis oder Push-Override aktiv ist
    public final void addSettingsItem(List<MenuItem> menu) {
        // Reads settings and language directly, so both must be set before this is called; the
        // given list is changed in place, and calling twice adds the entry twice.
        if (settings.getInternalAllowAnalyticsAlert() == IntToBoolean.YES ||
                settings.getInternalActivateAndroidSystemPushOverride() == IntToBoolean.YES) {

            MenuItem companddd = new MenuItem();
            companddd.setInternalType(ItemType.SETTINGS);
            companddd.setTitle(language.getSitemenu_settings_item());
            menu.add(companddd);
        }
    }

    /**
     * The first call seeds an empty Notifications with setValue, which LiveData allows only on the
     * main thread, so observers get an empty list at once instead of no value.
     */
    public final LiveData<Notifications> getNotificationsLiveData() {
        if (notificationsLiveData == null) {
            notificationsLiveData = new MutableLiveData<>();
            notificationsLiveData.setValue(new Notifications());
        }
        return notificationsLiveData;
    }

    public final List<MenuItem> getExtraMenuItems() {
        if (extraMenuItems == null) {
            extraMenuItems = new ArrayList<>();
        }
        return extraMenuItems;
    }

    // Baut alle Benachrichtigungen zusammen und setzt sie in die LiveData
    public final void buildNotifications(Context context) {
        final NotificationCellType CELL_HEADER = NotificationCellType.SECTIONHEADER;
        final NotificationCellType CELL_CELL_WITH_PRIO = NotificationCellType.CELL_WITHPRIORITYFLAG;

        // Each build starts from a fresh list, so nothing from an earlier build carries over;
        // section order is app update, profile, vehicles, then pushes.
        Notifications notifications = new Notifications();
        // Optionen fuer App Update anhaengen
        if (appUpdate != null && appUpdate.updateInProgress) {
            // appUpdate is only assigned by getAppUpdate, so this section appears only after that
            // getter was called and an update is in progress.
            notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterSectionHeaderSystemInfo(),
                    ItemType.UNKNOWN, CELL_HEADER, AlertType.UNKNOWN));
            notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterUpdateApp(),
                    ItemType.APPUPDATE, CELL_CELL_WITH_PRIO, AlertType.HIGHPRIORITYRINGING));
        }

        // getProfile creates an empty profile when none is set and never returns null, so this
        // block, and with it the LiveData post at its end, runs on every call.
        if (getProfile() != null) {
            // Optionen fuer Profil anhaengen
            if (dataSyncing) {
                // A running sync replaces every other profile hint; the connect, verification and
                // DMS status checks below are skipped while dataSyncing is true.
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterSectionHeaderProfile(),
                        ItemType.UNKNOWN, CELL_HEADER, AlertType.UNKNOWN));
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getToolbar_data_synchronization(),
                        ItemType.ALERT, CELL_CELL_WITH_PRIO, AlertType.HIGHPRIORITYRINGING, null,
                        getLanguage().getData_synchronization_info_alert_text(), false));
            } else if (!InputCheckUtils.isValidEmail(getProfile().getMail()) && !ProfileTools.hasCustomerId(getProfile())) {
                // Reached when the mail is not a valid address and there is no customer id.
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterSectionHeaderProfile(),
                        ItemType.UNKNOWN, CELL_HEADER, AlertType.UNKNOWN));

                // CONNECTDIALOG is chosen when DMS sync is configured (synctime above zero) and
                // the mail is unverified, or when getInternalCodeInv is YES; otherwise
                // CONNECTYOURAPP. Example: synctime 0 and getInternalCodeInv not YES gives
                // CONNECTYOURAPP.
                if ((getSettings().getDmsSynctime() > 0 && !ProfileTools.isMailVerified(getProfile())) || getSettings().getInternalCodeInv() == IntToBoolean.YES) {
                    notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterConnectYourApp(),
                            ItemType.CONNECTDIALOG, CELL_CELL_WITH_PRIO, AlertType.HIGHPRIORITYRINGING));
                } else {
                    notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterConnectYourApp(),
                            ItemType.CONNECTYOURAPP, CELL_CELL_WITH_PRIO, AlertType.HIGHPRIORITYRINGING));
                }
            } else if (ProfileTools.isMailVerified(getProfile()) && !ProfileTools.hasCustomerId(getProfile())) {
                // The mail is verified in this branch, so the synctime clause cannot hold and only
                // getInternalCodeInv decides; when it is not YES this branch adds nothing, not
                // even the header.
                if ((getSettings().getDmsSynctime() > 0 && !ProfileTools.isMailVerified(getProfile())) || getSettings().getInternalCodeInv() == IntToBoolean.YES) {
                    notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterSectionHeaderProfile(),
                            ItemType.UNKNOWN, CELL_HEADER, AlertType.UNKNOWN));
                    notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterConnectYourApp(),
                            ItemType.CONNECTDIALOG, CELL_CELL_WITH_PRIO, AlertType.HIGHPRIORITYRINGING));
                }
            } else if (!ProfileTools.isMailVerified(getProfile()) && !ProfileTools.hasCustomerId(getProfile())) {
                // Together with the two branches above, this covers every profile without a
                // customer id, so the DMS status checks below are reached only when
                // ProfileTools.hasCustomerId is true.
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterSectionHeaderProfile(),
                        ItemType.UNKNOWN, CELL_HEADER, AlertType.UNKNOWN));
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVerifyUserProfileEmail(),
                        ItemType.MAILVERIFICATIONSTATUS, CELL_CELL_WITH_PRIO, AlertType.HIGHPRIORITYRINGING));
            } else if (getProfile().getInternalAppJoinDmsStatus() == AppJoinDmsStatus.VERIFIED_NO_DMS) {
                // VERIFIED_NO_DMS is shown as low priority and VERIFIED_WITH_DMS as SUCCESS; any
                // other status adds no profile section at all.
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterSectionHeaderProfile(),
                        ItemType.UNKNOWN, CELL_HEADER, AlertType.UNKNOWN));
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterAccountAppConnectionFailed(),
                        ItemType.MAILVERIFICATIONSTATUS, CELL_CELL_WITH_PRIO, AlertType.LOWPRIORITYRINGING));
            } else if (getProfile().getInternalAppJoinDmsStatus() == AppJoinDmsStatus.VERIFIED_WITH_DMS) {
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterSectionHeaderProfile(),
                        ItemType.UNKNOWN, CELL_HEADER, AlertType.UNKNOWN));
                notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterAccountAppConnectionSuccess(),
                        ItemType.MAILVERIFICATIONSTATUS, CELL_CELL_WITH_PRIO, AlertType.SUCCESS));
            }

            // Optionen fuer Fahrzeuge anhaengen
            com.selrovel.blappsta.models.Notification header = new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterSectionHeaderVehicle(),
                    ItemType.UNKNOWN, CELL_HEADER, AlertType.UNKNOWN);
            // The header instance is kept in a local variable so exactly this entry can be handed
            // to items.remove below.
            notifications.add(header);

            // Anzahl nach dem Header merken, um zu pruefen, ob Fahrzeugmeldungen hinzugefuegt wurden. Wenn nicht, Header wieder rausnehmen
            int size = notifications.items.size();

            // A null vehicle list produces no vehicle entries, which leads to the header being
            // removed again.
            if (getProfile() != null && getProfile().getVehicles() != null) {
                // Each vehicle can add at most three entries, one warranty, one HU inspection and
                // one general inspection, each gated by its own preference key.
                for (Vehicle vehicle : getProfile().getVehicles()) {

                    // Garantielaufzeiten

                    if (NHSharedPreferences.getBooleanDefaultTrue(context, "notificationallowed_gurantee")) {

                        // The warranty type decides which single end date is checked; a type other
                        // than the three handled here adds no warranty entry.
                        VehicleWarrantyType warrantyType = GuaranteeTools.getWarrantyType(vehicle);

                        // Car Guarantee
                        if (warrantyType == VehicleWarrantyType.CARGUARANTY) {
                            Date now = new Date();
                            // When parseDate returns null the vehicle simply gets no warranty
                            // entry.
                            Date enddate = DateFormatter.parseDate(context, vehicle.getCargarantie().getGaranteeEnd());

                            if (enddate != null) {

                                // The delivery carries vehicle, remaining days and warranty type,
                                // which is what tells the three warranty kinds apart, since all of
                                // them use ItemType.CARGARANTIE and FormularItemType.GUARANTEE.
                                long duration = GuaranteeTools.calculateRemainingDays(now, enddate, -1);

                                NotificationDelivery carguaranty = new NotificationDelivery();
                                carguaranty.vehicle = vehicle;
                                carguaranty.remainingDays = duration;
                                carguaranty.warrantyType = warrantyType;


                                // Only the car guarantee check also receives the vehicle; the
                                // other two kinds decide from the duration alone.
                                if (GuaranteeTools.shouldNotifyCarGuarantee(duration, vehicle)) {
                                    // Text is chosen by sign: 0 means running out today and a
                                    // negative value means already run out, both high priority; a
                                    // positive value means going to run out, low priority.
                                    // Example: duration -3 picks the already-run-out text.
                                    if (duration <= 0) {
                                        if (duration == 0) {
                                            notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeIsRunningOutToday(),
                                                    ItemType.CARGARANTIE, AlertType.HIGHPRIORITYRINGING,
                                                    FormularItemType.GUARANTEE, carguaranty));
                                        } else {
                                            notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeIsAlreadyRunout(),
                                                    ItemType.CARGARANTIE, AlertType.HIGHPRIORITYRINGING,
                                                    FormularItemType.GUARANTEE, carguaranty));
                                        }
                                    } else {
                                        notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeGoingToRunout(),
                                                ItemType.CARGARANTIE, AlertType.LOWPRIORITYRINGING,
                                                FormularItemType.GUARANTEE, carguaranty));
                                    }
                                }

                            }
                        } else if (warrantyType == VehicleWarrantyType.MANUFACTURERWARRANTY) {
                            Date now = new Date();
                            // Same flow as the car guarantee, reading getManufacturerWarrantyEnd
                            // and testing with shouldNotifyWarranty.
                            Date enddate = DateFormatter.parseDate(context, vehicle.getManufacturerWarrantyEnd());
                            if (enddate != null) {

                                long duration = GuaranteeTools.calculateRemainingDays(now, enddate, -1);

                                NotificationDelivery manufacturerDelivery = new NotificationDelivery();
                                manufacturerDelivery.vehicle = vehicle;
                                manufacturerDelivery.remainingDays = duration;
                                manufacturerDelivery.warrantyType = warrantyType;

                                if (GuaranteeTools.shouldNotifyWarranty(duration)) {
                                    if (duration <= 0) {
                                        if (duration == 0) {
                                            notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeIsRunningOutToday(),
                                                    ItemType.CARGARANTIE, AlertType.HIGHPRIORITYRINGING,
                                                    FormularItemType.GUARANTEE, manufacturerDelivery));
                                        } else {
                                            notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeIsAlreadyRunout(),
                                                    ItemType.CARGARANTIE, AlertType.HIGHPRIORITYRINGING,
                                                    FormularItemType.GUARANTEE, manufacturerDelivery));
                                        }
                                    } else {
                                        notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeGoingToRunout(),
                                                ItemType.CARGARANTIE, AlertType.LOWPRIORITYRINGING,
                                                FormularItemType.GUARANTEE, manufacturerDelivery));
                                    }
                                }
                            }
                        } else if (warrantyType == VehicleWarrantyType.OTHERWARRANTY) {
                            Date now = new Date();
                            // Same flow again, reading getOtherWarrantyEnd.
                            Date enddate = DateFormatter.parseDate(context, vehicle.getOtherWarrantyEnd());
                            if (enddate != null) {

                                long duration = GuaranteeTools.calculateRemainingDays(now, enddate, -1);

                                NotificationDelivery otherDelivery = new NotificationDelivery();
                                otherDelivery.vehicle = vehicle;
                                otherDelivery.remainingDays = duration;
                                otherDelivery.warrantyType = warrantyType;

                                if (GuaranteeTools.shouldNotifyWarranty(duration)) {
                                    if (duration <= 0) {
                                        if (duration == 0) {
                                            notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeIsRunningOutToday(),
                                                    ItemType.CARGARANTIE, AlertType.HIGHPRIORITYRINGING,
                                                    FormularItemType.GUARANTEE, otherDelivery));
                                        } else {
                                            notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeIsAlreadyRunout(),
                                                    ItemType.CARGARANTIE, AlertType.HIGHPRIORITYRINGING,
                                                    FormularItemType.GUARANTEE, otherDelivery));
                                        }
                                    } else {
                                        notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleGuaranteeGoingToRunout(),
                                                ItemType.CARGARANTIE, AlertType.LOWPRIORITYRINGING,
                                                FormularItemType.GUARANTEE, otherDelivery));
                                    }
                                }
                            }
                        }
                    }

                    // HU-Pruefungen
                    if (NHSharedPreferences.getBooleanDefaultTrue(context, "notificationallowed_huinspection")) {
                        // An empty HU date skips the entry without any parsing.
                        if (!StringUtils.isEmpty(vehicle.getHudate())) {
                            Date now = new Date();
                            Date enddate = DateFormatter.parseDate(context, vehicle.getHudate());

                            if (enddate != null) {
                                long duration = InspectionTools.calculateRemainingDays(now, enddate, -1);
                                NotificationDelivery delivery = new NotificationDelivery();
                                delivery.vehicle = vehicle;
                                delivery.remainingDays = duration;

                                // Unlike warranties there is no separate text for today: duration
                                // 0 falls into the already-run-out branch with high priority, and
                                // only positive values give the low-priority going-to-run-out
                                // entry.
                                if (InspectionTools.isWithinNinetyDays(duration)) {
                                    if (duration <= 0) {
                                        notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleHuInspectionIsAlreadyRunout(),
                                                ItemType.INSPECTION, AlertType.HIGHPRIORITYRINGING,
                                                FormularItemType.HUINSPECTION, delivery));


                                    } else { // duration > 0
                                        notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleHuInspectionGoingToRunout(),
                                                ItemType.INSPECTION, AlertType.LOWPRIORITYRINGING,
                                                FormularItemType.HUINSPECTION, delivery));
                                    }
                                }
                            }
                        }
                    }

                    // Generelle Inspektionen
                    if (NHSharedPreferences.getBooleanDefaultTrue(context, "notificationallowed_inspection")) {
                        // Mirrors the HU block, reading getNextinspect and tagging entries with
                        // FormularItemType.GENERALINSPECTION and the general-inspection texts.
                        if (!StringUtils.isEmpty(vehicle.getNextinspect())) {
                            Date now = new Date();
                            Date enddate = DateFormatter.parseDate(context, vehicle.getNextinspect());

                            if (enddate != null) {
                                long duration = InspectionTools.calculateRemainingDays(now, enddate, -1);
                                NotificationDelivery delivery = new NotificationDelivery();
                                delivery.vehicle = vehicle;
                                delivery.remainingDays = duration;

                                if (InspectionTools.isWithinNinetyDays(duration)) {
                                    if (duration <= 0) {
                                        notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleInspectionIsAlreadyRunout(),
                                                ItemType.INSPECTION, AlertType.HIGHPRIORITYRINGING,
                                                FormularItemType.GENERALINSPECTION, delivery));

                                    } else { // duration > 0
                                        notifications.add(new com.selrovel.blappsta.models.Notification<>(getLanguage().getNotificationCenterVehicleInspectionGoingToRunout(),
                                                ItemType.INSPECTION, AlertType.LOWPRIORITYRINGING,
                                                FormularItemType.GENERALINSPECTION, delivery));
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // Hat sich was geaendert?
            if (size == notifications.items.size()) {
                // This check must run before push entries are added, or they would change the size
                // and keep an empty vehicle header. Example: size is 3 right after the header and
                // still 3 after the loop, so the header is removed.
                notifications.items.remove(header);
            }


            // Benachrichtigungen aus pushNotifications, wenn welche vorhanden sind
            if (pushNotification != null && pushNotification.getItems() != null) {
                // Push ids already marked as read, fetched once per build from shared preferences.
                Set<String> notificationReadList = NHSharedPreferences.getStringSet(context, "notificationReadList");

                for (Item item : pushNotification.getItems()) {
                    // Headertitel hinzufuegen, falls existent
                    if (!StringUtils.isEmpty(item.getTitle())) {
                        // Each push item with a title opens its own header; an item without a
                        // title adds its entries under whatever section precedes it.
                        notifications.add(new com.selrovel.blappsta.models.Notification<>(item.getTitle(), ItemType.UNKNOWN, CELL_HEADER,
                                AlertType.UNKNOWN));
                    }

                    // Items des Pushs
                    if (item.getSectionItems() != null) {
                        for (SectionItem pushItem : item.getSectionItems()) {

                            // Nur anlegen, wenn Title oder Excerpt befuellt sind
                            if (!StringUtils.isEmpty(pushItem.getTitle()) || !StringUtils.isEmpty(pushItem.getExcerpt())) {
                                // Only entries with a non-empty title or excerpt get here; the id
                                // and push id travel to the entry inside the delivery.
                                NotificationDelivery delivery = new NotificationDelivery();
                                delivery.id = pushItem.getId();
                                delivery.pushId = pushItem.getPushid();

                                // Bereits gelesene Pushs werden als SUCCESS und gelesen markiert
                                AlertType type = AlertType.HIGHPRIORITY;
                                boolean read = false;
                                // A push id found in the read set turns the entry into SUCCESS
                                // with read true; otherwise it stays HIGHPRIORITY and unread.
                                if(notificationReadList.contains(pushItem.getPushid())) {
                                    type = AlertType.SUCCESS;
                                    read = true;
                                }

                                // Title hat Vorrang vor Excerpt
                                String titletext = "";
                                // Example: an empty title with a filled excerpt uses the excerpt
                                // as the entry text.
                                if (!StringUtils.isEmpty(pushItem.getTitle())) {
                                    titletext = pushItem.getTitle();
                                } else if (!StringUtils.isEmpty(pushItem.getExcerpt())) {
                                    titletext = pushItem.getExcerpt();
                                }


                                // The item type comes from the push item itself, and push entries
                                // use the plain CELL type rather than the priority-flag cell.
                                notifications.add(new com.selrovel.blappsta.models.Notification<>(titletext, pushItem.getInternalType(), NotificationCellType.CELL,
                                        type, null, delivery, read));
                            }
                        }
                    }
                }
            }

            // Created here without an initial value when getNotificationsLiveData was never
            // called, so the post still has a target.
            if (notificationsLiveData == null) {
                notificationsLiveData = new MutableLiveData<>();
            }
            // builtNotifications is set at once while postValue hands the list to the main thread
            // later, so getHighestAlertType sees the new list before observers do; several posts
            // before that dispatch deliver only the last one.
            builtNotifications = notifications;
            notificationsLiveData.postValue(notifications);
        }
    }

    /**
     * The most urgent alert level among the notifications built last (AlertType lists the levels
     * from most to least urgent); UNKNOWN when there are none.
     */
    public final AlertType getHighestAlertType() {
        // Starting from UNKNOWN, only levels with a smaller ordinal replace it, so entries at
        // UNKNOWN or later in the enum never count, and null levels are skipped.
        AlertType highest = AlertType.UNKNOWN;
        if (builtNotifications != null) {
            for (com.selrovel.blappsta.models.Notification notification : builtNotifications.items) {
                if (notification.alertLevel != null && notification.alertLevel.ordinal() < highest.ordinal()) {
                    highest = notification.alertLevel;
                }
            }
        }
        return highest;
    }

    // Das Profil
    public final Profile getProfile() {
        // The placeholder profile gets a hash from ProfileTools.assignHash; it is stored directly
        // rather than through setProfile, so creating it does not trigger branding.
        if (profile == null) {
            profile = new Profile();
            ProfileTools.assignHash(profile);
        }
        return profile;
    }


    /**
     * Only the first profile triggers branding, and only if settings already exist; otherwise
     * setSettings does it. Later profiles are stored without reapplying, so branding reflects the
     * first profile until applyBrandDesign is called again.
     */
    public final void setProfile(Profile profile) {

        // Wenn noch keins gesetzt wurde UND bereits ein Settings/Brand gesetzt ist,
        // dann kann direkt das Design angewendet werden
        if (this.profile == null && this.settings != null) {
            this.profile = profile;
            applyBrandDesign();
        } else {
            this.profile = profile;
        }
    }


    //! Json Daten
    public final JsonObject getJsonData() {
        // Lazily created once, so callers add properties to the same shared object.
        if (jsonData == null) {
            jsonData = new JsonObject();
        }
        return jsonData;
    }

    // Holt sich die Konversationen vom Server
    public final void loadConversations(final Integer count) {
        // The count is sent as its decimal string; the answer arrives in a callback and is posted,
        // so this method returns before any data is available.
        NH_Application.backendApi.getConversations(String.valueOf(count), new Callback() {
            @Override
            public final void onSuccess(Object item, Boolean isNestedRequests) {
                // The unchecked cast relies on the success item of this call being a list of
                // Conversation.
                List<Conversation> conversations = (List<Conversation>) item;
                if (conversationsLiveData == null) {
                    conversationsLiveData = new MutableLiveData<>();
                }
                conversationsLiveData.postValue(conversations);
            }

            @Override
            public final void onError(Callback.Error error, RootBaseModel serverResponse) {
                // Observers therefore always receive a list, empty on failure, and cannot tell an
                // error apart from having no conversations.
                if (conversationsLiveData == null) {
                    conversationsLiveData = new MutableLiveData<>();
                }

                // Bei Fehler leere Liste mit Conversations in LiveData
                conversationsLiveData.postValue(new ArrayList<Conversation>());
            }
        });
    }

    /**
     * Setzt Branddesign, wenn vorhanden und moeglich
     */
    public final void applyBrandDesign() {
        // Nur anwenden, wenn ein Profil vorliegt
        boolean design = false;

        // All three profile conditions must hold, or default branding is applied; settings must
        // already be set, because applyDefaultBranding dereferences it unconditionally.
        if (profile != null 
            && !StringUtils.isEmpty(profile.getLocationid())
            && profile.getVehicles() != null
        ) {
            if (settings.getBranddesign() != null && profile.getVehicles().size() > 0) {
                // Suchbasis ist die Location Id und der gefundene Hersteller
                // 1. Hersteller suchen
                String brand = "";

                // The brand is the manufacturer shared by all vehicles: for A, A it is A; for A, B
                // the loop resets it to an empty string and stops. Vehicles with an empty
                // manufacturer before the first named one are passed over.
                for (Vehicle vehicle : profile.getVehicles()) {
                    if (StringUtils.isEmpty(brand)) {
                        brand = vehicle.getManufacturer();
                    } else {
                        // Bei unterschiedlichen Herstellern wird kein Hersteller verwendet
                        if (!brand.equals(vehicle.getManufacturer())) {
                            brand = "";
                            break;
                        }
                    }
                }

                // 2. In settings.branddesign nachschauen
                if (settings.getBranddesign().containsKey(brand)) {
                    // branddesign maps a manufacturer to a map from location id to Design, so a
                    // match needs both the brand and the profile's location id.
                    HashMap<String, Design> brandDesigns = settings.getBranddesign().get(brand);

                    // 3. Mit locationid vergleichen
                    if (brandDesigns.containsKey(profile.getLocationid())) {
                        // gefunden, dann Farben und Logo anwenden
                        final Design design2 = brandDesigns.get(profile.getLocationid());
                        // These overwrite the active colors and logo in settings;
                        // applyDefaultBranding restores them from getOrgColors and getOrgLogo.
                        settings.setColors(design2.getColors());
                        settings.setLogo(design2.getLogo());
                        design = true;
                    }
                }
            }
        }

        // Any miss along the way, including having no profile yet, resets to the original
        // branding, so a design applied earlier does not linger.
        if (!design) {
            applyDefaultBranding();
        }
    }

    public final void applyDefaultBranding() {
        // Original Farben und Logo anwenden
        settings.setColors(settings.getOrgColors());
        settings.setLogo(settings.getOrgLogo());
    }
}
