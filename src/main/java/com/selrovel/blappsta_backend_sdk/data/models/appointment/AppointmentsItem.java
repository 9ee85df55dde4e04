/*
 * A titled group of AppointmentsSectionItem entries with an optional selected flag, mapped from
 * JSON by Gson and passed between Android components as a Parcelable. writeToParcel writes title,
 * selected and the section list in that order, and the Parcel constructor reads them back in the
 * same order. Swapping either side would put a value into the wrong field.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link #sectionItems} : {@link AppointmentsSectionItem} entries that belong to the {@link #title}.
 */
@Keep
public class AppointmentsItem implements Parcelable{



    @Expose
    @SerializedName("selected")
    private Boolean selected;


    @Expose
    @SerializedName("title")
    private String title;


    @Expose
    @SerializedName("sectionItems")
    private List<AppointmentsSectionItem> sectionItems = new ArrayList<>();




    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(final String title){
        this.title = title;
    }

    public List<AppointmentsSectionItem> getSectionItems() {
        return sectionItems;
    }

    public void setSectionItems(List<AppointmentsSectionItem> sectionItems) {
        this.sectionItems = sectionItems;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        // Boolean values go through writeValue, so a null selected survives the round trip as null
        // rather than false.
        dest.writeValue(selected);
        dest.writeList(sectionItems);
    }

    public static final Creator<AppointmentsItem> CREATOR = new Creator<AppointmentsItem>() {
        public AppointmentsItem createFromParcel(Parcel source) {
            return new AppointmentsItem(source);
        }


        public AppointmentsItem[] newArray(int size) {
            return new AppointmentsItem[size];
        }
    };

    @SuppressWarnings({"unchecked"})
    public AppointmentsItem(Parcel in) {
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.selected = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        in.readList(this.sectionItems, (SectionItem.class.getClassLoader()));
    }

    public AppointmentsItem() {
    }

}
