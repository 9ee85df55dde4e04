package com.veinhorn.scrollgalleryview;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * Stand-in for ScrollGalleryView's gallery entry (com.veinhorn.scrollgalleryview, not served here):
 * a media loader with an optional description.
 */
public class MediaInfo {

    public final MediaLoader loader;
    public final String description;

    public MediaInfo(MediaLoader loader, String description) {
        this.loader = loader;
        this.description = description;
    }

    public static MediaInfo mediaLoader(MediaLoader loader) {
        return new MediaInfo(loader, null);
    }
}
