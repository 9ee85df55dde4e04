/*
 * Shows one form row with a switch bound to a key in a shared JsonObject. A stored "1" or "true"
 * turns the switch on; anything else, including a missing key, leaves it off. Each toggle writes
 * "1" or "0" back under the item key and reports it to the DialogListener with a null label.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

public class FormularCellSwitch extends ConstraintLayout {
	public final View rootView;
	public final SectionItemBase sectionItem;
	public final JsonObject jsonValues;
	public final TextView titleView;
	public final SwitchCompat switchView;
	public final View separator;
	public DialogListener dialogListener;

	public FormularCellSwitch(Context context, Settings settings, SectionItemBase sectionItem, final JsonObject jsonValues) {
		super(context);

		this.sectionItem = sectionItem;
		this.jsonValues = jsonValues;
		rootView = inflate(context, R.layout.formular_switch, this);
		separator = rootView.findViewById(R.id.seperator);
		titleView = (TextView) rootView.findViewById(R.id.textView);
		switchView = (SwitchCompat) rootView.findViewById(R.id.simpleSwitch);
		titleView.setText(sectionItem.getLabel());

		// A missing key or a null jsonValues throws NullPointerException here; it is logged and
		// value stays null, so the switch starts off.
		String value = null;
		try {
			value = jsonValues.get(sectionItem.getItemKey()).getAsString();
		} catch (NullPointerException | UnsupportedOperationException e) {
			Crashlytics.logException(e);
		}

		// Set before the change listener is attached, so restoring the stored state neither writes
		// to the JSON nor notifies the listener.
		switchView.setChecked(!StringUtils.isEmpty(value) && (value.equals("1") || value.equals("true")));

		setColor(settings);

		if (dialogListener != null) {
			sectionItem.getItemKey();
			sectionItem.getInternalItemType();
			dialogListener.onDismissed();
		}
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Values are always stored as "1" or "0", so a stored "true" becomes "1" after the
				// first toggle.
				String value = (isChecked) ? "1" : "0";
				if (jsonValues != null) {
					jsonValues.addProperty(sectionItem.getItemKey(), value);
				}
				// The listener is read at toggle time, so one set after construction still
				// receives every change.
				if (dialogListener != null) {
					sectionItem.getItemKey();
					dialogListener.onItemSaved(
							sectionItem.getInternalItemType(),
							sectionItem.getItemKey(),
							value,
							null);
				}
			}

		});
	}

	private void setColor(Settings settings) {
		rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
		separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
		titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
		ComponentUtils.tintSwitch(switchView,
				ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemSwitchFieldThumbUnselected()),
				ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemSwitchFieldThumbSelected()),
				ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemSwitchFieldTrackUnselected()),
				ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemSwitchFieldTrackSelected()));
	}

	public SectionItemBase getSectionItem() {
		return sectionItem;
	}

	public void setDialogListener(DialogListener listener) {
		dialogListener = listener;
	}

	/**
	 * Writes the string into the JSON under the item key without changing the switch's checked
	 * state; null is stored as "". Unlike the toggle path, this call requires jsonValues to be
	 * non-null.
	 */
	public void setText(String value) {
		if (value == null) {
			value = "";
		}
		jsonValues.addProperty(sectionItem.getItemKey(), value);
	}
}
