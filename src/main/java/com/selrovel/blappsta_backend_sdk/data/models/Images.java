/*
 * Holds five string values parsed from the single-letter JSON keys "o", "t", "m", "l" and "f", and
 * carries them through a Parcel. writeToParcel writes them in the order o, t, m, l, f, and the
 * Parcel constructor reads them in that same order. The getters and setters are in alphabetical
 * order, so the layout has to be read from those two methods. Any value may be null.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Images implements Parcelable {

    /**
     * Sits above the fields, but source order has no effect on the parcel layout; only the order
     * in writeToParcel does.
     */
    public final static Parcelable.Creator<Images> CREATOR = new Creator<Images>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Images createFromParcel(Parcel in) {
            return new Images(in);
        }

        public Images[] newArray(int size) {
            return (new Images[size]);
        }

    };
    @SerializedName("o")
    @Expose
    private String o;
    @SerializedName("t")
    @Expose
    private String t;
    @SerializedName("m")
    @Expose
    private String m;
    @SerializedName("l")
    @Expose
    private String l;
    @SerializedName("f")
    @Expose
    private String f;

    /**
     * For example, if writeToParcel wrote f before o, this constructor would put f's value into o
     * without any error, since all five are Strings.
     */
    public Images(Parcel in) {
        this.o = ((String) in.readValue((String.class.getClassLoader())));
        this.t = ((String) in.readValue((String.class.getClassLoader())));
        this.m = ((String) in.readValue((String.class.getClassLoader())));
        this.l = ((String) in.readValue((String.class.getClassLoader())));
        this.f = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Images() {
    }


    public int describeContents() {
        return 0;
    }

    public String getF() {
        return f;
    }

    public String getL() {
        return l;
    }

    public String getM() {
        return m;
    }

    public String getO() {
        return o;
    }

    public String getT() {
        return t;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(o);
        dest.writeValue(t);
        dest.writeValue(m);
        dest.writeValue(l);
        dest.writeValue(f);
    }
}
