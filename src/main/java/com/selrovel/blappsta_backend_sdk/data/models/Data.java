/*
 * Holds the sections of a backend response. Each section is a nested model that Gson fills from
 * the JSON key named in its @SerializedName, so any section the response lacks stays null. Apart
 * from a getter and setter per section, the class implements Parcelable so that a whole response
 * can be written to a Parcel and restored from one. writeToParcel emits the sections one after
 * another, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * sequence. Parcel data carries no field names, so that sequence alone ties each value to its
 * field, and the two methods must always change together.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentOperations;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointmentmakes;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ExtraOptions;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointment;
import com.selrovel.blappsta_backend_sdk.data.models.chat.Chat;
import com.selrovel.blappsta_backend_sdk.data.models.chat.FirebaseUser;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.Inquery;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoice;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoices;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Messenger;
import com.selrovel.blappsta_backend_sdk.data.models.notifications.Notification;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.FilterSequence;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ProfileSequence;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.VehicleSequence;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.TestdriveAppointment;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tire;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tires;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Videochat;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Data implements Parcelable {

    @SerializedName("profile")
    @Expose
    private Profile profile;
    @SerializedName("language")
    @Expose
    private Language language;
    @SerializedName("menu")
    @Expose
    private Menu menu;

    @SerializedName("settings")
    @Expose
    private Settings settings;

    @SerializedName("teaser")
    @Expose
    private Teaser teaser;

    @SerializedName("homepresets")
    @Expose
    private Homepresets homepresets;

    @SerializedName("onboarding")
    @Expose
    private Onboarding onboarding;

    /**
     * The plural "articles" key and the singular "article" key below are separate sections, held
     * in separate fields of different types.
     */
    @SerializedName("articles")
    @Expose
    private Articles articles;
    @SerializedName("categories")
    @Expose
    private Categories categories;
    @SerializedName("article")
    @Expose
    private Article article;
    @SerializedName("search")
    @Expose
    private Search search;

    @SerializedName("profileSequence")
    @Expose
    private ProfileSequence profileSequence;

    @SerializedName("vehicleSequence")
    @Expose
    private VehicleSequence vehicleSequence;

    @SerializedName("filterSequence")
    @Expose
    private FilterSequence filterSequence;

    @SerializedName("chat")
    @Expose
    private Chat chat;

    /**
     * The JSON key "firebase" is stored in a field named firebaseUser, so the key and the Java
     * name differ here.
     */
    @SerializedName("firebase")
    @Expose
    private FirebaseUser firebaseUser;

    @SerializedName("appointmentmakes")
    @Expose
    private Appointmentmakes appointmentmakes;

    /**
     * The "fields" key maps to requiredFields and the "services" key below maps to
     * appointmentOperations, so searching the JSON for the Java names will not find them.
     */
    @SerializedName("fields")
    @Expose
    private RequiredFields requiredFields;

    @SerializedName("services")
    @Expose
    private AppointmentOperations appointmentOperations;

    @SerializedName("extraOptions")
    @Expose
    private ExtraOptions extraOptions;

    @SerializedName("appointments")
    @Expose
    private Appointments appointments;

    @SerializedName("registerAppointment")
    @Expose
    private RegisterAppointment registerAppointment;

    @SerializedName("inquery")
    @Expose
    private Inquery inquery;

    /**
     * Gson matches this key character for character, so it must equal the exact spelling the
     * backend sends, not the spelling of the field name.
     */
    @SerializedName("testdriveAppoinment")
    @Expose
    private TestdriveAppointment testdriveAppointment;

    /**
     * "tires" and "tire" are distinct keys with distinct types, just like "invoices" and
     * "Rechnung" below.
     */
    @SerializedName("tires")
    @Expose
    private Tires tires;

    @SerializedName("tire")
    @Expose
    private Tire tire;

    @SerializedName("invoices")
    @Expose
    private Invoices invoices;

    /**
     * The German-named key "Rechnung" fills the invoice field; nothing else in this class refers
     * to that key.
     */
    @SerializedName("Rechnung")
    @Expose
    private Invoice invoice;

    @SerializedName("notification")
    @Expose
    private Notification notification;

    @SerializedName("searchsorting")
    @Expose
    private SearchSorting searchsorting;

    @SerializedName("videochat")
    @Expose
    private Videochat videochat;

    /**
     * Gson builds this list from a JSON array of Location objects. With no initializer, the list
     * is null when the key is absent.
     */
    @SerializedName("locations")
    @Expose
    private List<Location> locations ;

    @SerializedName("messenger")
    @Expose
    private Messenger messenger;

    /**
     * The hyphenated key "accident-report" cannot be a Java identifier, so this mapping is the
     * only way Gson can reach it.
     */
    @SerializedName("accident-report")
    @Expose
    private DamageReport damageReport;

    @SerializedName("blitztermin")
    @Expose
    private BlitzterminUrl blitztermin;


    /**
     * Restores an instance written by writeToParcel. Each readValue consumes the next tagged
     * value, so this sequence must mirror writeToParcel one for one, and a section written as null
     * is read back as null. The class loader passed to readValue lets it find the nested
     * Parcelable class and its CREATOR.
     */
    public Data(Parcel in) {
        profile = (Profile) in.readValue(Profile.class.getClassLoader());
        language = (Language) in.readValue(Language.class.getClassLoader());
        menu = (Menu) in.readValue(Menu.class.getClassLoader());
        settings = (Settings) in.readValue(Settings.class.getClassLoader());
        teaser = (Teaser) in.readValue(Settings.class.getClassLoader());
        homepresets = (Homepresets) in.readValue(Settings.class.getClassLoader());
        onboarding = (Onboarding) in.readValue(Settings.class.getClassLoader());
        articles = (Articles) in.readValue(Settings.class.getClassLoader());
        categories = (Categories) in.readValue(Settings.class.getClassLoader());
        article = (Article) in.readValue(Settings.class.getClassLoader());
        search = (Search) in.readValue(Search.class.getClassLoader());
        profileSequence = (ProfileSequence) in.readValue(ProfileSequence.class.getClassLoader());
        vehicleSequence = (VehicleSequence) in.readValue(VehicleSequence.class.getClassLoader());
        filterSequence = (FilterSequence) in.readValue(FilterSequence.class.getClassLoader());
        chat = (Chat) in.readValue(Chat.class.getClassLoader());
        firebaseUser = (FirebaseUser) in.readValue(FirebaseUser.class.getClassLoader());
        appointmentmakes = (Appointmentmakes) in.readValue(Appointmentmakes.class.getClassLoader());
        requiredFields = (RequiredFields) in.readValue(RequiredFields.class.getClassLoader());
        appointmentOperations = (AppointmentOperations) in.readValue(AppointmentOperations.class.getClassLoader());
        extraOptions = (ExtraOptions) in.readValue(ExtraOptions.class.getClassLoader());
        appointments = (Appointments) in.readValue(Appointments.class.getClassLoader());
        registerAppointment = (RegisterAppointment) in.readValue(RegisterAppointment.class.getClassLoader());
        inquery = (Inquery) in.readValue(Inquery.class.getClassLoader());
        testdriveAppointment = (TestdriveAppointment) in.readValue(TestdriveAppointment.class.getClassLoader());
        tires = (Tires) in.readValue(Tires.class.getClassLoader());
        tire = (Tire) in.readValue(Tire.class.getClassLoader());
        invoices = (Invoices) in.readValue(Invoices.class.getClassLoader());
        invoice = (Invoice) in.readValue(Invoice.class.getClassLoader());
        notification = (Notification) in.readValue(Notification.class.getClassLoader());
        searchsorting = (SearchSorting) in.readValue(SearchSorting.class.getClassLoader());
        videochat = (Videochat) in.readValue(Videochat.class.getClassLoader());
        // readList needs an existing list to add the elements to
        locations = new ArrayList<>();
        // Because locations is created just above, it is never null after this constructor. A list
        // that was null when written comes back empty, since readList only adds the elements it
        // finds.
        in.readList(locations, Location.class.getClassLoader());
        messenger = (Messenger) in.readValue(Messenger.class.getClassLoader());
        damageReport = (DamageReport) in.readValue(DamageReport.class.getClassLoader());
        blitztermin = (BlitzterminUrl) in.readValue(BlitzterminUrl.class.getClassLoader());
    }

    /**
     * Gson runs this no-argument constructor and then assigns the fields present in the JSON. An
     * instance built here starts with every section null.
     */
    public Data() {
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Teaser getTeaser() {
        return teaser;
    }

    public void setTeaser(Teaser teaser) {
        this.teaser = teaser;
    }

    public Homepresets getHomepresets() {
        return homepresets;
    }

    public void setHomepresets(Homepresets homepresets) {
        this.homepresets = homepresets;
    }

    public Onboarding getOnboarding() {
        return onboarding;
    }

    public void setOnboarding(Onboarding onboarding) {
        this.onboarding = onboarding;
    }

    public Articles getArticles() {
        return articles;
    }

    public void setArticles(Articles articles) {
        this.articles = articles;
    }

    public Categories getCategories() {
        return categories;
    }

    public void setCategories(Categories categories) {
        this.categories = categories;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public ProfileSequence getProfileSequence() {
        return profileSequence;
    }

    public void setProfileSequence(ProfileSequence profileSequence) {
        this.profileSequence = profileSequence;
    }

    public VehicleSequence getVehicleSequence() {
        return vehicleSequence;
    }

    public void setVehicleSequence(VehicleSequence vehicleSequence) {
        this.vehicleSequence = vehicleSequence;
    }

    public FilterSequence getFilterSequence() {
        return filterSequence;
    }

    public void setFilterSequence(FilterSequence filterSequence) {
        this.filterSequence = filterSequence;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public FirebaseUser getFirebaseUser() {
        return firebaseUser;
    }

    public void setFirebaseUser(FirebaseUser firebaseUser) {
        this.firebaseUser = firebaseUser;
    }

    public Appointmentmakes getAppointmentmakes() {
        return appointmentmakes;
    }

    public void setAppointmentmakes(Appointmentmakes appointmentmakes) {
        this.appointmentmakes = appointmentmakes;
    }

    public RequiredFields getRequiredFields() {
        return requiredFields;
    }

    public void setRequiredFields(RequiredFields requiredFields) {
        this.requiredFields = requiredFields;
    }

    public AppointmentOperations getAppointmentOperations() {
        return appointmentOperations;
    }

    public void setAppointmentOperations(AppointmentOperations appointmentOperations) {
        this.appointmentOperations = appointmentOperations;
    }

    public ExtraOptions getExtraOptions() {
        return extraOptions;
    }

    public void setExtraOptions(ExtraOptions extraOptions) {
        this.extraOptions = extraOptions;
    }

    public Appointments getAppointments() {
        return appointments;
    }

    public void setAppointments(Appointments appointments) {
        this.appointments = appointments;
    }

    public RegisterAppointment getRegisterAppointment() {
        return registerAppointment;
    }

    public void setRegisterAppointment(RegisterAppointment registerAppointment) {
        this.registerAppointment = registerAppointment;
    }

    /**
     * The inquery field, filled from the "inquery" key, is exposed under this accessor name rather
     * than one matching the field.
     */
    public Inquery getInqueryFormularSequence() {
        return inquery;
    }

    public void setInqueryFormularSequence(Inquery inquery) {
        this.inquery = inquery;
    }

    public TestdriveAppointment getTestdriveAppointment() {
        return testdriveAppointment;
    }

    public void setTestdriveAppointment(TestdriveAppointment testdriveAppointment) {
        this.testdriveAppointment = testdriveAppointment;
    }

    public Tires getTires() {
        return tires;
    }

    public void setTires(Tires tires) {
        this.tires = tires;
    }

    public Tire getTire() {
        return tire;
    }

    public void setTire(Tire tire) {
        this.tire = tire;
    }

    public Invoices getInvoices() {
        return invoices;
    }

    public void setInvoices(Invoices invoices) {
        this.invoices = invoices;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public SearchSorting getSearchsorting() {
        return searchsorting;
    }

    public void setSearchsorting(SearchSorting searchsorting) {
        this.searchsorting = searchsorting;
    }

    public Videochat getVideochat() {
        return videochat;
    }

    public void setVideochat(Videochat videochat) {
        this.videochat = videochat;
    }

    /**
     * Returns null when Gson saw no "locations" key, but an empty list after a Parcel round trip
     * of a null list.
     */
    public List<Location> getLocations() {
        return locations;
    }

    /**
     * Stores the given list reference as is, so later changes made through that list are visible
     * here.
     */
    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    public DamageReport getDamageReport() {
        return damageReport;
    }

    public void setDamageReport(DamageReport damageReport) {
        this.damageReport = damageReport;
    }

    public BlitzterminUrl getBlitztermin() {
        return blitztermin;
    }

    public void setBlitztermin(BlitzterminUrl blitztermin) {
        this.blitztermin = blitztermin;
    }

    /**
     * Returns 0, declaring that the parceled content carries no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(profile);
        dest.writeValue(language);
        dest.writeValue(menu);
        dest.writeValue(settings);
        dest.writeValue(teaser);
        dest.writeValue(homepresets);
        dest.writeValue(onboarding);
        dest.writeValue(articles);
        dest.writeValue(categories);
        dest.writeValue(article);
        dest.writeValue(search);
        dest.writeValue(profileSequence);
        dest.writeValue(vehicleSequence);
        dest.writeValue(filterSequence);
        dest.writeValue(chat);
        dest.writeValue(firebaseUser);
        dest.writeValue(appointmentmakes);
        dest.writeValue(requiredFields);
        dest.writeValue(appointmentOperations);
        dest.writeValue(extraOptions);
        dest.writeValue(appointments);
        dest.writeValue(registerAppointment);
        dest.writeValue(inquery);
        dest.writeValue(testdriveAppointment);
        dest.writeValue(tires);
        dest.writeValue(tire);
        dest.writeValue(invoices);
        dest.writeValue(invoice);
        dest.writeValue(notification);
        dest.writeValue(searchsorting);
        dest.writeValue(videochat);
        // writeList writes the element count and then each element through writeValue; the
        // constructor reads this back with readList at the same position.
        dest.writeList(locations);
        dest.writeValue(messenger);
        dest.writeValue(damageReport);
        dest.writeValue(blitztermin);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling a Data, so it
     * must keep that name. newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

}
