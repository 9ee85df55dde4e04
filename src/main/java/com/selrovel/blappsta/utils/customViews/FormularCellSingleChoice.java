/*
 * Shows one form row whose value is picked from a single-choice dialog and kept in a shared
 * JsonObject under the item's key. The constructor reads the stored value and builds the dialog
 * labels from one of three sources: the item's options, its plain values, or a value list chosen
 * by another field's stored answer. It also marks the matching index. Tapping the row opens
 * SingleChoiceFragment with this view as its click listener. The picked index is mapped back to
 * the same list, written to the JSON (or removed when empty), and reported to the DialogListener.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.blappsta.ahebert.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Option;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;

import java.util.ArrayList;
import java.util.List;

public class FormularCellSingleChoice extends ConstraintLayout implements DialogInterface.OnClickListener {
	public View rootView;
	public SectionItemBase sectionItem;
	public JsonObject jsonValues;
	public Language language;
	public TextView titleView;
	public TextView valueView;
	public View separator;
	public CharSequence[] labels;
	/**
	 * Index into labels of the entry whose value equals the stored one, or -1 when nothing
	 * matched; it is passed to the dialog as the preselected row and updated on each pick.
	 */
	public int selectedIndex = -1;
	public int clickedIndex = -1;
	public DialogListener dialogListener;
	/**
	 * Set only by the dependent-list branch or setOverrideListData; when non-null, onClick indexes
	 * into it instead of the item's own options or values.
	 */
	public List<Value> currentValues;
	public FragmentManager fragmentManager;

	public FormularCellSingleChoice(Context context, Settings settings, Language language, SectionItemBase sectionItem, JsonObject jsonValues, FragmentManager fragmentManager) {
		super(context);

		this.fragmentManager = fragmentManager;
		this.sectionItem = sectionItem;
		this.jsonValues = jsonValues;
		this.language = language;

		rootView = inflate(context, R.layout.formular_singlechoice, this);
		separator = rootView.findViewById(R.id.seperator);
		titleView = (TextView) rootView.findViewById(R.id.textView);
		valueView = (TextView) rootView.findViewById(R.id.textView2);
		titleView.setText(sectionItem.getLabel());
		valueView.setHint(sectionItem.getPlaceholder());

		String currentValueString = getValueId();

		// For these two keys the raw stored value is shown first, so it stays visible even when no
		// list entry matches; a later match replaces it with that entry's label.
		if ((sectionItem.getItemKey().equals("manufacturer")) || (sectionItem.getItemKey().equals("model"))) {
			valueView.setText(currentValueString);
		}

		List<CharSequence> items = new ArrayList<>();
		// Options win over values, and the value-object map is used only when both are null; each
		// entry adds exactly one label so label positions equal list indices, with "-" kept for a
		// missing label to preserve that alignment.
		if (sectionItem.getOptions() != null) {
			for (int i = 0; i < sectionItem.getOptions().size(); i++) {
				Option o = sectionItem.getOptions().get(i);
				if (o.getValue().equals(currentValueString)) {
					valueView.setText(o.getLabel());
					selectedIndex = i;
				}
				if (o.getLabel() != null) {
					items.add(o.getLabel());
				} else {
					items.add("-");
				}
			}
		} else if (sectionItem.getValues() != null) {
			for (int i = 0; i < sectionItem.getValues().size(); i++) {
				Value v = sectionItem.getValues().get(i);
				if (v.getValue().equals(currentValueString)) {
					valueView.setText(v.getLabel());
					selectedIndex = i;
				}
				// The dialog lists the special list value when present, while the row still shows
				// the plain label of the matched entry.
				if (v.getSpecialListvalue() != null) {
					items.add(v.getSpecialListvalue());
				} else if (v.getLabel() != null) {
					items.add(v.getLabel());
				} else {
					items.add("-");
				}
			}
		} else if (sectionItem.getValuesObjectArray() != null && sectionItem.getValuesObjectArray().size() > 0 && sectionItem.getSelectDependent() != null && jsonValues.has(sectionItem.getSelectDependent())) {
			String dependValue = jsonValues.get(sectionItem.getSelectDependent()).getAsString();
			if (sectionItem.getValuesObjectArray().containsKey(dependValue)) {
				List<Value> values = sectionItem.getValuesObjectArray().get(dependValue);
				for (int i = 0; i < values.size(); i++) {
					Value v = values.get(i);
					if (v.getValue().equals(currentValueString)) {
						valueView.setText(v.getLabel());
						selectedIndex = i;
					}
					if (v.getLabel() != null) {
						items.add(v.getLabel());
					} else {
						items.add("-");
					}
				}
				currentValues = values;
			}
		}

		labels = items.toArray(new CharSequence[items.size()]);
		setColor(settings);
		rootView.setOnClickListener(clickListener);
	}

	/**
	 * Returns null when the key is absent; a null jsonValues or an element that cannot be read as
	 * a string, such as a JSON null or an object, is logged and also gives null.
	 */
	private String getValueId() {
		String valueId = null;
		try {
			JsonElement element = jsonValues.get(sectionItem.getItemKey());
			if (element != null) {
				valueId = element.getAsString();
			}
		} catch (NullPointerException | UnsupportedOperationException e) {
			Crashlytics.logException(e);
		}
		return valueId;
	}

	private void setColor(Settings settings) {
		rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
		separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
		titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
		valueView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
		valueView.setHintTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputHint()));
	}

	public final View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// onDismissed runs on every tap, before the dialog opens and even when there are no
			// labels to show.
			if (dialogListener != null) {
				sectionItem.getItemKey();
				sectionItem.getInternalItemType();
				dialogListener.onDismissed();
			}
			if (labels != null && labels.length > 0) {
				// Passing self routes the pick to this view's onClick(DialogInterface, int); the
				// decline button only closes the dialog.
				SingleChoiceFragment.newInstance(sectionItem.getLabel(), labels, selectedIndex, self, language.getFilterDialogDecline(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				}).show(fragmentManager, "SingleChoice");
			}
		}
	};

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		clickedIndex = which;
		selectedIndex = which;
		String value = "";
		String label = "";
		// currentValues takes precedence because, when set, it is the list the current labels were
		// built from, so which indexes it directly.
		if (currentValues != null) {
			Value v = currentValues.get(which);
			value = v.getValue();
			label = v.getLabel();
		} else {
			if (sectionItem.getOptions() != null) {
				Option o = sectionItem.getOptions().get(clickedIndex);
				value = o.getValue();
				label = o.getLabel();
			} else if (sectionItem.getValues() != null) {
				Value v = sectionItem.getValues().get(clickedIndex);
				value = v.getValue();
				label = v.getLabel();
			}
		}
		valueView.setText(label);
		// An empty picked value deletes the key instead of storing "", so selecting an entry whose
		// value is "" unsets the field.
		if (StringUtils.isEmpty(value)) {
			clearValue();
		} else {
			if (jsonValues != null) {
				jsonValues.addProperty(sectionItem.getItemKey(), value);
			}
		}
		if (dialogListener != null) {
			sectionItem.getItemKey();
			dialogListener.onItemSaved(sectionItem.getInternalItemType(), sectionItem.getItemKey(), value, label);
		}
	}

	/**
	 * Lets the anonymous click listener pass this view, since this inside it names the listener.
	 */
	public FormularCellSingleChoice self = this;

	public void setDialogListener(DialogListener listener) {
		dialogListener = listener;
	}

	/**
	 * Replaces the offered list, resets the selection and text, and reselects the entry matching
	 * the stored value; a null list changes nothing. Later picks are read from this list.
	 */
	public void setOverrideListData(List<Value> list) {
		if (list != null) {
			selectedIndex = -1;
			valueView.setText("");
			currentValues = list;
			String currentValueString = getValueId();
			List<CharSequence> items = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				Value v = list.get(i);
				if (v.getValue().equals(currentValueString)) {
					valueView.setText(v.getLabel());
					selectedIndex = i;
				}
				if (v.getLabel() != null) {
					items.add(v.getLabel());
				} else {
					items.add("-");
				}
			}
			labels = items.toArray(new CharSequence[items.size()]);
		}
	}

	/**
	 * After this, getValueId returns null for the item until a new value is picked.
	 */
	public final void clearValue() {
		valueView.setText("");
		if (jsonValues != null) {
			jsonValues.remove(sectionItem.getItemKey());
		}
	}

	public SectionItemBase getSectionItem() {
		return sectionItem;
	}

	public void setText(String newText) {
		valueView.setText(newText);
	}
}
