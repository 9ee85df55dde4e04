/*
 * Form row that shows a labelled date in dotted German format while keeping the same date in ISO
 * format in the shared formData object under the item's key. The constructor shows an existing
 * formData value; otherwise it shows the item's preset value and also copies it into formData.
 * Tapping an editable row works out the allowed range from the item's min, max and offset days. It
 * then opens a DatePickerFragment with this view as its listener, and onDateSet updates the text,
 * formData and the DialogListener.
 */
package com.selrovel.blappsta.utils.customViews;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

import java.util.Calendar;
import java.util.Date;

public class FormularCellDatePicker extends ConstraintLayout implements
		DatePickerDialog.OnDateSetListener {

	public Context							context;
	public SectionItemBase					sectionItem;
	public FragmentManager					fragmentManager;
	public DialogListener					dialogListener;
	/**
	 * The view itself receives the picked date; the click handler opens a picker only while this
	 * field is non-null.
	 */
	public FormularCellDatePicker			dateSetListener	= this;
	/**
	 * Dates are written here as ISO strings under the item key.
	 */
	public JsonObject							formData;

	public TextView						titleView;
	public TextView						valueView;
	public View							root;
	public View							separator;
	/**
	 * Day preselected in the picker, refreshed from formData on each tap.
	 */
	public Date selectedDate = null;

	public FormularCellDatePicker(Context context, Settings settings,
			SectionItemBase sectionItem, JsonObject formData, FragmentManager fragmentManager) {
		super(context);
		this.context = context;
		this.fragmentManager	= fragmentManager;

		this.sectionItem = sectionItem;
		this.formData = formData;

		root = View.inflate(this.context, R.layout.formular_datepicker, this);
		separator = root.findViewById(R.id.seperator);
		titleView = root.findViewById(R.id.textView);
		valueView = root.findViewById(R.id.textView2);

		titleView.setText(sectionItem.getLabel());
		valueView.setHint(sectionItem.getPlaceholder());
		// A value already in formData wins over the item's preset value and is only displayed, not
		// rewritten.
		if (formData != null && sectionItem.getItemKey() != null && formData.get(sectionItem.getItemKey()) != null) {
			try {
				Date date = DateFormatter.parseDate(context, formData.get(sectionItem.getItemKey()).getAsString());
				if (date != null) {
					Calendar cal = TimeUtils.toCalendar(date);
					// Calendar.MONTH is zero-based, like the monthOfYear that onDateSet receives,
					// so every call to DateFormatter passes months the same way.
					String dateText = DateFormatter.formatGermanDateDotted(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
					valueView.setText(dateText);
				}
			} catch (NullPointerException | UnsupportedOperationException e) {
				Crashlytics.logException(e);
			}
		} else if (!StringUtils.isEmpty(sectionItem.getValue())) {
			Date date = DateFormatter.parseDate(context, sectionItem.getValue());
			if (date != null) {
				Calendar cal = TimeUtils.toCalendar(date);
				String dateText = DateFormatter.formatGermanDateDotted(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				valueView.setText(dateText);
				if (formData != null) {
					String dateData = DateFormatter.formatIsoDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
					formData.addProperty(sectionItem.getItemKey(), dateData);
				}
			}
		}

		setColor(settings);
		// Items that are not editable get no click listener, so no picker ever opens for them.
		if (sectionItem.isEditable()) {
			root.setOnClickListener(clickListener);
		}
	}

	public SectionItemBase getSectionItem() {
		return this.sectionItem;
	}

	private void setColor(Settings settings) {
		root.setBackgroundColor(ColorUtils.parseColor(settings
				.getColors().getColorsProfile()
				.getColorListitemBackground()));
		separator.setBackgroundColor(ColorUtils.parseColor(settings
				.getColors().getColorsProfile().getColorListDivider()));
		titleView.setTextColor(ColorUtils.parseColor(settings
				.getColors().getColorsProfile().getColorListitemTitle()));
		valueView.setTextColor(ColorUtils.parseColor(settings
				.getColors().getColorsProfile().getColorListitemInputText()));
		valueView.setHintTextColor(ColorUtils.parseColor(settings.getColors()
				.getColorsProfile().getColorListitemInputHint()));
	}

	public final android.view.View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (dialogListener != null) {
				// The listener gets onDismissed before the picker opens.
				dialogListener.onDismissed();
			}

			if (dateSetListener != null) {

				try {
					// If formData is null or the value is missing or not a string, the exception
					// is logged and selectedDate keeps its previous value.
					selectedDate = DateFormatter.parseDate(context, formData.get(sectionItem.getItemKey()).getAsString());
				} catch (NullPointerException | UnsupportedOperationException e) {
					Crashlytics.logException(e);
				}

				Date minDate = DateFormatter.parseDate(context, sectionItem.getMin());
				Date maxDate = DateFormatter.parseDate(context, sectionItem.getMax());

				Date now = TimeUtils.startOfDay(new Date());
				// The offset sets an earliest day counted from the start of today. It replaces the
				// configured minimum when that minimum is missing or earlier: with offset 3 and a
				// configured minimum of tomorrow, the earliest day becomes three days from today.
				if (sectionItem.getOffsetDays() != null) {
					int offsetDays = sectionItem.getOffsetDays();
					Calendar cal = TimeUtils.toCalendar(now);
					cal.add(Calendar.DATE, offsetDays);
					cal.add(Calendar.HOUR_OF_DAY, 0);
					cal.add(Calendar.MINUTE, 0);
					cal.add(Calendar.SECOND, 0);
					Date customMinDate = cal.getTime();

					if (minDate == null || minDate.before(customMinDate)) {
						minDate = customMinDate;
					}
				}

				// A maximum before the minimum would leave no valid day, so the maximum is dropped
				// and passed as null.
				if (minDate != null && maxDate != null) {
					if (maxDate.before(minDate)) {
						maxDate = null;
					}
				}

				DialogFragment newFragment;

				// Only the birthday key of a DATE or DATEPICKER item uses the SPINNER type with
				// the label as heading; every other item uses UNKNOWN with getTitle.
				if ((sectionItem.getInternalItemType() == FormularItemType.DATE
						|| sectionItem.getInternalItemType() == FormularItemType.DATEPICKER)
						&& "birthday".equals(sectionItem.getItemKey())) {
					newFragment = DatePickerFragment.newInstance(
							DatePickerFragment.DatePickerType.SPINNER, sectionItem.getLabel(),
							selectedDate, minDate, maxDate, dateSetListener);
				} else {
					newFragment = DatePickerFragment.newInstance(
							DatePickerFragment.DatePickerType.UNKNOWN, sectionItem.getTitle(),
							selectedDate, minDate, maxDate, dateSetListener);
				}

				newFragment.show(fragmentManager, "DatePicker");
			}
		}
	};

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		// monthOfYear arrives zero-based from DatePicker, the same convention as the constructor's
		// Calendar.MONTH values.
		String germanDate = DateFormatter.formatGermanDateDotted(year, monthOfYear, dayOfMonth);
		String isoDate = DateFormatter.formatIsoDate(year, monthOfYear, dayOfMonth);

		valueView.setText(germanDate);
		if (formData != null) {
			formData.addProperty(sectionItem.getItemKey(), isoDate);
		}
		if (dialogListener != null) {
			// The listener receives both forms: the ISO string just stored in formData and the
			// dotted text shown in the row.
			dialogListener.onItemSaved(sectionItem.getInternalItemType(),
					sectionItem.getItemKey(), isoDate, germanDate);
		}
	}

	public void setDialogListener(DialogListener listener) {
		dialogListener = listener;
	}

	/**
	 * Changes only the shown text; formData keeps its value.
	 */
	public void setText(String text) {
		valueView.setText(text);
	}
}
