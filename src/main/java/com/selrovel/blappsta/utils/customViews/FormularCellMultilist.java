/*
 * Shows one form row whose value is picked through chained dialogs and keeps the chosen keys in a
 * shared JSON value object. The constructor rebuilds the shown text from values already stored in
 * that object, and a row tap opens a single-choice list of top-level options. The single-choice
 * handler then saves the pick directly, opens a second single-choice list of sub-values, or parses
 * a schema sub-array and opens a multi-choice dialog whose accept button calls applyMultiChoice.
 * The multi-choice handler keeps an "all" entry and the single entries in step, and completed
 * picks are reported through the optional DialogListener.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.blappsta.ahebert.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.SubArrayObj;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Option;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the item listener for both the single-choice and the multi-choice dialogs it opens,
 * passing itself to their fragments.
 */
public class FormularCellMultilist extends ConstraintLayout implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {

	public static final int defaultIndex = 0;

	public SectionItemBase sectionItemBase;
	public Language language;

	/**
	 * optionLabels holds the top-level labels, indexed like the options or values list, or like
	 * overrideValues once set; itemLabels holds the multi-choice labels, indexed like
	 * checkedItems.
	 */
	public CharSequence[] optionLabels, itemLabels;
	/**
	 * Labels of the second-level single-choice list, filled only when a top-level pick has
	 * sub-values.
	 */
	public CharSequence[] subItemLabels;

	public JsonObject schemaObject;
	public JsonObject valueObject;

	/**
	 * Top-level value picked last; applyMultiChoice uses it both as the key into the parsed
	 * sub-array and as the value stored under the item key.
	 */
	public String selectedValueKey;

	public View rowView, dividerView;
	public TextView titleView, valueView;

	/**
	 * selectedOptionIndex is preselected when the top-level list opens; selectedIndex is the last
	 * position clicked in either single-choice list, -1 before any click.
	 */
	public int selectedOptionIndex;
	public int selectedIndex = -1;

	public FragmentManager fragmentManager;

	/**
	 * Check state per multi-choice entry, rebuilt from the entries' default flags each time that
	 * dialog opens and updated on every toggle.
	 */
	public boolean[] checkedItems;
	/**
	 * False only while this class clicks the "all" entry itself, so the re-entered toggle handler
	 * skips its cascade to the single entries.
	 */
	public boolean suppressCallback = true;
	/**
	 * valueKey and sectionItem describe the open multi-choice dialog; both are set in the async
	 * parse callback before the dialog is shown.
	 */
	public String valueKey;
	public SectionItem sectionItem;

	/**
	 * Lets the anonymous listeners and the static applyMultiChoice reach this instance.
	 */
	public FormularCellMultilist self;

	public DialogListener dialogListener;

	/**
	 * Second-level choices for the current top-level pick: plain strings that serve as both label
	 * and value, or Value objects whose label is shown and whose value is stored.
	 */
	public List<String> subValues;
	public List<Value> subValueObjects;
	/**
	 * When set, replaces the top-level list; each string is both the shown label and the stored
	 * value.
	 */
	public List<String> overrideValues;
	/**
	 * True while the second-level list is open, so the shared onClick treats a click as a
	 * sub-value pick; every row tap resets it.
	 */
	public boolean inSubSelection = false;
	/**
	 * Top-level value and trimmed label kept for composing "label: sub-label" after the sub-value
	 * pick.
	 */
	public String subSelectedKey = "";
	public String subSelectedLabel = "";


