package com.selrovel.blappsta.utils.gallery;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.selrovel.blappsta.GlideRequests;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * Shows one image URL in the scroll gallery; both load paths use the same Glide request and differ
 * only in one chained option.
 */
public class GlideImageLoader implements MediaLoader {

	public final String imageUrl;

	public GlideImageLoader(final String url) {
		imageUrl = url;
	}

	@Override
	public final void a(Context context, final ImageView imageView,
			final SuccessCallback callback) {
		((GlideRequests) Glide.e(context)).p(imageUrl).U().Y()
				.Z(false).f(DiskCacheStrategy.c)
				.T(DrawableTransitionOptions.c())
				.M(new ImageRequestListener<>(callback)).K(imageView);
	}

	@Override
	public final void b(Context context, final ImageView imageView,
			final SuccessCallback callback) {
		((GlideRequests) Glide.e(context)).p(imageUrl).U()
				.Z(false).f(DiskCacheStrategy.c)
				.T(DrawableTransitionOptions.c())
				.M(new ImageRequestListener<>(callback)).K(imageView);
	}

	/**
	 * RequestListener for Glide.
	 */
	public static class ImageRequestListener<Drawable>
			implements RequestListener<Drawable> {

		/**
		 * Invoked only from b(); a() leaves it uncalled, so the gallery hears of success and
		 * nothing else.
		 */
		public final SuccessCallback successCallback;

		public ImageRequestListener(final SuccessCallback callback) {
			successCallback = callback;
		}

		@Override
		public final void a() {
			// nothing
		}

		@Override
		public final void b() {
			successCallback.a();

		}
	}
}
