/*
 * Three string identifiers from JSON, id, "groupID" and "vid", carried inside
 * AppointmentsSectionItem. writeToParcel writes them in the order id, groupID, vid, and the Parcel
 * constructor reads them back in that exact order, so the names on both sides must stay aligned.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Mobilapp implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("groupID")
    private String groupID;

    @Expose
    @SerializedName("vid")
    private String vid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null strings come back as null from
        // readValue instead of failing.
        dest.writeValue(this.id);
        dest.writeValue(this.groupID);
        dest.writeValue(this.vid);
    }

    public static final Creator<Mobilapp> CREATOR = new Creator<Mobilapp>() {
        public Mobilapp createFromParcel(Parcel source) {
            return new Mobilapp(source);
        }


        public Mobilapp[] newArray(int size) {
            return new Mobilapp[size];
        }
    };

    public Mobilapp(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.groupID = ((String) in.readValue((String.class.getClassLoader())));
        this.vid = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Used when building the object in code; all three fields then start as null.
     */
    public Mobilapp() {
    }

}
