/*
 * Describes a backend error that Gson can fill from two key styles: "error_code"/"error_message"
 * or "errorcode"/"errormessage". getErrorCode and getErrorMessage return the first style's value
 * and fall back to the second only when the first is null, so callers get one code and one message
 * whichever style arrived. All six fields, both fallbacks included, pass through a Parcel in the
 * same order, so the fallback still works after a round trip. Within this package the simple name
 * Error refers to this class, not java.lang.Error.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Error implements Parcelable {

    @SerializedName("error_code")
    @Expose
    private Integer errorCode ;


    @SerializedName("error_message")
    @Expose
    private String errorMessage ;

    @SerializedName("error_level")
    @Expose
    private Integer errorLevel;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * These two fields hold the alternate key style. They are read only through the private
     * getters below.
     */
    @SerializedName("errormessage")
    @Expose
    private String errormessage_metadata;

    @SerializedName("errorcode")
    @Expose
    private Integer errorcode_metadata;

    public Error(Parcel in) {
        errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
        errorMessage = (String) in.readValue(String.class.getClassLoader());
        errorLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        errormessage_metadata = (String) in.readValue(String.class.getClassLoader());
        errorcode_metadata = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Error() {
    }

    public Integer getErrorCode() {
        // Example: JSON with {"errorcode": 404} and no "error_code" leaves errorCode null, so this
        // returns 404. If both keys are present, "error_code" wins.
        return errorCode==null?getErrorcode_metadata():errorCode;
    }

    private Integer getErrorcode_metadata() {
        return errorcode_metadata;
    }

    private String getErrormessage_metadata() {
        return errormessage_metadata;
    }

    /**
     * Setting errorCode to null makes getErrorCode fall back to the "errorcode" value again.
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        // Picks the message the same way: "error_message" first, "errormessage" only when that one
        // is null. If neither key arrived, the result is null.
        return errorMessage==null?getErrormessage_metadata():errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(Integer errorLevel) {
        this.errorLevel = errorLevel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order the Parcel constructor reads them, the alternate-key
        // fields last.
        dest.writeValue(errorCode);
        dest.writeValue(errorMessage);
        dest.writeValue(errorLevel);
        dest.writeValue(url);
        dest.writeValue(errormessage_metadata);
        dest.writeValue(errorcode_metadata);
    }

    public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel in) {
            return new Error(in);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };
}
