/*
 * A form row for picking several options of a section item. The constructor reads the stored
 * selection from jsonData under the item's key and builds the labels and checked flags from the
 * item's options or its values. It shows the chosen labels joined by commas. A tap opens a
 * MultiChoiceFragment with this cell as the per-row listener, and onClick keeps a value flagged as
 * "all" in step with the individual rows. Accept runs saveSelection, which rewrites the shown
 * text, stores the checked values as a JSON array in jsonData and notifies the dialogListener.
 * itemLabels and checkedItems share one index with the options, the values or the override list.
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
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Option;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormularCellMultiChoice extends ConstraintLayout implements DialogInterface.OnMultiChoiceClickListener {

    public SectionItemBase sectionItem;
    public View rootView;
    public Language language;
    public JsonObject jsonData;
    public FragmentManager fragmentManager;
    public DialogListener dialogListener;
    /**
     * This stays true except while onClick itself clicks the "all" row. The nested callback then
     * skips pushing its state onto every other row.
     */
    public boolean suppressCallbacks = true;
    /**
     * itemLabels has the same length and order as checkedItems. The dialog and saveSelection both
     * index them together.
     */
    public CharSequence[] itemLabels;
    public boolean[] checkedItems;
    /**
     * This reference lets the anonymous listeners pass the cell as the dialog's multi-choice
     * listener and to saveSelection.
     */
    public FormularCellMultiChoice self = this;
    /**
     * When set, saveSelection stores these strings by index instead of the values of the options
     * or values.
     */
    public List<String> overrideListData;
    public TextView labelView;
    public TextView valueView;
    public View separator;

    public static final int PLACEHOLDER_INDEX = 0;

    public final OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            if (dialogListener != null){
                sectionItem.getItemKey();
                sectionItem.getInternalItemType();
                dialogListener.onDismissed();
            }

            // Without labels no dialog opens, though onDismissed has already fired.
            if(itemLabels != null && itemLabels.length > 0) {
                // The dialog receives the item label as its title, the row labels, this cell as
                // the multi-choice listener, the accept and decline texts with their callbacks,
                // and checkedItems as the initial state.
                MultiChoiceFragment.newInstance(sectionItem.getLabel(), itemLabels, self, language.getFilterDialogAccept(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Accept persists whatever checkedItems holds at that moment.
                        saveSelection(self);

                    }
                }, language.getFilterDialogDecline(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Decline leaves jsonData and the shown text as they were. checkedItems
                        // keeps any toggles made in the dialog, because onClick writes to it
                        // directly.
                        onCancelButtonCallBack();
                    }
                }, null, null, checkedItems).show(fragmentManager, "MultiChoice");
            }
        }
    };


    public FormularCellMultiChoice(Context context, Settings settings, Language language, SectionItemBase sectionItem, JsonObject jsonData, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;

        this.sectionItem = sectionItem;
        this.jsonData = jsonData;
        this.language = language;

        // The layout is inflated into this view, so rootView is this view.
        rootView = View.inflate(context, R.layout.formular_singlechoice, this);
        separator = rootView.findViewById(R.id.seperator);
        labelView = rootView.findViewById(R.id.textView);
        valueView = rootView.findViewById(R.id.textView2);

        labelView.setText(sectionItem.getLabel());
        valueView.setHint(sectionItem.getPlaceholder());

        JsonArray currentEntries  = null;

        try {
            // If jsonData is null or has no entry under the key, a NullPointerException is thrown.
            // It is logged and treated as an empty selection.
            currentEntries = jsonData.get(sectionItem.getItemKey()).getAsJsonArray();
        } catch(NullPointerException ne){
            Crashlytics.logException(ne);
        }

        ArrayList<String> selectedValues = new ArrayList<>();
        boolean containsDefault = false;

        if (currentEntries != null) {
            // Each stored entry is read as a string and later matched against option or value
            // values with equals.
            for (int i = 0; i < currentEntries.size(); i++)
                selectedValues.add(currentEntries.get(i).getAsString());
        }
        StringBuilder sb = new StringBuilder();

        ArrayList<String> items = new ArrayList<>();

        // Options take precedence over values. If both are null, checkedItems stays null and
        // itemLabels is empty, so a tap never opens the dialog.
        if (sectionItem.getOptions() != null) {
            checkedItems = new boolean[sectionItem.getOptions().size()];
            for (int i = 0; i < sectionItem.getOptions().size(); i++) {
                Option item = sectionItem.getOptions().get(i);
                if (selectedValues.contains(item.getValue())) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }

                    sb.append(item.getLabel());
                    checkedItems[i] = true;
                } else {
                    // Defaults apply only when nothing is stored. Such a default row is checked
                    // but its label is not added to sb, so the row shows only the hint until a
                    // save.
                    checkedItems[i] = selectedValues.size() <= 0 && item.getDefault() != null && item.getDefault();
                }

                // A null label becomes an empty string, which keeps the label indices aligned with
                // checkedItems.
                if(item.getLabel() == null){
                    items.add("");
                } else {
                    items.add(item.getLabel());
                }
            }

        } else if (sectionItem.getValues() != null) {
            checkedItems = new boolean[sectionItem.getValues().size()];
            for (int i = 0; i < sectionItem.getValues().size(); i++) {
                Value item = sectionItem.getValues().get(i);
                if (selectedValues.contains(item.getValue())) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }

                    sb.append(item.getLabel());
                    checkedItems[i] = true;
                } else {
                    if(selectedValues.size() <= 0 && item.getDefault() != null && item.getDefault()){
                        checkedItems[i] = true;

                        // A default-checked value that is also flagged as "all" causes every row
                        // to be checked below.
                        if (item.getAll() != null && item.getAll()){
                            containsDefault = true;

                        }

                    } else {
                        checkedItems[i] = false;
                    }

                }

                if(item.getLabel() == null){
                    items.add("");
                } else {
                    items.add(item.getLabel());
                }
            }
        }

        if (containsDefault) {
            // For example, with values [All (default, all), A, B] and nothing stored, all three
            // rows start checked.
            Arrays.fill(checkedItems, true);
        }

        valueView.setText(sb.toString());
        itemLabels = items.toArray(new CharSequence[items.size()]);
        setColor(settings);


        rootView.setOnClickListener(clickListener);
    }

    /**
     * The shown text is the comma-joined labels of the checked rows. A checked "all" value
     * replaces that text with its own label and stops the loop. For example, with A and then All
     * checked, the text becomes "A, All" and is then reset to "All".
     */
    public static void saveSelection(FormularCellMultiChoice cell) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < cell.checkedItems.length; i++) {
            if (cell.checkedItems[i]){
                if (sb.length() > 0) {
                    sb.append(", ");
                }

                sb.append(cell.itemLabels[i]);

                if (cell.sectionItem.getValues() != null && cell.sectionItem.getValues().get(i).getAll() != null && cell.sectionItem.getValues().get(i).getAll()){
                    sb.setLength(0);
                    sb.append(cell.itemLabels[i]);
                    break;
                }
            }
        }

        cell.valueView.setText(sb.toString());

        JsonArray array = new JsonArray();

        // Every checked row is stored, including the "all" row itself. The value comes from the
        // override list first, then the options, then the values.
        for (int i = 0; i < cell.checkedItems.length; i++){
            if(cell.checkedItems[i]){
                if (cell.overrideListData != null){
                    array.add(cell.overrideListData.get(i));
                } else if (cell.sectionItem.getOptions() != null) {
                    array.add(cell.sectionItem.getOptions().get(i).getValue());
                } else if (cell.sectionItem.getValues() != null){
                    array.add(cell.sectionItem.getValues().get(i).getValue());
                }
            }
        }

        if (cell.jsonData != null){
            // Adding under the same key replaces any earlier selection stored for this item.
            cell.jsonData.add(cell.sectionItem.getItemKey(), array);
        }

        if (cell.dialogListener != null){
            cell.sectionItem.getItemKey();
            // The listener is told the item's type and key, and null is passed for the last two
            // arguments.
            cell.dialogListener.onItemSaved(cell.sectionItem.getInternalItemType(), cell.sectionItem.getItemKey(), null, null);
        }
    }

    private void setColor(Settings settings) {
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
        labelView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
        valueView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
        valueView.setHintTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputHint()));
    }

    /**
     * The dialog calls this on each row toggle. The cast below requires that dialog to be an
     * AlertDialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.checkedItems[which] = isChecked;

        // This is true only when the tapped row is a value flagged as "all". Options never count
        // as an "all" row.
        boolean isDefaultValue = sectionItem != null && sectionItem.getValues() != null && sectionItem.getValues().get(which).getAll() != null && sectionItem.getValues().get(which).getAll();

        ListView listView = ((AlertDialog) dialog).getListView();

        if (isDefaultValue) {
            // If this is the "all" item, bring every other item into the same state
            if (suppressCallbacks) {
                for (int i = 0; i < listView.getCount(); i++) {
                    // Only rows whose list state differs from the "all" row are clicked. Each
                    // performItemClick re-enters onClick for that row as an individual item.
                    if(which != i && ((isChecked && !listView.isItemChecked(i)) || (!isChecked && listView.isItemChecked(i)))){
                        listView.performItemClick(listView, i, 0);
                    }

                    // checkedItems is also set directly, so it matches even for rows whose list
                    // state already agreed.
                    if(checkedItems.length > i) {
                        checkedItems[i] = isChecked;
                    }
                }
            }
        } else {
            // If this is an individual item, we should check whether we need to toggle the "all" item
            // Go through the list and see if all individual items are now selected
            boolean selectDefaultItem = true;
            // -1 means no "all" row was found in the list.
            int defaultItemIndex = -1;
            for (int i = 0; i < listView.getCount(); i++) {
                boolean isCurrentDefaultValue = sectionItem != null && sectionItem.getValues() != null && sectionItem.getValues().get(i).getAll() != null && sectionItem.getValues().get(i).getAll();
                if (isCurrentDefaultValue) {
                    defaultItemIndex = i;
                } else {
                    if (!listView.isItemChecked(i)) {
                        selectDefaultItem = false;
                    }
                }
            }

            // Keep the "all" item in sync with the individual items
            if ((defaultItemIndex > -1 && !isChecked && listView.isItemChecked(defaultItemIndex)) || (defaultItemIndex > -1 && selectDefaultItem && !listView.isItemChecked(defaultItemIndex))) {
                // The flag is cleared for this one click, so the nested call for the "all" row
                // does not overwrite the individual rows. It is set back right afterward.
                suppressCallbacks = false;
                listView.performItemClick(listView, defaultItemIndex, 0);
                suppressCallbacks = true;
            }
        }
    }

    private void onCancelButtonCallBack() {
    }

    /**
     * A non-null list replaces the labels and clears every checked flag. saveSelection then stores
     * these strings by index; a null list is ignored.
     */
    public void setOverrideListData(List<String> listData){
        if(listData != null) {
            checkedItems = new boolean[listData.size()];
            itemLabels = listData.toArray(new CharSequence[listData.size()]);

            overrideListData = listData;
        }
    }

    public SectionItemBase getSectionItem(){
        return sectionItem;
    }

    public void setDialogListener(DialogListener dialogListener){
        this.dialogListener = dialogListener;
    }

    /**
     * Unlike setText in the other cells, a null text is passed straight to the TextView.
     */
    public void setText(String text){
        valueView.setText(text);
    }
}
