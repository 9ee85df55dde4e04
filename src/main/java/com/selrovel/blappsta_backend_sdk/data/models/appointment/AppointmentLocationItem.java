package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.LocationServiceAppointmentType;

import java.util.ArrayList;
import java.util.List;

/**
 * An appointment location with a {@link LocationServiceAppointmentType}, a list of groups,
 * an optional post id and a title.
 */
@Keep
public class AppointmentLocationItem implements Parcelable{


    /**
     * for location based appointments its a list of all mobilapp ids that need to be requested.
     */
    @Expose
    @SerializedName("groups")
    private List<String> groups = new ArrayList<>();


    @Expose
    @SerializedName("id")
    private String id;


    /**
     * ApiId for the post which should be used to override the {@link #title}
     */
    @Expose
    @SerializedName("post")
    private Integer post;


    /**
     * Type can be from type {@link LocationServiceAppointmentType}
     */
    @Expose
    @SerializedName("type")
    private Integer type = 0;

    /**
     * default title, see {@link #post} for more information.
     */
    @Expose
    @SerializedName("title")
    private String title;


    /**
     * Returns the live list, so changes made by the caller show up in this item and in what it
     * writes to a parcel.
     */
    public List<String> getGroups() {
        return groups;
    }

    /**
     * Replaces the list reference without copying it; passing null means writeToParcel writes a
     * null list.
     */
    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public String getId(){
        return id;
    }

    public void setId(final String id){
        this.id = id;

    }

    /**
     * @return the {@link LocationServiceAppointmentType} created from {@link #type}.
     */
    public LocationServiceAppointmentType getInternalLocationServiceAppointmentType() {
        // Converts the stored integer on every call. The field defaults to 0 until JSON or a
        // parcel sets it.
        return LocationServiceAppointmentType.create(getType());
    }


    /**
     * Only the integer value is stored. A null argument throws a NullPointerException when
     * getValue is called.
     */
    public void setInternalLocationServiceAppointmentType(final LocationServiceAppointmentType type) {
        this.setType(type.getValue());
    }

    public Integer getPost(){
        return post;
    }

    public void setPost(final Integer post) {
        this.post = post;
    }

    /**
     * @see #type
     */
    private Integer getType() {
        return type;
    }

    /**
     * @see #type
     */
    private void setType(final Integer type){
        this.type = type;
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(final String title){
        this.title = title;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The read constructor must read the fields in this exact order: id, post, type, title,
     * groups. Reordering either side shifts every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so null id, post, type or title survive
        // the round trip as null.
        dest.writeValue(id);
        dest.writeValue(post);
        dest.writeValue(type);
        dest.writeValue(title);
        dest.writeList(groups);
    }

    public static final Creator<AppointmentLocationItem> CREATOR = new Creator<AppointmentLocationItem>() {
        public AppointmentLocationItem createFromParcel(Parcel source) {
            return new AppointmentLocationItem(source);
        }


        public AppointmentLocationItem[] newArray(int size) {
            return new AppointmentLocationItem[size];
        }
    };

    @SuppressWarnings({"unchecked"})
    public AppointmentLocationItem(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.post = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.type = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        in.readList(this.groups, (String.class.getClassLoader()));
    }

    /**
     * Gson fills the fields through this constructor. Fields missing from the JSON keep their
     * initializers: an empty groups list and type 0.
     */
    public AppointmentLocationItem() {
    }
}
