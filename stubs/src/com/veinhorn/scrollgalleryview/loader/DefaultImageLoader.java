package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for ScrollGalleryView's bitmap loader (com.veinhorn.scrollgalleryview, not served here):
 * shows a bitmap as page and thumbnail.
 */
public class DefaultImageLoader implements MediaLoader {

    public final Bitmap bitmap;

    public DefaultImageLoader(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
        imageView.setImageBitmap(bitmap);
        callback.onSuccess();
    }

    @Override
    public void loadThumbnail(Context context, ImageView imageView, SuccessCallback callback) {
        imageView.setImageBitmap(bitmap);
        callback.onSuccess();
    }
}
