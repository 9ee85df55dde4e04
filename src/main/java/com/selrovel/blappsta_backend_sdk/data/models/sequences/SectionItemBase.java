/*
 * Holds one item of a sequence section as mapped from JSON by Gson and passed between Android
 * components as a Parcelable. Each @SerializedName ties a JSON key to a field, and the public
 * getters and setters read and write those fields directly. The raw type strings stay private and
 * are reached only through FormularItemType conversions. writeToParcel and the Parcel constructor
 * move the same fields in one fixed order that differs from the declaration order, so the two
 * lists must always change together, and CREATOR is how Android rebuilds an item, or an array of
 * them, from a Parcel.
 */
package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.SubArrayObj;

import java.util.HashMap;
import java.util.List;

@Keep
public class SectionItemBase implements Parcelable {

    /**
     * Android finds this field by the name CREATOR when unmarshalling, so it must stay public
     * static final under that name; createFromParcel simply hands the Parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SectionItemBase> CREATOR = new Parcelable.Creator<SectionItemBase>() {
        @Override
        public SectionItemBase createFromParcel(Parcel source) {
            return new SectionItemBase(source);
        }

        @Override
        public SectionItemBase[] newArray(int size) {
            return new SectionItemBase[size];
        }
    };

    /**
     * These initial values hold whenever the JSON lacks the key, because Gson builds the object
     * through the no-argument constructor; name, label, value and subarray therefore start as
     * empty strings, not null.
     */
    @SerializedName("name")
    @Expose
    private String name = "";
    /**
     * type and itemType both start null; getInternalItemType falls back to type only while
     * itemType is still null.
     */
    @SerializedName("type")
    @Expose
    private String type = null;
    @SerializedName("multiselect")
    @Expose
    private Boolean multiselect = false;
    @SerializedName("values")
    @Expose
    private List<Value> values = null;
    @SerializedName("subarray")
    @Expose
    private String subarray = "";
    /**
     * maxlength and minlength are primitive ints starting at -1, so they are never null; the
     * parcel code boxes them with writeValue and unboxes them again on read.
     */
    @SerializedName("maxlength")
    @Expose
    private int maxlength = -1;
    @SerializedName("minlength")
    @Expose
    private int minlength = -1;
    /**
     * editable starts true, so an item stays editable unless the JSON or setEditable turns it off.
     */
    @SerializedName("editable")
    @Expose
    private boolean editable = true;
    @SerializedName("itemType")
    @Expose
    private String itemType = null;
    @SerializedName("label")
    @Expose
    private String label = "";
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    /**
     * The three maps start as empty HashMaps rather than null, and the Parcel constructor depends
     * on that, because readMap fills an existing map instead of creating one.
     */
    @SerializedName("models")
    @Expose
    private HashMap<String, List<String>> models = new HashMap<>();
    @SerializedName("valuesObject")
    @Expose
    private HashMap<String, List<Value>> valuesObject = new HashMap<>();
    @SerializedName("valuesObjectArray")
    @Expose
    private HashMap<String, List<Value>> valuesObjectArray = new HashMap<>();
    @SerializedName("value")
    @Expose
    private String value = "";
    @SerializedName("offsetDays")
    @Expose
    private Integer offsetDays = null;
    @SerializedName("id")
    @Expose
    private String id = null;
    @SerializedName("url")
    @Expose
    private String url = null;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("imageBase64")
    @Expose
    private String imageBase64;
    @SerializedName("pos")
    @Expose
    private Integer pos;
    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("minpreis")
    @Expose
    private String minpreis;
    @SerializedName("maxpreis")
    @Expose
    private String maxpreis;
    /**
     * JSON keys that begin with $ are kept verbatim as field and accessor names, which Java
     * identifiers allow.
     */
    @SerializedName("$roundmaxpreis")
    @Expose
    private Integer $roundmaxpreis;
    @SerializedName("$results4")
    @Expose
    private String $results4;
    @SerializedName("$results")
    @Expose
    private String $results;
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("groupID")
    @Expose
    private Integer groupID;
    @SerializedName("itemKey")
    @Expose
    private String itemKey;
    @SerializedName("placeholder")
    @Expose
    private String placeholder;
    @SerializedName("max")
    @Expose
    private String max;
    @SerializedName("checkInTime")
    @Expose
    private String checkInTime;
    @SerializedName("checkOutTime")
    @Expose
    private String checkOutTime;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("totalDurationTime")
    @Expose
    private Integer totalDurationTime;
    @SerializedName("subArrayObj")
    @Expose
    private SubArrayObj subArrayObj;
    @SerializedName("selectDependent")
    @Expose
    private String selectDependent;

