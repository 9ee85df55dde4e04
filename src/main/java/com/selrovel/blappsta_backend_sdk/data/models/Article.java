/*
 * Holds one article as Gson reads it from the backend, with each field under its @SerializedName
 * key and no setters. The hideDate and showFeatureImageInPost numbers stay raw Integers and are
 * turned into IntToBoolean values each time their getter is called.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

import java.util.List;

/**
 * One article or vehicle detail page.
 */
@Keep
public class Article extends DataBaseModel {

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    @SerializedName("sharelink")
    @Expose
    private String sharelink;

    @SerializedName("postPublishedDatetime")
    @Expose
    private String postPublishedDatetime;

    /**
     * Raw flag number, null when the member is absent from the JSON; it is read only through
     * getInternalHideDate.
     */
    @SerializedName("hideDate")
    @Expose
    private Integer hideDate;

    @SerializedName("showFeatureImageInPost")
    @Expose
    private Integer showFeatureImageInPost;

    @SerializedName("galleryOriginals")
    @Expose
    private List<String> galleryOriginals;

    @SerializedName("image_copyright")
    @Expose
    private String image_copyright;

    @SerializedName("image_caption")
    @Expose
    private String image_caption;

    public String getExcerpt() {
        return excerpt;
    }

    public String getSharelink() {
        return sharelink;
    }

    public String getPostPublishedDatetime() {
        return postPublishedDatetime;
    }

    public List<String> getGalleryOriginals() {
        return galleryOriginals;
    }

    public String getImage_copyright() {
        return image_copyright;
    }

    public String getImage_caption() {
        return image_caption;
    }

    /**
     * A missing hideDate reaches IntToBoolean.create as null, so that method decides how an absent
     * flag reads.
     */
    public IntToBoolean getInternalHideDate() {
        return IntToBoolean.create(hideDate);
    }

    public IntToBoolean getInternalShowFeatureImageInPost() {
        return IntToBoolean.create(showFeatureImageInPost);
    }
}
