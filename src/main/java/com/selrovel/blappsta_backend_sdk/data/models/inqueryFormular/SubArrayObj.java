/*
 * Describes one sub-field of an inquiry form: its name, label, placeholder, title, a multiselect
 * flag and two maps of selectable values, one holding plain string lists and one holding lists of
 * Value objects. Gson fills it from JSON, and it can be passed between Android components as a
 * Parcelable, with the Parcel constructor reading back the seven fields in the exact order
 * writeToParcel writes them.
 */
package com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;

import java.util.HashMap;
import java.util.List;

@Keep
public class SubArrayObj implements Parcelable {

    public static final Creator<SubArrayObj> CREATOR = new Creator<SubArrayObj>() {
        @Override
        public SubArrayObj createFromParcel(Parcel in) {
            return new SubArrayObj(in);
        }

        @Override
        public SubArrayObj[] newArray(int size) {
            return new SubArrayObj[size];
        }
    };
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("placeholder")
    private String placeholder;
    @Expose
    @SerializedName("multiselect")
    private Boolean multiselect;
    /**
     * Maps each key to its list of string options; it starts as an empty map, which readMap in the
     * Parcel constructor fills in place.
     */
    @Expose
    @SerializedName("valuesObject")
    private HashMap<String, List<String>> valuesObject = new HashMap<>();
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("valuesObjectArray")
    private HashMap<String, List<Value>> valuesObjectArray = new HashMap<>();


    /**
     * The order here must stay name, label, placeholder, multiselect, valuesObject, title,
     * valuesObjectArray, the same as in writeToParcel; a mismatch makes each later read take the
     * wrong value.
     */
    public SubArrayObj(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        label = (String) in.readValue(String.class.getClassLoader());
        placeholder = (String) in.readValue(String.class.getClassLoader());
        multiselect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readMap adds the entries into the map already created by the field initializer rather
        // than replacing it.
        in.readMap(valuesObject, List.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        // Uses the Value class loader, so the Value elements inside the lists can be resolved.
        in.readMap(valuesObjectArray, Value.class.getClassLoader());
    }

    public SubArrayObj() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public Boolean getMultiselect() {
        return multiselect;
    }

    public void setMultiselect(Boolean multiselect) {
        this.multiselect = multiselect;
    }

    /**
     * Returns the held map itself, not a copy, so changes made by the caller show up in this
     * object and in what writeToParcel later writes.
     */
    public HashMap<String, List<String>> getValuesObject() {
        return valuesObject;
    }

    public void setValuesObject(HashMap<String, List<String>> valuesObject) {
        this.valuesObject = valuesObject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HashMap<String, List<Value>> getValuesObjectArray() {
        return valuesObjectArray;
    }

    public void setValuesObjectArray(HashMap<String, List<Value>> valuesObjectArray) {
        this.valuesObjectArray = valuesObjectArray;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(label);
        dest.writeValue(placeholder);
        // writeValue accepts null, so a missing multiselect survives the round trip as null.
        dest.writeValue(multiselect);
        dest.writeMap(valuesObject);
        dest.writeValue(title);
        dest.writeMap(valuesObjectArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