	public FormularCellMultilist(Context context, Settings settings, Language language, JsonObject schemaObject, SectionItemBase sectionItemBase, JsonObject valueObject, FragmentManager fragmentManager) {
		super(context);

		this.self = this;

		this.fragmentManager = fragmentManager;
		this.sectionItemBase = sectionItemBase;
		this.schemaObject = schemaObject;
		this.valueObject = valueObject;
		this.language = language;

		rowView = View.inflate(context, R.layout.formular_singlechoice, this);

		dividerView = rowView.findViewById(R.id.seperator);
		titleView = rowView.findViewById(R.id.textView);
		valueView = rowView.findViewById(R.id.textView2);

		titleView.setText(sectionItemBase.getLabel());
		valueView.setHint(sectionItemBase.getPlaceholder());

		String value = null;
		Object subvalue = null;
		JsonArray subValue = null;
		try {
			// An absent key makes get return null, so getAsString throws; the exception is logged
			// and value stays null, so no entry matches below.
			value = valueObject.get(sectionItemBase.getItemKey()).getAsString();
		} catch (NullPointerException | UnsupportedOperationException npe) {
			Crashlytics.logException(npe);
		}
		String label = "";
		ArrayList<CharSequence> labels = new ArrayList<>();

		// A null label becomes "-" so each list row stays aligned with its source entry. The entry
		// whose value equals the stored one gives the row text and preselected index; with several
		// matches, the last one wins.
		if (sectionItemBase.getOptions() != null) {
			for (int i = 0; i < sectionItemBase.getOptions().size(); i++) {
				Option option = sectionItemBase.getOptions().get(i);
				if (option.getValue().equals(value)) {
					label = option.getLabel();
					selectedOptionIndex = i;
				}
				if (option.getLabel() != null) labels.add(option.getLabel());
				else labels.add("-");
			}
		} else if (sectionItemBase.getValues() != null) {
			for (int i = 0; i < sectionItemBase.getValues().size(); i++) {
				Value val = sectionItemBase.getValues().get(i);
				if (val.getValue().equals(value)) {
					label = val.getLabel();
					selectedOptionIndex = i;
				}
				if (val.getLabel() != null) labels.add(val.getLabel());
				else labels.add("-");
			}
		}

		// Two storage layouts for the second level: with a SubArrayObj the sub-value is one string
		// under its name, e.g. stored "A" and "a1" shows "Label A: Label a1"; otherwise the schema
		// names a sub-array whose selections are stored as a JSON array.
		if (sectionItemBase.getSubArrayObj() != null) {
			try {
				subvalue = valueObject.get(sectionItemBase.getSubArrayObj().getName()).getAsString();
			} catch (NullPointerException | UnsupportedOperationException npe) {
				Crashlytics.logException(npe);
			}
			// Appends the first matching sub-label only when both stored values exist and the
			// parent value has a sub-list.
			if (value != null && subvalue != null && sectionItemBase.getSubArrayObj().getValuesObjectArray() != null && sectionItemBase.getSubArrayObj().getValuesObjectArray().get(value) != null) {
				for (Value val : sectionItemBase.getSubArrayObj().getValuesObjectArray().get(value)) {
					if (val.getValue().equals(subvalue)) {
						label += ": " + val.getLabel();
						break;
					}
				}
			}

		} else {
			String subArrayName = sectionItemBase.getSubarray();
			JsonObject subArrayObject = schemaObject.getAsJsonObject(subArrayName);
			if (subArrayObject != null) {
				SectionItemBase sectionItemSub = (SectionItem) new JsonUtils().fromJsonObject(subArrayObject, SectionItem.class);
				try {
					// An absent key or a non-array element is logged and leaves subvalue null,
					// which skips the label suffix.
					subValue = valueObject.get(sectionItemSub.getName()).getAsJsonArray();
					subvalue = subValue;
				} catch (NullPointerException | IllegalStateException npe) {
					Crashlytics.logException(npe);
				}
				if (subvalue != null) {
					List<String> values = new ArrayList<>();
					for (int i = 0; i < subValue.size(); i++) {
						values.add(subValue.get(i).getAsString());
					}

					List<Value> valuesObject = sectionItemSub.getValuesObject().get(value);
					if (valuesObject != null) {

						// Joins the labels of stored selections in schema order, e.g. stored
						// ["r","b"] over Red/Green/Blue gives "Label: Red, Blue".
						StringBuilder valueSet = new StringBuilder();
						for (Value val : valuesObject) {
							if (!values.contains(val.getValue()))
								continue;

							if (valueSet.length() > 0)
								valueSet.append(", ");

							valueSet.append(val.getLabel().trim());

							// an "all" entry replaces the list of single labels
							if (val.getAll() != null && val.getAll()) {
								valueSet.setLength(0);
								valueSet.append(val.getLabel());
								break;
							}
						}
						label += ": " + valueSet;
					}
				}
			}
		}

		// An empty label lets the placeholder hint show.
		valueView.setText(label);
		optionLabels = labels.toArray(new CharSequence[labels.size()]);

		setColor(settings);

		rowView.setOnClickListener(rowClickListener);

	}

