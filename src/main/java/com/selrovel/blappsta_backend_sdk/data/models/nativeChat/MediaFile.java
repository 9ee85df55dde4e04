/*
 * Holds one chat file read by Gson: its URL, a thumbnail URL with width and height, and a type
 * string that is turned into a MediaFileType on request.
 */
package com.selrovel.blappsta_backend_sdk.data.models.nativeChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.MediaFileType;

/**
 * A file of a chat message.
 */
@Keep
public class MediaFile {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("filetype")
    @Expose
    private String filetype;

    /**
     * Boxed, so both sizes are null when absent.
     */
    @SerializedName("thumbnailWidth")
    @Expose
    private Integer thumbnailWidth;

    @SerializedName("thumbnailHeight")
    @Expose
    private Integer thumbnailHeight;

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Integer getThumbnailWidth() {
        return thumbnailWidth;
    }

    public Integer getThumbnailHeight() {
        return thumbnailHeight;
    }

    /**
     * Runs MediaFileType.create on every call, so a null, unknown or differently cased type such
     * as "JPG" gives UNKNOWN. The raw string has no getter.
     */
    public MediaFileType getInternalFiletype() {
        return MediaFileType.create(filetype);
    }
}
