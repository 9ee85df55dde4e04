/*
 * Shows a read-only form row with a title and a value taken from the item itself or from a shared
 * JsonObject. Tapping the row forwards either the item's id or its URL to the DialogListener,
 * depending on the item type; other types ignore taps.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

public class FormularCellText extends ConstraintLayout {
	public final View rootView;
	public final SectionItemBase sectionItem;
	public final TextView titleView;
	public final TextView valueView;
	public final View separator;
	public DialogListener dialogListener;

	public FormularCellText(Context context, Settings settings, SectionItemBase sectionItem, JsonObject jsonValues) {
		super(context);

		this.sectionItem = sectionItem;
		rootView = inflate(context, R.layout.formular_text, this);
		separator = rootView.findViewById(R.id.seperator);
		titleView = (TextView) rootView.findViewById(R.id.textView);
		valueView = (TextView) rootView.findViewById(R.id.textView2);
		titleView.setText(sectionItem.getLabel());

		// A non-empty value on the item takes precedence, and the JSON is read only as a fallback.
		// A missing key or unreadable element is logged and leaves the value blank.
		if (!StringUtils.isEmpty(sectionItem.getValue())) {
			valueView.setText(sectionItem.getValue());
		} else {
			try {
				valueView.setText(jsonValues.get(sectionItem.getItemKey()).getAsString());
			} catch (NullPointerException | UnsupportedOperationException e) {
				Crashlytics.logException(e);
			}
		}

		setColor(settings);
		rootView.setOnClickListener(clickListener);

	}

	private void setColor(Settings settings) {
		rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
		separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
		titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
		valueView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
	}

	public final OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			// Only SINGLELABEL items with an id and LABEL_URL items with a URL reach the listener,
			// which is not null-checked and so must be set by then; e.g. a LABEL_URL item with a
			// null URL does nothing on tap.
			if (sectionItem.getInternalItemType() == FormularItemType.SINGLELABEL && sectionItem.getId() != null) {
				dialogListener.onInputConfirmed(sectionItem.getId(), sectionItem.getInternalItemType());
			} else if (sectionItem.getInternalItemType() == FormularItemType.LABEL_URL && sectionItem.getUrl() != null) {
				dialogListener.onInputConfirmed(sectionItem.getUrl(), sectionItem.getInternalItemType());
			}
		}
	};

	public void setDialogListener(DialogListener listener) {
		dialogListener = listener;
	}

	/**
	 * Null is shown as an empty string; unlike the constructor, this never touches the JSON.
	 */
	public void setText(String value) {
		if (value == null) {
			value = "";
		}
		valueView.setText(value);
	}
}
