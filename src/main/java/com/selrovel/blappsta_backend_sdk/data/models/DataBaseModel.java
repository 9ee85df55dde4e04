/*
 * Carries the status fields of a response: an optional Error, the ts and changes counters, a
 * timestamp string, a login flag and a title. Gson fills them from the keys named in
 * @SerializedName, and the class copies them through a Parcel in declaration order. The
 * initializers supply defaults for keys the JSON omits, but an explicit JSON null replaces a
 * default with null, and so does a value read from a Parcel.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DataBaseModel implements Parcelable {

    @SerializedName("error")
    @Expose
    private Error error = null;

    @SerializedName("ts")
    @Expose
    private Integer ts = 0;

    @SerializedName("changes")
    @Expose
    private Integer changes = 1;

    /**
     * The timestamp is kept as a String, not a number, and defaults to "0".
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp = "0";

    @SerializedName("logged_in")
    @Expose
    private Boolean loggedIn = false;

    @SerializedName("title")
    @Expose
    private String title = "";

    /**
     * The field initializers run first, but each readValue then overwrites them. A value written
     * as null therefore comes back null instead of taking its default.
     */
    public DataBaseModel(Parcel in) {
        error = (Error) in.readValue(Error.class.getClassLoader());
        ts = (Integer) in.readValue(Integer.class.getClassLoader());
        changes = (Integer) in.readValue(Integer.class.getClassLoader());
        timestamp = (String) in.readValue(String.class.getClassLoader());
        loggedIn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
    }

    public DataBaseModel() {
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Integer getTs() {
        return ts;
    }

    public void setTs(Integer ts) {
        this.ts = ts;
    }

    /**
     * Replaces a null changes with 1 and stores it. For example, JSON "changes": null gives null
     * here, the first call returns 1, and a later writeToParcel writes 1.
     */
    public Integer getChanges() {
        if(changes == null){
            changes=1;
        }
        return changes;
    }

    public void setChanges(Integer changes) {
        this.changes = changes;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Boolean getLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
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
        // The order here must match the Parcel constructor: error, ts, changes, timestamp,
        // loggedIn, title.
        dest.writeValue(error);
        dest.writeValue(ts);
        dest.writeValue(changes);
        dest.writeValue(timestamp);
        dest.writeValue(loggedIn);
        dest.writeValue(title);
    }

    public static final Parcelable.Creator<DataBaseModel> CREATOR = new Parcelable.Creator<DataBaseModel>() {
        @Override
        public DataBaseModel createFromParcel(Parcel in) {
            return new DataBaseModel(in);
        }

        @Override
        public DataBaseModel[] newArray(int size) {
            return new DataBaseModel[size];
        }
    };
}
