/*
 * Maps a form item type to the view that renders it, handing each cell the same context, settings
 * and, for most, the shared values object. Non-editable items become a plain text cell unless they
 * are dates or long labels. Everything else goes through a switch that builds the matching cell,
 * attaches the dialog listener where the cell takes one, and usually tags it with the item key so
 * a caller can find it by key. Callers must handle a null return.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

/**
 * class to create different objects, depending on the item type given
 */
public class FormularLink {
    /**
     * Returns null for any type without a case, and for the MULTILIST combination noted below.
     */
    public static View create(FormularItemType type, JsonObject schema, SectionItemBase sectionItemBase,
                              JsonObject values, DialogListener listener, Context context, FragmentManager fm, Settings settings, Language language) {
        // Example: a non-editable TEXT item yields FormularCellText. A non-editable DATE or
        // LABELLONG item falls through to the switch and gets a date picker or long label cell.
        if (!sectionItemBase.isEditable() &&
                !(type == FormularItemType.DATE || type == FormularItemType.DATEPICKER || type == FormularItemType.LABELLONG)) {
            return new FormularCellText(context, settings, sectionItemBase, values);
        } else {
            switch (type) {
                // These four types share one input cell, and the type itself is not passed to it.
                case TEXT:
                case PHONE:
                case NUMBER:
                case MAIL:
                    FormularCellTextInput inputCell = new FormularCellTextInput(context, settings, sectionItemBase, values, language);
                    inputCell.setDialogListener(listener);
                    inputCell.setTag(sectionItemBase.getItemKey());
                    return inputCell;
                case DATE:
                case DATEPICKER:
                    FormularCellDatePicker datePick = new FormularCellDatePicker(context, settings, sectionItemBase, values, fm);
                    datePick.setDialogListener(listener);
                    datePick.setTag(sectionItemBase.getItemKey());
                    return datePick;
                // The two model selectors are tagged with fixed strings instead of the item key,
                // so a lookup by item key does not find them.
                case SELECTMODEL: {
                    FormularCellSingleChoice spinnerCell = new FormularCellSingleChoice(context, settings, language, sectionItemBase, values, fm);
                    spinnerCell.setDialogListener(listener);
                    spinnerCell.setTag("spinnerCell_SELECTMODEL");
                    return spinnerCell;
                }
                case SELECTMODELDEPENDENT: {
                    FormularCellSingleChoice spinnerCell = new FormularCellSingleChoice(context, settings, language, sectionItemBase, values, fm);
                    spinnerCell.setDialogListener(listener);
                    spinnerCell.setTag("spinnerCell_SELECTMODELDEPENDENT");
                    return spinnerCell;
                }
                case TIMEPICKER:
                    FormularCellTimePicker timePickerCell = new FormularCellTimePicker(context, settings, sectionItemBase, values, fm);
                    timePickerCell.setDialogListener(listener);
                    timePickerCell.setTag(sectionItemBase.getItemKey());
                    return timePickerCell;
                case SELECT:
                case LIST:
                {
                    // getMultiselect is a Boolean that may be null. Null or false picks the
                    // single-choice cell; only true picks the multi-choice cell.
                    if (sectionItemBase.getMultiselect() != null && sectionItemBase.getMultiselect()) {
                        FormularCellMultiChoice multiCell = new FormularCellMultiChoice(context, settings, language, sectionItemBase, values, fm);
                        multiCell.setDialogListener(listener);
                        multiCell.setTag(sectionItemBase.getItemKey());
                        return multiCell;
                    }
                    FormularCellSingleChoice spinnerCell = new FormularCellSingleChoice(context, settings, language, sectionItemBase, values, fm);
                    spinnerCell.setDialogListener(listener);
                    spinnerCell.setTag(sectionItemBase.getItemKey());
                    return spinnerCell;
                }
                case SELECTDEPENDENT:
                {
                    FormularCellSingleChoice spinnerCell = new FormularCellSingleChoice(context, settings, language, sectionItemBase, values, fm);
                    spinnerCell.setDialogListener(listener);
                    spinnerCell.setTag(sectionItemBase.getItemKey());
                    return spinnerCell;
                }
                case MULTILIST:
                {
                    // Returns null when multiselect is true and the internal type is not SELECT.
                    // Otherwise the multilist cell is built, and it is the only cell that receives
                    // the schema.
                    if (sectionItemBase.getInternalType() != FormularItemType.SELECT
                            && sectionItemBase.getMultiselect() != null && sectionItemBase.getMultiselect()) {
                        return null;
                    }
                    FormularCellMultilist multilistCell = new FormularCellMultilist(context, settings, language, schema, sectionItemBase, values, fm);
                    multilistCell.setDialogListener(listener);
                    multilistCell.setTag(sectionItemBase.getItemKey());
                    return multilistCell;
                }
                case TEXTVIEW:
                    FormularCellTextView textCell = new FormularCellTextView(context, settings, sectionItemBase, values);
                    textCell.setDialogListener(listener);
                    textCell.setTag(sectionItemBase.getItemKey());
                    return textCell;
                // These cells get the listener but no tag, so they cannot be found by item key.
                case SINGLELABEL:
                case LABEL_URL:
                    FormularCellText rowElement = new FormularCellText(context, settings, sectionItemBase, values);
                    rowElement.setDialogListener(listener);
                    return rowElement;
                // LABEL and LABELLONG cells get neither a listener nor a tag.
                case LABEL:
                case LABELLONG:
                    return new FormularCellTextLong(context, settings, sectionItemBase, values);
                case IMAGETEXT:
                    FormularCellImageTextSubtext rowElements = new FormularCellImageTextSubtext(context, settings, sectionItemBase);
                    rowElements.setDialogListener(listener);
                    return rowElements;
                case SWITCH:
                    FormularCellSwitch switchCell = new FormularCellSwitch(context, settings, sectionItemBase, values);
                    switchCell.setDialogListener(listener);
                    switchCell.setTag(sectionItemBase.getItemKey());
                    return switchCell;
                case GUARANTEE:
                    FormularCellGuarantee guaranteeCell = new FormularCellGuarantee(context, settings, sectionItemBase, values);
                    guaranteeCell.setDialogListener(listener);
                    return guaranteeCell;
                // CALENDAR, IMAGETEXT, TEXTWITHOUTBACKGROUND, IMAGE, TEXTVIEWNOTE and CAMERA cells
                // are not given the values object.
                case CALENDAR:
                    return new FormularCellImageText(context, settings, sectionItemBase);
                case GUARANTEEINFORMATION:
                case GENERALINSPECTION:
                case HUINSPECTION:
                    FormularCellTextClickable clickableText = new FormularCellTextClickable(context, settings, sectionItemBase);
                    clickableText.setDialogListener(listener);
                    return clickableText;
                case TEXTWITHOUTBACKGROUND:
                    return new FormularCellTextViewWithoutBackground(context, settings, sectionItemBase);
                case LABELNOSPACE:
                    return new FormularCellTextWithoutSeperator(context, settings, sectionItemBase, values);
                case IMAGE:
                    return new FormularCellImage(context, settings, sectionItemBase);
                case TEXTVIEWNOTE:
                    return new FormularCellTextNote(context, settings, sectionItemBase);
                case CAMERA:
                    return new FormularCamera(context, settings, language, sectionItemBase);
                // Unknown types yield null rather than a placeholder view.
                default:
                    return null;
            }
        }
    }
}
