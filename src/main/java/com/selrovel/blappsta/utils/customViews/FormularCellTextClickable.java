/*
 * Shows a tappable form row whose title, value and hint come straight from the item, with no JSON
 * binding. Every tap passes the item key and internal type to the DialogListener. setText or
 * setData can update the shown content afterwards.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

public class FormularCellTextClickable extends ConstraintLayout {
	public final View rootView;
	public final SectionItemBase sectionItem;
	public final TextView titleView;
	public final TextView valueView;
	public final View separator;
	public DialogListener dialogListener;

	public FormularCellTextClickable(Context context, Settings settings, SectionItemBase sectionItem) {
		super(context);

		this.sectionItem = sectionItem;
		rootView = inflate(context, R.layout.formular_text, this);
		separator = rootView.findViewById(R.id.seperator);
		titleView = (TextView) rootView.findViewById(R.id.textView);
		valueView = (TextView) rootView.findViewById(R.id.textView2);

		// Runs after the view lookups above because setData writes into titleView and valueView.
		setData(sectionItem);

		setColor(settings);
		rootView.setOnClickListener(clickListener);

	}

	private void setColor(Settings settings) {
		rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
		separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
		titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
		valueView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
		valueView.setHintTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputHint()));
	}

	public final OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			// The listener is called without a null check, so setDialogListener must run before
			// the row can be tapped.
			dialogListener.onInputConfirmed(sectionItem.getItemKey(), sectionItem.getInternalItemType());
		}
	};

	/**
	 * Reads only from the given item; the sectionItem field keeps the constructor's item, and taps
	 * still report that one's key. A null placeholder keeps any hint already set.
	 */
	public void setData(SectionItemBase sectionItem) {
		titleView.setText(sectionItem.getLabel());
		valueView.setText(sectionItem.getValue());
		if (sectionItem.getPlaceholder() != null) {
			valueView.setHint(sectionItem.getPlaceholder());
		}
	}

	public void setDialogListener(DialogListener listener) {
		dialogListener = listener;
	}

	/**
	 * Null becomes an empty string, which blanks the value so the hint shows.
	 */
	public void setText(String value) {
		if (value == null) {
			value = "";
		}
		valueView.setText(value);
	}
}
