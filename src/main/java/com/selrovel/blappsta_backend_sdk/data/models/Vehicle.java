/*
 * Holds one vehicle of the user's profile as Gson reads it: an id, descriptive values such as
 * manufacturer, model, plate and mileage, registration, inspection and warranty values, all as
 * plain strings, and a nested Cargarantie object. Only the id can be changed after reading,
 * through setId. writeToParcel writes all fourteen fields in one fixed order and the Parcel
 * constructor reads them back in that order. Cargarantie goes through Parcel.writeValue, which
 * throws for a type it cannot write, such as one that is neither Parcelable nor Serializable.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle of the user's profile.
 */
@Keep
public class Vehicle implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;

    @SerializedName("model")
    @Expose
    private String model;

    @SerializedName("licenseplate")
    @Expose
    private String licenseplate;

    /**
     * Kept as the string the backend sends, not a number; nothing here parses or formats it.
     */
    @SerializedName("mileage")
    @Expose
    private String mileage;

    /**
     * This field and the inspection and warranty fields below are plain strings with no date type,
     * passed on unparsed in whatever format the backend uses.
     */
    @SerializedName("firstregistration")
    @Expose
    private String firstregistration;

    @SerializedName("hudate")
    @Expose
    private String hudate;

    @SerializedName("nextinspect")
    @Expose
    private String nextinspect;

    @SerializedName("manufacturerWarrantyStart")
    @Expose
    private String manufacturerWarrantyStart;

    /**
     * Stored next to the start and end strings as its own value; the class never computes one of
     * the three from the others.
     */
    @SerializedName("manufacturerWarrantyDuration")
    @Expose
    private String manufacturerWarrantyDuration;

    @SerializedName("manufacturerWarrantyEnd")
    @Expose
    private String manufacturerWarrantyEnd;

    @SerializedName("otherWarrantyStart")
    @Expose
    private String otherWarrantyStart;

    @SerializedName("otherWarrantyEnd")
    @Expose
    private String otherWarrantyEnd;

    /**
     * A nested object that Gson maps with its own annotations; null when the JSON has no
     * "cargarantie" key.
     */
    @SerializedName("cargarantie")
    @Expose
    private Cargarantie cargarantie;

    public String getId() {
        return id;
    }

    /**
     * The only setter, so the id is the one field that can change after Gson or the Parcel
     * constructor has filled the object.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getLicenseplate() {
        return licenseplate;
    }

    public String getMileage() {
        return mileage;
    }

    public String getFirstregistration() {
        return firstregistration;
    }

    public String getHudate() {
        return hudate;
    }

    public String getNextinspect() {
        return nextinspect;
    }

    public String getManufacturerWarrantyStart() {
        return manufacturerWarrantyStart;
    }

    public String getManufacturerWarrantyDuration() {
        return manufacturerWarrantyDuration;
    }

    public String getManufacturerWarrantyEnd() {
        return manufacturerWarrantyEnd;
    }

    public String getOtherWarrantyStart() {
        return otherWarrantyStart;
    }

    public String getOtherWarrantyEnd() {
        return otherWarrantyEnd;
    }

    public Cargarantie getCargarantie() {
        return cargarantie;
    }

    /**
     * Android uses this static CREATOR to rebuild a Vehicle through the Parcel constructor.
     */
    public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    public Vehicle() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Vehicle(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        manufacturer = (String) in.readValue(String.class.getClassLoader());
        model = (String) in.readValue(String.class.getClassLoader());
        licenseplate = (String) in.readValue(String.class.getClassLoader());
        mileage = (String) in.readValue(String.class.getClassLoader());
        firstregistration = (String) in.readValue(String.class.getClassLoader());
        hudate = (String) in.readValue(String.class.getClassLoader());
        nextinspect = (String) in.readValue(String.class.getClassLoader());
        manufacturerWarrantyStart = (String) in.readValue(String.class.getClassLoader());
        manufacturerWarrantyDuration = (String) in.readValue(String.class.getClassLoader());
        manufacturerWarrantyEnd = (String) in.readValue(String.class.getClassLoader());
        otherWarrantyStart = (String) in.readValue(String.class.getClassLoader());
        otherWarrantyEnd = (String) in.readValue(String.class.getClassLoader());
        // Reads with Cargarantie's class loader so that a Parcelable Cargarantie can be resolved;
        // the cast fails if a value of another type sits at this position in the stream.
        cargarantie = (Cargarantie) in.readValue(Cargarantie.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field, because a Parcel stores no
        // field names; swapping two lines moves, for example, the model into the manufacturer
        // field without any error.
        dest.writeValue(id);
        dest.writeValue(manufacturer);
        dest.writeValue(model);
        dest.writeValue(licenseplate);
        dest.writeValue(mileage);
        dest.writeValue(firstregistration);
        dest.writeValue(hudate);
        dest.writeValue(nextinspect);
        dest.writeValue(manufacturerWarrantyStart);
        dest.writeValue(manufacturerWarrantyDuration);
        dest.writeValue(manufacturerWarrantyEnd);
        dest.writeValue(otherWarrantyStart);
        dest.writeValue(otherWarrantyEnd);
        dest.writeValue(cargarantie);
    }
}
