/*
 * Holds an item that Gson reads from the backend and lets screens pass it on through a Parcel. The
 * fields keep the raw JSON values, and the getInternal methods turn them into enums and flags on
 * each call: type into ItemType, the three integer flags into IntToBoolean, and cellformat into
 * CellFormat. The Parcel constructor and writeToParcel handle the same sixteen fields in the same
 * order, and any new field has to be added to both at the same position.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.CellFormat;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

/**
 * An entry the app can open: a menu item, teaser, article or grid tile, with the screen type it opens.
 */
@Keep
public class ItemRoot implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Kept as the raw string, so a type value that ItemType does not know still parcels unchanged.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("img")
    @Expose
    private String img;

    @SerializedName("imgWidth")
    @Expose
    private Integer imgWidth;

    @SerializedName("imgHeight")
    @Expose
    private Integer imgHeight;

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    @SerializedName("pos")
    @Expose
    private Integer pos;

    /**
     * Flag numbers stay boxed Integers, null when the member is missing from the JSON, and are
     * converted only by their getInternal methods.
     */
    @SerializedName("hideTitle")
    @Expose
    private Integer hideTitle;

    @SerializedName("showsubcategories")
    @Expose
    private Integer showsubcategories;

    @SerializedName("hideoverviewposts")
    @Expose
    private Integer hideoverviewposts;

    @SerializedName("subcategoriesTitle")
    @Expose
    private String subcategoriesTitle;

    @SerializedName("extraRequestParam")
    @Expose
    private String extraRequestParam;

    @SerializedName("cellformat")
    @Expose
    private Integer cellformat;

    @SerializedName("extraProperties")
    @Expose
    private ExtraProperties extraProperties;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public Integer getImgHeight() {
        return imgHeight;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public Integer getPos() {
        return pos;
    }

    public String getSubcategoriesTitle() {
        return subcategoriesTitle;
    }

    public String getExtraRequestParam() {
        return extraRequestParam;
    }

    public ExtraProperties getExtraProperties() {
        return extraProperties;
    }

    /**
     * The screen type; an unknown or missing type gives ItemType.UNKNOWN.
     */
    public ItemType getInternalType() {
        return ItemType.create(type);
    }

    public void setInternalType(ItemType itemType) {
        // Stores the enum's getValue string; a null itemType throws NullPointerException here.
        this.type = itemType.getValue();
    }

    public IntToBoolean getInternalHideTitle() {
        return IntToBoolean.create(hideTitle);
    }

    public IntToBoolean getInternalShowsubcategories() {
        return IntToBoolean.create(showsubcategories);
    }

    public IntToBoolean getInternalHideoverviewposts() {
        return IntToBoolean.create(hideoverviewposts);
    }

    public CellFormat getInternalCellFormat() {
        return CellFormat.create(cellformat);
    }

    /**
     * Android uses CREATOR to rebuild items from a Parcel; newArray gives typed arrays when items
     * are parcelled as an array.
     */
    public static final Parcelable.Creator<ItemRoot> CREATOR = new Parcelable.Creator<ItemRoot>() {
        @Override
        public ItemRoot createFromParcel(Parcel in) {
            return new ItemRoot(in);
        }

        @Override
        public ItemRoot[] newArray(int size) {
            return new ItemRoot[size];
        }
    };

    /**
     * Gson can build instances through this no-argument constructor before it fills in the fields.
     */
    public ItemRoot() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ItemRoot(Parcel in) {
        // Each readValue returns null where null was written, so values missing from the JSON stay
        // missing after the trip. If a field is read out of order, for example img before url,
        // each later field takes its neighbour's value or its cast fails.
        id = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        type = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        img = (String) in.readValue(String.class.getClassLoader());
        imgWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        imgHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        excerpt = (String) in.readValue(String.class.getClassLoader());
        pos = (Integer) in.readValue(Integer.class.getClassLoader());
        hideTitle = (Integer) in.readValue(Integer.class.getClassLoader());
        showsubcategories = (Integer) in.readValue(Integer.class.getClassLoader());
        hideoverviewposts = (Integer) in.readValue(Integer.class.getClassLoader());
        subcategoriesTitle = (String) in.readValue(String.class.getClassLoader());
        extraRequestParam = (String) in.readValue(String.class.getClassLoader());
        cellformat = (Integer) in.readValue(Integer.class.getClassLoader());
        // The ExtraProperties class loader lets the Parcel find that class when it unmarshals the
        // value.
        extraProperties = (ExtraProperties) in.readValue(ExtraProperties.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero: the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeString or writeInt so that null Strings and
        // Integers, such as a missing imgWidth, are written as null and come back as null.
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(type);
        dest.writeValue(url);
        dest.writeValue(img);
        dest.writeValue(imgWidth);
        dest.writeValue(imgHeight);
        dest.writeValue(excerpt);
        dest.writeValue(pos);
        dest.writeValue(hideTitle);
        dest.writeValue(showsubcategories);
        dest.writeValue(hideoverviewposts);
        dest.writeValue(subcategoriesTitle);
        dest.writeValue(extraRequestParam);
        dest.writeValue(cellformat);
        // writeValue supports only types a Parcel can hold, so ExtraProperties has to stay
        // parcelable or serializable for this call to succeed.
        dest.writeValue(extraProperties);
    }
}