    // Falls back to "type" when no "itemType" is set
    public FormularItemType getInternalItemType() {
        // A non-null itemType always wins over type; when both are null the else branch runs and
        // passes null to FormularItemType.create.
        if((getItemType() == null) && (getType() != null)) {
            return FormularItemType.create(getType());
        } else {
            return FormularItemType.create(getItemType());
        }
    }

    public String getItemKey() {
        // For example, with itemKey null and name "email" the key is "email"; with no name set
        // either, the result is the initial empty string.
        return itemKey != null ? itemKey : name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so any mismatch shifts every later value into the wrong field or fails a cast. Field
     * initializers run before this body, so the maps are already non-null when readMap is called.
     */
    public SectionItemBase(Parcel in) {
        this.imageUrl = (String) in.readValue(String.class.getClassLoader());
        this.imageBase64 = (String) in.readValue(String.class.getClassLoader());
        this.pos = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.type = (String) in.readValue(String.class.getClassLoader());
        this.multiselect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.group = (String) in.readValue(String.class.getClassLoader());
        // readArrayList rebuilds the elements using the Value class loader, and a list that was
        // written as null comes back as null.
        this.values = in.readArrayList(Value.class.getClassLoader());
        this.subarray = (String) in.readValue(String.class.getClassLoader());
        this.minpreis = (String) in.readValue(String.class.getClassLoader());
        this.maxpreis = (String) in.readValue(String.class.getClassLoader());
        this.$roundmaxpreis = (Integer) in.readValue(Integer.class.getClassLoader());
        this.$results4 = (String) in.readValue(String.class.getClassLoader());
        this.$results = (String) in.readValue(String.class.getClassLoader());
        this.min = (String) in.readValue(String.class.getClassLoader());
        // These casts unbox into the int and boolean fields, which works because writeToParcel
        // always writes the non-null boxed form of those primitives.
        this.maxlength = (Integer) in.readValue(int.class.getClassLoader());
        this.minlength = (Integer) in.readValue(int.class.getClassLoader());
        this.editable = (Boolean) in.readValue(boolean.class.getClassLoader());
        this.groupID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemType = (String) in.readValue(String.class.getClassLoader());
        this.itemKey = (String) in.readValue(String.class.getClassLoader());
        this.label = (String) in.readValue(String.class.getClassLoader());
        this.placeholder = (String) in.readValue(String.class.getClassLoader());
        this.options = in.readArrayList(Option.class.getClassLoader());
        this.max = (String) in.readValue(String.class.getClassLoader());
        // readMap adds entries to the HashMap created by the field initializer, so models keeps
        // that same map object.
        in.readMap(this.models, List.class.getClassLoader());
        in.readMap(this.valuesObject, Value.class.getClassLoader());
        this.value = (String) in.readValue(String.class.getClassLoader());
        this.checkInTime = (String) in.readValue(String.class.getClassLoader());
        this.checkOutTime = (String) in.readValue(String.class.getClassLoader());
        this.location = (String) in.readValue(String.class.getClassLoader());
        this.note = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.totalDurationTime = (Integer) in.readValue(Integer.class.getClassLoader());
        // readValue uses the SubArrayObj class loader here, so it can rebuild this field only if
        // SubArrayObj is a type Parcel can write, such as a Parcelable.
        this.subArrayObj = (SubArrayObj) in.readValue(SubArrayObj.class.getClassLoader());
        this.offsetDays = (Integer) in.readValue(Integer.class.getClassLoader());
        in.readMap(this.valuesObjectArray, Value.class.getClassLoader());
        this.selectDependent = (String) in.readValue(String.class.getClassLoader());
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.url = (String) in.readValue(String.class.getClassLoader());
    }

    public SectionItemBase() {
    }

    /**
     * The raw type strings have private accessors, so outside code reads and writes them only as
     * FormularItemType, through getInternalItemType, getInternalType and the setInternal methods.
     */
    private String getItemType() {
        return itemType;
    }

    private String getType() {
        return type;
    }

    private void setItemType(String type) {
        this.itemType = type;
    }

    private void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String get$results() {
        return $results;
    }

    public String get$results4() {
        return $results4;
    }

    public Integer get$roundmaxpreis() {
        return $roundmaxpreis;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getGroup() {
        return group;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public String getId() {
        return id;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Unlike getInternalItemType, this converts only the type string and never falls back to
     * itemType.
     */
    public FormularItemType getInternalType() {
        return FormularItemType.create(getType());
    }

    public String getLabel() {
        return label;
    }

    public String getLocation() {
        return location;
    }

    public String getMax() {
        return max;
    }

    public int getMaxlength() {
        return maxlength;
    }

    public String getMaxpreis() {
        return maxpreis;
    }

    public String getMin() {
        return min;
    }

    public int getMinlength() {
        return minlength;
    }

    public String getMinpreis() {
        return minpreis;
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes to the map change
     * this item; the list and map getters below behave the same way.
     */
    public HashMap<String, List<String>> getModels() {
        return models;
    }

    public Boolean getMultiselect() {
        return multiselect;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public Integer getOffsetDays() {
        return offsetDays;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public Integer getPos() {
        return pos;
    }

    public String getSelectDependent() {
        return selectDependent;
    }

    public SubArrayObj getSubArrayObj() {
        return subArrayObj;
    }

    public String getSubarray() {
        return subarray;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalDurationTime() {
        return totalDurationTime;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public List<Value> getValues() {
        return values;
    }

    public HashMap<String, List<Value>> getValuesObject() {
        return valuesObject;
    }

    public HashMap<String, List<Value>> getValuesObjectArray() {
        return valuesObjectArray;
    }

    public boolean isEditable() {
        return editable;
    }

    public void set$results(String $results) {
        this.$results = $results;
    }

    public void set$results4(String $results4) {
        this.$results4 = $results4;
    }

    public void set$roundmaxpreis(Integer $roundmaxpreis) {
        this.$roundmaxpreis = $roundmaxpreis;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Keeps only the enum's string form from getValue, so a null argument throws
     * NullPointerException; reads turn the string back into an enum through
     * FormularItemType.create.
     */
    public void setInternalItemType(FormularItemType internalItemType) {
        setItemType(internalItemType.getValue());
    }

    public void setInternalType(FormularItemType internalType) {
        setType(internalType.getValue());
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public void setMaxpreis(String maxpreis) {
        this.maxpreis = maxpreis;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMinlength(int minlength) {
        this.minlength = minlength;
    }

    public void setMinpreis(String minpreis) {
        this.minpreis = minpreis;
    }

    public void setModels(HashMap<String, List<String>> models) {
        this.models = models;
    }

    public void setMultiselect(Boolean multiselect) {
        this.multiselect = multiselect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOffsetDays(Integer offsetDays) {
        this.offsetDays = offsetDays;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    public void setSelectDependent(String selectDependent) {
        this.selectDependent = selectDependent;
    }

    public void setSubArrayObj(SubArrayObj subArrayObj) {
        this.subArrayObj = subArrayObj;
    }

    public void setSubarray(String subarray) {
        this.subarray = subarray;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDurationTime(Integer totalDurationTime) {
        this.totalDurationTime = totalDurationTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    public void setValuesObject(HashMap<String, List<Value>> valuesObject) {
        this.valuesObject = valuesObject;
    }

    public void setValuesObjectArray(HashMap<String, List<Value>> valuesObjectArray) {
        this.valuesObjectArray = valuesObjectArray;
    }

    /**
     * Writes in the same order the Parcel constructor reads, so a new field must go in at matching
     * positions on both sides. writeValue tags each value with its type, which lets null object
     * fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.imageUrl);
        dest.writeValue(this.imageBase64);
        dest.writeValue(this.pos);
        dest.writeValue(this.name);
        dest.writeValue(this.type);
        dest.writeValue(this.multiselect);
        dest.writeValue(this.group);
        // writeList writes a null list as a marker that readArrayList turns back into null, and
        // the same holds for options.
        dest.writeList(this.values);
        dest.writeValue(this.subarray);
        dest.writeValue(this.minpreis);
        dest.writeValue(this.maxpreis);
        dest.writeValue(this.$roundmaxpreis);
        dest.writeValue(this.$results4);
        dest.writeValue(this.$results);
        dest.writeValue(this.min);
        dest.writeValue(this.maxlength);
        dest.writeValue(this.minlength);
        dest.writeValue(this.editable);
        dest.writeValue(this.groupID);
        dest.writeValue(this.itemType);
        dest.writeValue(this.itemKey);
        dest.writeValue(this.label);
        dest.writeValue(this.placeholder);
        dest.writeList(this.options);
        dest.writeValue(this.max);
        dest.writeMap(this.models);
        dest.writeMap(this.valuesObject);
        dest.writeValue(this.value);
        dest.writeValue(this.checkInTime);
        dest.writeValue(this.checkOutTime);
        dest.writeValue(this.location);
        dest.writeValue(this.note);
        dest.writeValue(this.title);
        dest.writeValue(this.totalDurationTime);
        dest.writeValue(this.subArrayObj);
        dest.writeValue(this.offsetDays);
        dest.writeMap(this.valuesObjectArray);
        dest.writeValue(this.selectDependent);
        dest.writeValue(this.id);
        dest.writeValue(this.url);
    }
}
