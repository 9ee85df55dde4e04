/*
 * Wraps the list found under the JSON key "items" and carries it between Android components as a
 * Parcelable. writeToParcel sends only that list with writeList, and the Parcel constructor reads
 * it back with readArrayList using the Item class loader; neither side handles any other state.
 */
package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.List;

@Keep
public class SequenceBaseModel extends DataBaseModel {

    public static final Parcelable.Creator<SequenceBaseModel> CREATOR = new Parcelable.Creator<SequenceBaseModel>() {
        @Override
        public SequenceBaseModel createFromParcel(Parcel source) {
            return new SequenceBaseModel(source);
        }

        @Override
        public SequenceBaseModel[] newArray(int size) {
            return new SequenceBaseModel[size];
        }
    };

    @SerializedName("items")
    @Expose
    private List<Item> items = null;

    /**
     * Reads the one list that writeToParcel wrote, giving null if the list was written as null.
     */
    public SequenceBaseModel(Parcel in) {
        this.items = in.readArrayList(Item.class.getClassLoader());
    }

    public SequenceBaseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.items);
    }
}
