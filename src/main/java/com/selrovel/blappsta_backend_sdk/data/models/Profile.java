/*
 * Holds the app user's profile as read from JSON: identity and contact data, invitation and DMS
 * status codes, a birthday string and the vehicles. Most values are read-only; only the hash,
 * mail, customer ID and birthday can be changed. Status codes stay raw and are turned into enum
 * values by the getInternal methods on each call. The profile can be parceled, with the parent's
 * fields written and read before its own, so both sides of the Parcel code must keep the same
 * order.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.blappsta_backend_sdk.data.models.enums.AppJoinDmsStatus;
import com.selrovel.blappsta_backend_sdk.data.models.enums.DmsConnectStatus;
import com.selrovel.blappsta_backend_sdk.data.models.enums.InvitationType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app user's profile with the vehicles.
 */
@Keep
public class Profile extends DataBaseModel {

    /**
     * As a boxed Integer the id is null when the JSON lacks it, and writeValue carries that null
     * through a Parcel.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("hash")
    @Expose
    private String hash;

    @SerializedName("locationid")
    @Expose
    private String locationid;

    @SerializedName("mail")
    @Expose
    private String mail;

    @SerializedName("verifiedmail")
    @Expose
    private String verifiedmail;

    @SerializedName("verifiedmailTimestamp")
    @Expose
    private String verifiedmailTimestamp;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("tel")
    @Expose
    private String tel;

    @SerializedName("mobiltel")
    @Expose
    private String mobiltel;

    @SerializedName("customerID")
    @Expose
    private String customerID;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Boolean rather than boolean, so it has three states: true, false, and null when the JSON
     * omits it.
     */
    @SerializedName("invitationStatus")
    @Expose
    private Boolean invitationStatus;

    @SerializedName("invitationType")
    @Expose
    private String invitationType;

    /**
     * Raw integer code; getInternalAppJoinDmsStatus converts it through AppJoinDmsStatus.create.
     */
    @SerializedName("appJoinDmsStatus")
    @Expose
    private Integer appJoinDmsStatus;

    /**
     * Raw integer code; getInternalDmsConnectStatus converts it through DmsConnectStatus.create.
     */
    @SerializedName("dmsConnectStatus")
    @Expose
    private Integer dmsConnectStatus;

    @SerializedName("smartLoyaltyCardNumber")
    @Expose
    private String smartLoyaltyCardNumber;

    /**
     * Stored as text; setBirthdayDate writes it as yyyy-MM-dd and getBirthdayDate parses it with
     * DateFormatter.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;

    @SerializedName("street")
    @Expose
    private String street;

    @SerializedName("zip")
    @Expose
    private String zip;

    @SerializedName("town")
    @Expose
    private String town;

    @SerializedName("vehicles")
    @Expose
    private List<Vehicle> vehicles;

    public Integer getId() {
        return id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getLocationid() {
        return locationid;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getVerifiedmail() {
        return verifiedmail;
    }

    public String getVerifiedmailTimestamp() {
        return verifiedmailTimestamp;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getTel() {
        return tel;
    }

    public String getMobiltel() {
        return mobiltel;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getInvitationStatus() {
        return invitationStatus;
    }

    public String getSmartLoyaltyCardNumber() {
        return smartLoyaltyCardNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getZip() {
        return zip;
    }

    public String getTown() {
        return town;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    /**
     * Converted on each call from the raw invitationType string, so it always matches the stored
     * value.
     */
    public InvitationType getInternalInvitationType() {
        return InvitationType.create(invitationType);
    }

    public AppJoinDmsStatus getInternalAppJoinDmsStatus() {
        return AppJoinDmsStatus.create(appJoinDmsStatus);
    }

    public DmsConnectStatus getInternalDmsConnectStatus() {
        return DmsConnectStatus.create(dmsConnectStatus);
    }

    /**
     * The birthday as a date; null when none is set or it does not parse.
     */
    public Date getBirthdayDate(Context context) {
        // The null check keeps DateFormatter from being called without any text.
        return birthday == null ? null : DateFormatter.parseDate(context, birthday);
    }

    public void setBirthdayDate(Context context, Date date) {
        // A fixed pattern with Locale.US keeps the digits ASCII whatever the device language;
        // month and day are zero-padded, so month 3 and day 5 become 03 and 05.
        this.birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * Lets Android rebuild a Profile, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    public Profile() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Profile(Parcel in) {
        // The parent's fields come first in the Parcel because writeToParcel calls
        // super.writeToParcel before writing its own; reading them here first keeps the two in
        // step.
        super(in);
        // Each readValue pairs with the writeValue at the same position below; inserting or
        // dropping one shifts every later field, and its cast can then fail.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        hash = (String) in.readValue(String.class.getClassLoader());
        locationid = (String) in.readValue(String.class.getClassLoader());
        mail = (String) in.readValue(String.class.getClassLoader());
        verifiedmail = (String) in.readValue(String.class.getClassLoader());
        verifiedmailTimestamp = (String) in.readValue(String.class.getClassLoader());
        firstname = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        company = (String) in.readValue(String.class.getClassLoader());
        tel = (String) in.readValue(String.class.getClassLoader());
        mobiltel = (String) in.readValue(String.class.getClassLoader());
        customerID = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        invitationStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        invitationType = (String) in.readValue(String.class.getClassLoader());
        appJoinDmsStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        dmsConnectStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        smartLoyaltyCardNumber = (String) in.readValue(String.class.getClassLoader());
        birthday = (String) in.readValue(String.class.getClassLoader());
        street = (String) in.readValue(String.class.getClassLoader());
        zip = (String) in.readValue(String.class.getClassLoader());
        town = (String) in.readValue(String.class.getClassLoader());
        // Reading into a fresh ArrayList means a vehicle list written as null comes back empty,
        // not null.
        vehicles = new ArrayList<>();
        in.readList(vehicles, Vehicle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(hash);
        dest.writeValue(locationid);
        dest.writeValue(mail);
        dest.writeValue(verifiedmail);
        dest.writeValue(verifiedmailTimestamp);
        dest.writeValue(firstname);
        dest.writeValue(name);
        dest.writeValue(company);
        dest.writeValue(tel);
        dest.writeValue(mobiltel);
        dest.writeValue(customerID);
        dest.writeValue(message);
        dest.writeValue(invitationStatus);
        dest.writeValue(invitationType);
        dest.writeValue(appJoinDmsStatus);
        dest.writeValue(dmsConnectStatus);
        dest.writeValue(smartLoyaltyCardNumber);
        dest.writeValue(birthday);
        dest.writeValue(street);
        dest.writeValue(zip);
        dest.writeValue(town);
        // writeList writes the vehicles one by one, and each must be a type that Parcel can write;
        // a null list is written as a marker that reads back as an empty list.
        dest.writeList(vehicles);
    }
}
