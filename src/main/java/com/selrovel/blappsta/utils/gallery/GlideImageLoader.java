/*
 * Fetches one image URL through Glide into an ImageView for a scrolling gallery view, either as a
 * thumbnail or as the full image. Both loads build the same request chain: center-inside fitting,
 * no animation, caching of the fetched source data on disk, and a cross-fade. They differ only in
 * the thumbnail step. Each request gets its own ImageRequestListener, which tells the gallery's
 * SuccessCallback once a resource is ready. The listener returns false, so Glide itself still puts
 * the image into the view.
 */
package com.selrovel.blappsta.utils.gallery;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.blappsta.GlideRequests;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public class GlideImageLoader implements MediaLoader {

	/**
	 * Set once by the constructor, and both loads request this same URL, so one loader instance
	 * serves exactly one image.
	 */
	public final String imageUrl;

	public GlideImageLoader(final String url) {
		imageUrl = url;
	}

	/**
	 * The added thumbnail() call is the only difference from loadMedia. The cast to GlideRequests
	 * gives access to the chain methods used here.
	 */
	@Override
	public final void loadThumbnail(Context context, final ImageView imageView,
			final SuccessCallback callback) {
		((GlideRequests) Glide.with(context)).load(imageUrl).applyCenterInside().thumbnail()
				.setAnimated(false).diskCacheStrategy(DiskCacheStrategy.DATA)
				.transition(DrawableTransitionOptions.withCrossFade())
				.listener(new ImageRequestListener<>(callback)).into(imageView);
	}

	@Override
	public final void loadMedia(Context context, final ImageView imageView,
			final SuccessCallback callback) {
		((GlideRequests) Glide.with(context)).load(imageUrl).applyCenterInside()
				.setAnimated(false).diskCacheStrategy(DiskCacheStrategy.DATA)
				.transition(DrawableTransitionOptions.withCrossFade())
				.listener(new ImageRequestListener<>(callback)).into(imageView);
	}

	/**
	 * RequestListener for Glide.
	 */
	public static class ImageRequestListener<Drawable>
			implements RequestListener<Drawable> {

		/**
		 * Invoked only from onResourceReady; onLoadFailed leaves it uncalled, so the gallery hears of success and
		 * nothing else.
		 */
		public final SuccessCallback successCallback;

		public ImageRequestListener(final SuccessCallback callback) {
			successCallback = callback;
		}

		/**
		 * Returning false lets Glide run its normal failure handling on the target, while the
		 * gallery is never told.
		 */
		@Override
		public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
			// nothing
			return false;
		}

		@Override
		public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			// Returning false after notifying leaves it to Glide to set the drawable on the
			// ImageView and run the cross-fade.
			successCallback.onSuccess();
			return false;
		}
	}
}
