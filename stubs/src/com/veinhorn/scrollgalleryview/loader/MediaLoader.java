package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for ScrollGalleryView's media loader (com.veinhorn.scrollgalleryview, not served here):
 * loadMedia() loads the media into the page's image view, loadThumbnail() the thumbnail; each
 * reports success through the callback. Members as the app calls them.
 */
public interface MediaLoader {

    /** loads the media into a page */
    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    /** loads the thumbnail */
    void loadThumbnail(Context context, ImageView imageView, SuccessCallback callback);

    interface SuccessCallback {
        /** the image was loaded */
        void onSuccess();
    }
}
