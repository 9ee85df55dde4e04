/*
 * Form row that shows one image for an item and opens it full screen in GalleryActivity when
 * tapped. An embedded Base64 image takes precedence over an image URL, both when loading and when
 * opening. If the item has neither, nothing is loaded and a tap does nothing.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.activitys.GalleryActivity;
import com.selrovel.blappsta.adapters.utils.ImagesAdapterItem;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

import java.util.ArrayList;

public class FormularCellImage extends ConstraintLayout {

	public final Context context;
	public final SectionItemBase sectionItem;
	public final View root;
	public final ImageView imageView;
	public final ProgressBar progressBar;
	public FormularCellImage(Context context, Settings settings,
			SectionItemBase item) {
		super(context);
		this.context = context;
		this.sectionItem = item;
		root = View.inflate(context, R.layout.formular_image, this);
		imageView = root.findViewById(R.id.imageView);
		progressBar = root.findViewById(R.id.progressBar);

		setData(item);
		setColor(settings);
		root.setOnClickListener(clickListener);
	}

	private void setColor(Settings settings) {
		root.setBackgroundColor(ColorUtils.parseColor(settings
				.getColors().getColorsProfile()
				.getColorListitemBackground()));

		// The image view gets the same background color as the row.
		imageView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
	}

	/**
	 * Can be called again with another item to change the picture, but the click handler keeps
	 * using the item given to the constructor.
	 */
	public void setData(SectionItemBase item) {
		if (!StringUtils.isEmpty(item.getImageBase64())) {
			ImageUtils.loadEncodedImage(getContext(), item.getImageBase64(), imageView);
		} else if (!StringUtils.isEmpty(item.getImageUrl())) {
			// URL images are loaded with the progress bar passed along and are centre-cropped into
			// the view.
			ImageUtils.loadImageWithoutListener(getContext(), item.getImageUrl(), imageView, progressBar, ImageView.ScaleType.CENTER_CROP);
		}
	}

	public final OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (!StringUtils.isEmpty(sectionItem.getImageBase64())) {
				Intent intent = new Intent(context, GalleryActivity.class);
				// The Base64 string itself is passed as the extra, not a file or URL.
				intent.putExtra("galleryactivity_base64", sectionItem.getImageBase64());
				context.startActivity(intent);
			} else if (!StringUtils.isEmpty(sectionItem.getImageUrl())) {
				ArrayList<ImagesAdapterItem> list = new ArrayList<>();
				// A URL image opens as a one-item gallery list, starting at position 0.
				list.add(ImagesAdapterItem.fromUrl(sectionItem.getImageUrl()));
				Intent intent = new Intent(context, GalleryActivity.class);
				intent.putExtra("galleryactivity_position", 0);
				intent.putParcelableArrayListExtra("galleryactivity_imagelist", list);
				context.startActivity(intent);
			}
		}
	};
}
