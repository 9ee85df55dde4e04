package com.selrovel.blappsta.utils.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.activitys.VideoPlayerActivity;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * Gallery entry for a video page: it shows a fixed placeholder bitmap and opens the player on tap.
 */
public class VideoLoader implements MediaLoader {

	public final String params;
	public final int defaultImageRes;
	/**
	 * Loaded lazily and then reused by both loadThumbnail and loadMedia, so the drawable is decoded at most once
	 * per loader.
	 */
	public Bitmap bitmap;

	public VideoLoader(final String page) {
		params = page;
		defaultImageRes = R.drawable.default_video;
	}

	@Override
	public final void loadThumbnail(final Context context, final ImageView imageView,
							 final SuccessCallback callback) {
		ensureBitmap(context);
		imageView.setImageBitmap(bitmap);
		// Reports success right away, since the placeholder is local and cannot fail to load.
		callback.onSuccess();
	}

	@Override
	public final void loadMedia(final Context context, final ImageView imageView,
			final SuccessCallback callback) {
		ensureBitmap(context);
		imageView.setImageBitmap(bitmap);
		// Only loadMedia attaches the click handler, so only the view it fills starts playback.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View v) {
				playVideo(context, params);
			}
		});
	}

	public final void ensureBitmap(Context context) {
		if (bitmap == null) {
			// The cast assumes default_video is a bitmap drawable; a vector or other drawable type
			// would throw a ClassCastException here.
			bitmap = ((BitmapDrawable) context.getResources()
					.getDrawable(defaultImageRes)).getBitmap();
		}
	}

	/**
	 * The extra key must match what VideoPlayerActivity reads; the page string is passed
	 * unchanged.
	 */
	private static void playVideo(final Context context, String pageParams) {
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("VideoPlayerActivity_params", pageParams);
		context.startActivity(intent);
	}
}
