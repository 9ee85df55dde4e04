/*
 * Describes one media entry by URL, name, caption, description and file type. It is Parcelable, so
 * lists of these can travel in Intent extras, as the chat adapter does when it opens the gallery.
 */
package com.selrovel.blappsta.adapters.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.enums.MediaFileType;

public class ImagesAdapterItem implements Parcelable {

    public String url = "";
    public String name = "";
    public String caption = "";
    public String description = "";
    public MediaFileType fileType = MediaFileType.JPG;

    /**
     * Only url is set; the other fields keep their defaults, so the type is JPG.
     */
    public static ImagesAdapterItem fromUrl(String url) {
        ImagesAdapterItem item = new ImagesAdapterItem();
        item.url = url;
        return item;
    }

    public ImagesAdapterItem() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other scrambles the fields.
     */
    public ImagesAdapterItem(Parcel in) {
        // readValue gives back null for a null that was written, so a restored item can hold null
        // where a new one would hold an empty string.
        url = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        caption = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        fileType = (MediaFileType) in.readValue(MediaFileType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
        dest.writeValue(name);
        dest.writeValue(caption);
        dest.writeValue(description);
        dest.writeValue(fileType);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ImagesAdapterItem> CREATOR = new Parcelable.Creator<ImagesAdapterItem>() {
        @Override
        public ImagesAdapterItem createFromParcel(Parcel in) {
            return new ImagesAdapterItem(in);
        }

        @Override
        public ImagesAdapterItem[] newArray(int size) {
            return new ImagesAdapterItem[size];
        }
    };
}