	private void setColor(Settings settings) {
		rowView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));

		dividerView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
		titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
		valueView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
		valueView.setHintTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputHint()));
	}

	/**
	 * Each tap tells the listener an earlier dialog is gone, then clears the sub-selection state
	 * so the next click counts as a top-level pick.
	 */
	public final View.OnClickListener rowClickListener = new View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			if (dialogListener != null) {
				dialogListener.onDismissed();
			}
			inSubSelection = false;
			subSelectedKey = "";
			subSelectedLabel = "";
			showChoiceDialog();
		}
	};

	/**
	 * Opens the top-level list with selectedOptionIndex preselected; the decline handler dismisses
	 * only in the branch without a SubArrayObj, and does nothing in the other.
	 */
	public final void showChoiceDialog() {
		if (sectionItemBase.getSubArrayObj() != null) {
			SingleChoiceFragment.newInstance(sectionItemBase.getLabel(), optionLabels, selectedOptionIndex, self, language.getFilterDialogDecline(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			}).show(fragmentManager, "SingleChoice");
		} else {
			SingleChoiceFragment.newInstance(sectionItemBase.getLabel(), optionLabels, selectedOptionIndex, self, language.getFilterDialogDecline(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}).show(fragmentManager, "SingleChoice");
		}
	}

	/**
	 * Handles clicks in both single-choice lists, told apart by inSubSelection. The dialog is
	 * dismissed before any follow-up dialog opens. A sub-value pick stores the parent key and the
	 * sub-value and reports the sub-value.
	 */
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int position) {

		dialogInterface.dismiss();
		selectedIndex = position;
		// e.g. top-level "A" labelled "Fruit", then picking "apple" shows "Fruit: apple" and
		// stores "A" under the item key and "apple" under the sub-array name.
		if (inSubSelection && subValues != null) {
			String subValue = subValues.get(position);
			String label = subItemLabels[selectedIndex].toString().trim();
			String textFull = subSelectedLabel + ": " + label;
			valueView.setText(textFull);
			if (valueObject != null) {
				valueObject.addProperty(sectionItemBase.getItemKey(), subSelectedKey);
				valueObject.addProperty(sectionItemBase.getSubArrayObj().getName(), subValue);
			}
			if (dialogListener != null) {
				dialogListener.onItemSaved(sectionItemBase.getInternalItemType(), sectionItemBase.getSubArrayObj().getName(), subValue, label);
			}
		} else if (inSubSelection && subValueObjects != null) {
			Value val = subValueObjects.get(position);
			String label = subItemLabels[selectedIndex].toString().trim();
			String textFull = subSelectedLabel + ": " + label;
			valueView.setText(textFull);
			if (valueObject != null) {
				valueObject.addProperty(sectionItemBase.getItemKey(), subSelectedKey);
				valueObject.addProperty(sectionItemBase.getSubArrayObj().getName(), val.getValue());
			}
			if (dialogListener != null) {
				dialogListener.onItemSaved(sectionItemBase.getInternalItemType(), sectionItemBase.getSubArrayObj().getName(), val.getValue(), label);
			}
		} else if (!inSubSelection) {
			selectedOptionIndex = position;
			String value;
			// Takes the value from the first non-null source in this order, which is the same
			// source as optionLabels; with none, the empty string is used.
			if (overrideValues != null) {
				value = overrideValues.get(position);
			} else if (sectionItemBase.getOptions() != null) {
				value = sectionItemBase.getOptions().get(selectedIndex).getValue();
			} else if (sectionItemBase.getValues() != null) {
				value = sectionItemBase.getValues().get(selectedIndex).getValue();
			} else {
				value = "";
			}

			selectedValueKey = value;

			String subArrayName = sectionItemBase.getSubarray();
			// A values entry flagged "all" is final: it is shown and saved as it is, with no
			// second level.
			if (sectionItemBase.getValues() != null && sectionItemBase.getValues().get(selectedIndex).getAll() != null && sectionItemBase.getValues().get(selectedIndex).getAll()) {

				String label = optionLabels[selectedIndex].toString().trim();
				valueView.setText(label);
				if (valueObject != null) {
					valueObject.addProperty(sectionItemBase.getItemKey(), value);
				}
				if (dialogListener != null) {
					dialogListener.onItemSaved(sectionItemBase.getInternalItemType(), sectionItemBase.getItemKey(), value, label);
				}
			} else if (sectionItemBase.getSubArrayObj() != null) {
				subSelectedKey = value;
				subSelectedLabel = optionLabels[selectedIndex].toString().trim();

				if (dialogListener != null) {
					dialogListener.onItemSaved(sectionItemBase.getInternalItemType(), sectionItemBase.getItemKey(), value, subSelectedLabel);
				}

				SubArrayObj subArray = sectionItemBase.getSubArrayObj();

				if (subArray.getValuesObject() != null && subArray.getValuesObject().containsKey(value)) {
					List<String> subValues = subArray.getValuesObject().get(value);
					this.subValues = subValues;
					subItemLabels = subValues.toArray(new CharSequence[subValues.size()]);
					inSubSelection = true;
					SingleChoiceFragment.newInstance(subSelectedLabel, subItemLabels, -1, self, language.getFilterDialogDecline(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) { }
					}).show(fragmentManager, "SingleChoice");
				} else if (subArray.getValuesObjectArray() != null && subArray.getValuesObjectArray().containsKey(value)) {
					// Keeps the Value objects so the later click can store getValue at the same
					// position as the shown label.
					subValueObjects = subArray.getValuesObjectArray().get(value);
					ArrayList<String> subValues = new ArrayList<>();
					for (int i = 0; i < subValueObjects.size(); i++) {
						subValues.add(subValueObjects.get(i).getLabel());
					}
					subItemLabels = subValues.toArray(new CharSequence[subValues.size()]);
					inSubSelection = true;
					SingleChoiceFragment.newInstance(subSelectedLabel, subItemLabels, -1, self, language.getFilterDialogDecline(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) { }
					}).show(fragmentManager, "SingleChoice");
				} else {
					valueView.setText(subSelectedLabel);
					if (valueObject != null) {
						valueObject.addProperty(sectionItemBase.getItemKey(), value);
					}
				}
			} else {
				// Parses the schema entry named by getSubarray asynchronously; if that entry is
				// absent, nothing changes.
				String labelTitle = optionLabels[selectedIndex].toString();
				JsonObject jsonObject = schemaObject.getAsJsonObject(subArrayName);
				if (jsonObject != null)
				new JsonUtils().jsonObjectToObjectAsync(jsonObject, SectionItem.class, new JsonCallback() {
					@Override
					public final void onParsed(Object obj) {
						SectionItem sectionItem = (SectionItem) obj;
						self.sectionItem = sectionItem;
						valueKey = value;
						if (sectionItem.getValuesObject() != null && sectionItem.getValuesObject().containsKey(value)) {
							List<Value> multipleList = sectionItem.getValuesObject().get(value);
							ArrayList<CharSequence> labels = new ArrayList<>();

							// Entries start checked from their default flag, and a default "all"
							// entry checks every entry, e.g. defaults [no, yes(all), no] give
							// [true, true, true].
							checkedItems = new boolean[multipleList.size()];
							boolean checkAll = false;
							for (int i = 0; i < multipleList.size(); i++) {
								Value val = multipleList.get(i);
								if (val.getDefault() != null && val.getDefault()) {
									checkedItems[i] = true;
									if (val.getAll() != null && val.getAll()) {
										checkAll = true;
									}
								} else {
									checkedItems[i] = false;
								}
								labels.add(val.getLabel());
							}
							if (checkAll) {
								Arrays.fill(checkedItems, true);
							}

							itemLabels = labels.toArray(new CharSequence[labels.size()]);

							// Accept applies the checks through applyMultiChoice, decline does
							// nothing, and back reopens the top-level list.
							MultiChoiceFragment.newInstance(labelTitle, itemLabels, self,
									language.getFilterDialogAccept(), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											applyMultiChoice(self);
										}
									},
									language.getFilterDialogDecline(), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {

										}
									},
									language.getFilterDialogBack(), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											showChoiceDialog();
										}
									}, checkedItems).show(fragmentManager, "MultiChoice");
						} else {
							String label = labelTitle.trim();
							valueView.setText(label);
							if (valueObject != null) {
								valueObject.addProperty(sectionItemBase.getItemKey(), value);
							}
							if (dialogListener != null) {
								dialogListener.onItemSaved(sectionItemBase.getInternalItemType(), sectionItemBase.getItemKey(), value, label);
							}
						}

					}
				});
			}
		}
	}

	/**
	 * Labels and stored values become the same strings and no entry is preselected; a null list is
	 * ignored, and the shown text is left as it is.
	 */
	public void setOverrideListData(List<String> listData) {
		if (listData == null) return;
		selectedOptionIndex = -1;
		optionLabels = listData.toArray(new CharSequence[listData.size()]);
		this.overrideValues = listData;
	}

	/**
	 * Needs a prior multi-choice dialog so sectionItem, checkedItems and itemLabels are set. e.g.
	 * checks [true,false,true] over Red/Green/Blue under "Color" give "Color: Red, Blue"; a
	 * checked "all" entry replaces the list with its own label. Stores the top-level value under
	 * the item key and a JSON array of the checked values under the sub-array's item key, then
	 * reports with null value and label.
	 */
	public static void applyMultiChoice(FormularCellMultilist self) {
		List<Value> multipleList = self.sectionItem.getValuesObject().get(self.selectedValueKey);

		String label = self.optionLabels[self.selectedIndex].toString();
		StringBuilder valueSet = new StringBuilder();
		for (int i = 0; i < self.checkedItems.length; i++) {
			if (self.checkedItems[i]) {

				if (valueSet.length() > 0) valueSet.append(", ");

				valueSet.append(self.itemLabels[i].toString().trim());

				if (multipleList != null && multipleList.get(i).getAll() != null && multipleList.get(i).getAll()) {
					valueSet.setLength(0);
					valueSet.append(self.itemLabels[i]);
					break;
				}
			}
		}

		String textFull = label;
		// With nothing checked, only the option label shows.
		if (!StringUtils.isEmpty(valueSet.toString())) {
			textFull += ": " + valueSet.toString();
		}

		self.valueView.setText(textFull);

		if (self.valueObject != null) {
			self.valueObject.addProperty(self.sectionItemBase.getItemKey(), self.selectedValueKey);
		}

		JsonArray jsonArray = new JsonArray();
		for (int i = 0; i < self.checkedItems.length; i++) {
			// The size check skips checks that have no matching entry.
			if (self.checkedItems[i] && multipleList != null && multipleList.size() > i) { jsonArray.add(multipleList.get(i).getValue());
			}
		}
		if (self.valueObject != null) {
			self.valueObject.add(self.sectionItem.getItemKey(), jsonArray);
		}

		if (self.dialogListener != null) {
			self.dialogListener.onItemSaved(self.sectionItemBase.getInternalItemType(), self.sectionItemBase.getItemKey(), null, null);
		}
	}

	/**
	 * Runs for user taps and for the performItemClick calls below, which re-enter through the
	 * dialog's list; it relies on the list already showing the tapped entry's new state. It stops
	 * after recording that state when the sub-array has no list for valueKey.
	 */
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int position, final boolean isChecked) {
		checkedItems[position] = isChecked;

		if (sectionItem.getValuesObject() == null || !sectionItem.getValuesObject().containsKey(valueKey)) return;

		List<Value> multipleList = sectionItem.getValuesObject().get(valueKey);

		boolean current = multipleList != null && multipleList.get(position).getAll() != null && multipleList.get(position).getAll();

		final ListView listView = ((AlertDialog) dialogInterface).getListView();

		// Unchecking a single entry while "all" is checked, or checking the last unchecked single
		// while "all" is unchecked, toggles "all" with a programmatic click made with
		// suppressCallback false.
		if (!current) {

			// keep the "all" entry in sync with the single entries
			boolean checkAll = true;
			int allIndex = -1;
			for (int i = 0; i < listView.getCount(); i++) {
				if (multipleList != null && multipleList.size() > i
						&& multipleList.get(i).getAll() != null && multipleList.get(i).getAll()) {
					allIndex = i;
				} else if (!listView.isItemChecked(i)) {
					checkAll = false;
				}
			}
			if (allIndex > -1 && !isChecked && listView.isItemChecked(allIndex)
					|| (allIndex > -1 && checkAll && !listView.isItemChecked(allIndex))) {
				suppressCallback = false;
				listView.performItemClick(listView, allIndex, 0);
				suppressCallback = true;
			}
			return;
		}

		// the "all" entry was toggled: apply its state to every entry
		if (suppressCallback) {
			// Clicks each other entry whose state differs, e.g. checking "all" over [off, on, off]
			// clicks entries 0 and 2; those re-entries find "all" already matching and click
			// nothing more.
			for (int i = 0; i < listView.getCount(); i++) {
				if (position != i) {
					if (isChecked && !listView.isItemChecked(i) || !isChecked && listView.isItemChecked(i)) {
						listView.performItemClick(listView, i, 0);
					}
				}
				if (checkedItems.length > i)
					checkedItems[i] = isChecked;
			}
		}
	}

	public SectionItemBase getSectionItem() {
		return sectionItemBase;
	}

	public void setDialogListener(DialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	/**
	 * Changes only the shown text; valueObject is left unchanged.
	 */
	public void setText(String text) {
		valueView.setText(text);
	}
}
