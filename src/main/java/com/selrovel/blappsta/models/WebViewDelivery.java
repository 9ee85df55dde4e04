/*
 * Parcelable with two ids and a string map. writeToParcel writes articleId, requestId and params,
 * and the protected constructor reads them back in that order through CREATOR. Usually only some
 * fields are set, and the rest come back null.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Parameters a web page passes to a native screen: an article id, or a request id with prefilled
 * form fields.
 */
public class WebViewDelivery implements Parcelable {
    public String articleId;
    public String requestId;
    public HashMap<String, String> params;

    public WebViewDelivery() {
    }

    protected WebViewDelivery(Parcel in) {
        articleId = (String) in.readValue(String.class.getClassLoader());
        requestId = (String) in.readValue(String.class.getClassLoader());
        // writeValue stores a map as a map and readValue returns a HashMap for it, so the cast
        // holds for the map written below. Null stays null.
        params = (HashMap<String, String>) in.readValue(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(articleId);
        dest.writeValue(requestId);
        // Keys and values must be types writeValue can store. Strings always are.
        dest.writeValue(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebViewDelivery> CREATOR = new Creator<WebViewDelivery>() {
        @Override
        public WebViewDelivery createFromParcel(Parcel in) {
            return new WebViewDelivery(in);
        }

        @Override
        public WebViewDelivery[] newArray(int size) {
            return new WebViewDelivery[size];
        }
    };
}
