/*
 * Holds one inquiry form as received from the backend: a version, an id, the send button's text
 * and the list of form items, and can travel between Android components as a Parcelable. Gson
 * fills the @Expose fields from JSON, while the Parcel constructor and writeToParcel copy the same
 * four fields in the same order.
 */
package com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Inquery extends DataBaseModel implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; the Parcelable contract looks up the
     * field by the name CREATOR.
     */
    public static final Creator<Inquery> CREATOR = new Creator<Inquery>() {
        @Override
        public Inquery createFromParcel(Parcel in) {
            return new Inquery(in);
        }

        @Override
        public Inquery[] newArray(int size) {
            return new Inquery[size];
        }
    };
    @Expose
    @SerializedName("version")
    private Integer version;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("sendButton")
    private String sendButton;
    @Expose
    @SerializedName("items")
    private List<Item> items = new ArrayList<>();

    /**
     * Reads fields in the order writeToParcel wrote them: version, id, sendButton, then items;
     * changing one side without the other shifts every later value.
     */
    public Inquery(Parcel in) {
        version = (Integer) in.readValue(Integer.class.getClassLoader());
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        sendButton = (String) in.readValue(String.class.getClassLoader());
        // readList appends into the empty list made by the field initializer, which runs before
        // this constructor body.
        in.readList(items, Item.class.getClassLoader());
    }

    public Inquery() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getSendButton() {
        return sendButton;
    }

    public void setSendButton(String sendButton) {
        this.sendButton = sendButton;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(version);
        dest.writeValue(id);
        dest.writeValue(sendButton);
        dest.writeList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
