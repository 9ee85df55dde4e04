/*
 * Represents one entry with a post ID and a timestamp read from JSON, building on ItemRoot, and
 * adds value equality and Parcel support. equals and hashCode both combine the two fields with the
 * superclass result, so two items match only when ItemRoot also treats them as equal. The parcel
 * holds only postID and then timestamp, read back in that order.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Keep
public class HomepresetsItem extends ItemRoot {

    @SerializedName("postID")
    @Expose
    private Integer postID;
    /**
     * Boxed, so a missing key leaves null instead of 0.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;

    public static final Parcelable.Creator<HomepresetsItem> CREATOR = new Parcelable.Creator<HomepresetsItem>() {


        public HomepresetsItem createFromParcel(Parcel in) {
            return new HomepresetsItem(in);
        }

        public HomepresetsItem[] newArray(int size) {
            return (new HomepresetsItem[size]);
        }

    };

    public HomepresetsItem(Parcel in) {
        this.postID = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.timestamp = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public HomepresetsItem() {
    }

    public Integer getPostID() {
        return postID;
    }

    public void setPostID(Integer postID) {
        this.postID = postID;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() because equals also requires super.equals, which keeps equal
        // objects on equal hashes; Objects.hash accepts null fields.
        return Objects.hash(super.hashCode(), postID, timestamp);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a plain HomepresetsItem, and the relation stays symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        HomepresetsItem that = (HomepresetsItem) obj;
        // Objects.equals treats two null fields as equal, so two items with no postID and the same
        // timestamp match here.
        return Objects.equals(postID, that.postID) &&
                Objects.equals(timestamp, that.timestamp) &&
                super.equals(obj);
    }

    public int describeContents() {
        return 0;
    }



    /**
     * Only these two fields go into the parcel, in the order the Parcel constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(postID);
        dest.writeValue(timestamp);
    }
}
