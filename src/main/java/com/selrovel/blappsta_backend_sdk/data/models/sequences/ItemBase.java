/*
 * Holds the title shared by the section models; Gson fills it from JSON, and as a Parcelable it
 * travels between Android components, where title is the only value written and read back.
 */
package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of a form section: its title.
 */
@Keep
public class ItemBase implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;

    public ItemBase() {
    }

    /**
     * Reads title in the same order writeToParcel wrote it; any field added later has to be
     * written and read in matching order.
     */
    protected ItemBase(Parcel in) {
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public static final Creator<ItemBase> CREATOR = new Creator<ItemBase>() {
        @Override
        public ItemBase createFromParcel(Parcel in) {
            // Always builds a plain ItemBase, so an object sent through this CREATOR comes back
            // with its title alone.
            return new ItemBase(in);
        }

        @Override
        public ItemBase[] newArray(int size) {
            return new ItemBase[size];
        }
    };
}
