/*
 * Glide-based helpers that load images into ImageViews from Base64 text, drawable resources or
 * URLs. loadImage is the main path: it shows an optional progress bar, picks a scaling transform
 * from the ScaleType, caches the fetched source data on disk and cross-fades the result. It also
 * attaches an ImageRequestListener, which hides the progress bar and notifies an optional
 * ImageLoadListener when Glide reports failure or success. loadImageWithoutListener runs the same
 * path with no ImageLoadListener.
 */
package com.selrovel.blappsta.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.androidutils.ImageLoadListener;
import com.selrovel.blappsta.GlideRequest;
import com.selrovel.blappsta.GlideRequests;

public class ImageUtils {

    public static void loadEncodedImage(Context context, String encodedImage, ImageView imageView) {
        // The Base64 text is decoded on the calling thread, and the byte array becomes the Glide
        // model, so Glide decodes the bitmap itself.
        byte[] imageBytes = com.selrovel.androidutils.ImageUtils.decodeBase64(encodedImage);
        ((GlideRequests) Glide.with(context))
                .asBitmap()
                .load(imageBytes)
                .applyCenterInside()
                .into(imageView);
    }

    /**
     * No explicit transform is requested, only a cross-fade.
     */
    public static void loadResourceImage(Context context, @DrawableRes int resourceId, ImageView imageView) {
        ((GlideRequests) Glide.with(context))
                .load(resourceId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, ProgressBar progressBar, ImageView.ScaleType scaleType, final ImageLoadListener listener) {
        if (progressBar != null) {
            // Made visible before the request is built; only the listener attached below hides it
            // again.
            progressBar.setVisibility(View.VISIBLE);
        }
        GlideRequest request = ((GlideRequests) Glide.with(context)).load(url);

        // Only these three scale types map to a transform. Any other value, including null, leaves
        // the request without an explicit transform.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            request = request.centerCrop();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            request = request.applyCenterInside();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            request = request.fitCenter();
        }

        // DATA caches the fetched source bytes on disk rather than the transformed result, so the
        // same URL loaded with a different scale type can reuse the cached download.
        request.setAnimated(false).diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new ImageRequestListener(progressBar, listener)).into(imageView);
    }



    public static void loadImageWithoutListener(Context context, String url, ImageView imageView, ProgressBar progressBar, ImageView.ScaleType scaleType) {
        // Passes a null ImageLoadListener; ImageRequestListener checks for null before each
        // callback.
        loadImage(context, url, imageView, progressBar, scaleType, null);
    }

    /**
     * Hides the progress bar and forwards the outcome to an ImageLoadListener, and either field
     * may be null. The type parameter named Drawable is a generic placeholder, not
     * android.graphics.drawable.Drawable.
     */
    public static class ImageRequestListener<Drawable> implements RequestListener<Drawable> {

        public final ProgressBar progressBar;
        public final ImageLoadListener listener;

        public ImageRequestListener(ProgressBar progressBar, ImageLoadListener listener) {
            this.progressBar = progressBar;
            this.listener = listener;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (progressBar != null) {
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            }
            // A failed load reaches the listener as onLoadStarted.
            if (listener != null) {
                listener.onLoadStarted();
            }
            // Returning false lets Glide go on with its normal failure handling for the target.
            return false;
        }

        /**
         * Mirrors onLoadFailed: both callbacks hide the progress bar, so it never stays visible whichever
         * one fires.
         */
        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (progressBar != null) {
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onLoadFinished();
            }
            // Returning false lets Glide put the resource into the ImageView itself.
            return false;
        }
    }
}
