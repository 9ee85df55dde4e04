/*
 * Form row that shows a label and a text value for one item, plus an image area whose content
 * depends on the item key. The value comes from the item's preset value when that is non-empty,
 * otherwise from formData under the item key. Every tap on the row goes to the DialogListener as
 * onInputConfirmed with the item key and type. setText later replaces the shown value.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

public class FormularCellGuarantee extends ConstraintLayout {

	public final SectionItemBase		sectionItem;
	public DialogListener		dialogListener;
	public final View				root;
	public final View				separator;
	public final RelativeLayout imageContainer;
	public final TextView			titleView;
	public final TextView			valueView;
	public final TextView			imageTitleView;
	public final ImageView			imageView;

	public FormularCellGuarantee(Context context, Settings settings,
			SectionItemBase sectionItem, JsonObject formData) {
		super(context);
		this.sectionItem = sectionItem;
		root = View.inflate(context, R.layout.formular_guarantee, this);
		separator = root.findViewById(R.id.seperator);
		imageContainer = root.findViewById(R.id.imageContainer);
		imageTitleView = root.findViewById(R.id.textView_image);
		imageView = root.findViewById(R.id.imageView);
		titleView = root.findViewById(R.id.textView);
		valueView = root.findViewById(R.id.textView2);

		titleView.setText(sectionItem.getLabel());
		if (sectionItem.getPlaceholder() != null) {
			valueView.setHint(sectionItem.getPlaceholder());
		}
		// The preset value takes precedence; formData is read only when the preset is empty.
		if (!StringUtils.isEmpty(sectionItem.getValue())) {
			valueView.setText(sectionItem.getValue());
		} else {
			try {
				valueView.setText(formData.get(sectionItem.getItemKey()).getAsString());
			} catch (NullPointerException | UnsupportedOperationException e) {
				Crashlytics.logException(e);
			}
		}
		// "carguaranty" shows only the image, "manufacturerwarranty" shows only a caption taken
		// from the item's name, and any other key hides the whole image area.
		if (sectionItem.getItemKey().equals("carguaranty")) {
			imageContainer.setVisibility(VISIBLE);
			imageTitleView.setVisibility(GONE);
			imageView.setVisibility(VISIBLE);
		} else if (sectionItem.getItemKey().equals("manufacturerwarranty")) {
			imageContainer.setVisibility(VISIBLE);
			imageTitleView.setVisibility(VISIBLE);
			imageView.setVisibility(GONE);
			imageTitleView.setText(sectionItem.getName());
		} else {
			imageContainer.setVisibility(GONE);
		}

		setColor(settings);
		// Unlike the date cell, this row gets its tap listener whatever the item's editable flag
		// says.
		root.setOnClickListener(clickListener);
	}

	private void setColor(Settings settings) {
		root.setBackgroundColor(ColorUtils.parseColor(settings
				.getColors().getColorsProfile()
				.getColorListitemBackground()));
		separator.setBackgroundColor(ColorUtils.parseColor(settings
				.getColors().getColorsProfile().getColorListDivider()));
		imageTitleView.setTextColor(ColorUtils.parseColor(settings.getColors()
				.getColorsProfile().getColorListitemTitle()));
		titleView.setTextColor(ColorUtils.parseColor(settings.getColors()
				.getColorsProfile().getColorListitemTitle()));
		valueView.setTextColor(ColorUtils.parseColor(settings.getColors()
				.getColorsProfile().getColorListitemInputText()));
		valueView.setHintTextColor(ColorUtils.parseColor(settings.getColors()
				.getColorsProfile().getColorListitemInputHint()));
	}

	public final android.view.View.OnClickListener	clickListener	= new View.OnClickListener() {

																		@Override
																		public void onClick(
																				View v) {
																			// The listener is used without a null check, so
																			// setDialogListener must be called before the row
																			// can be tapped.
																			dialogListener
																					.onInputConfirmed(
																							sectionItem
																									.getItemKey(),
																							sectionItem
																									.getInternalItemType());
																		}
																	};

	public void setDialogListener(DialogListener listener) {
		dialogListener = listener;
	}

	public void setText(String text) {

		// Null becomes an empty string, which clears the row so the hint shows again.
		if (text == null) {
			text = "";
		}

		valueView.setText(text);
	}
}
