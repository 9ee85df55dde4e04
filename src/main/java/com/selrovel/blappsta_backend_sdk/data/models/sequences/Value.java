/*
 * Holds one selectable entry, with a label, a value, an id and flags, as mapped from JSON by Gson
 * and passed between Android components as a Parcelable. acceptUnknownProperties, from the
 * UnknownPropertiesConsumer interface, stores whatever JsonObject it receives in customProperties.
 * The six mapped fields travel through the Parcel in one fixed order, while customProperties is
 * left out of both the Gson mapping and the parcel.
 */
package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.UnknownPropertiesConsumer;

@Keep
public class Value implements Parcelable, UnknownPropertiesConsumer {

    public static final Creator<Value> CREATOR = new Creator<Value>() {
        @Override
        public Value createFromParcel(Parcel source) {
            return new Value(source);
        }

        @Override
        public Value[] newArray(int size) {
            return new Value[size];
        }
    };

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;
    /**
     * The JSON key "default" is a Java keyword, so it maps to the field _default, which is exposed
     * through getDefault and setDefault.
     */
    @SerializedName("default")
    @Expose
    private Boolean _default;
    @SerializedName("all")
    @Expose
    private Boolean all;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("specialListvalue")
    @Expose
    private String specialListvalue;

    /**
     * Being transient keeps Gson from serializing or filling this field, and writeToParcel skips
     * it too, so custom properties are lost when a Value is rebuilt from a Parcel.
     */
    public transient JsonObject customProperties;

    /**
     * Reads the six fields in the order writeToParcel writes them; changing one side without the
     * other puts every later value in the wrong field.
     */
    public Value(Parcel in) {
        this.label = (String) in.readValue(String.class.getClassLoader());
        this.value = (String) in.readValue(String.class.getClassLoader());
        this._default = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.all = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.specialListvalue = (String) in.readValue(String.class.getClassLoader());
    }

    public Value() {
    }

    private String getId() {
        return id;
    }

    // Falls back to the id when no value is set
    public String getValue() {
        // For example, value null and id "7" gives "7", while a non-null empty value is returned
        // as it is and the id is ignored.
        return value != null ? value : id;
    }

    @Override
    public void acceptUnknownProperties(JsonObject properties) {
        // Replaces any properties stored earlier instead of merging with them.
        this.customProperties = properties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getAll() {
        return all;
    }

    public JsonObject getCustomProperties() {
        return customProperties;
    }

    public Boolean getDefault() {
        return _default;
    }

    public String getLabel() {
        return label;
    }

    public String getSpecialListvalue() {
        return specialListvalue;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setDefault(Boolean _default) {
        this._default = _default;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSpecialListvalue(String specialListvalue) {
        this.specialListvalue = specialListvalue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.label);
        dest.writeValue(this.value);
        dest.writeValue(this._default);
        dest.writeValue(this.all);
        dest.writeValue(this.id);
        dest.writeValue(this.specialListvalue);
    }
}
