/*
 * Shows one time field of a form as a title-and-value row and keeps the chosen time in the shared
 * JSON values object under the item's key. The constructor fills the row from the item's
 * predefined value, or else from what values already holds. It attaches the click listener only
 * when the item is editable. A click notifies the dialog listener, reloads the stored time and
 * opens TimePickerFragment with this view as the callback. onTimeSet then writes the formatted
 * text to the row, to values and to the dialog listener.
 */
package com.selrovel.blappsta.utils.customViews;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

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
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

import java.util.Calendar;
import java.util.Date;

/**
 * time picker cell in detail view
 */
public class FormularCellTimePicker extends ConstraintLayout implements TimePickerDialog.OnTimeSetListener {

    public Context context;
    public FragmentManager fragmentManager;
    public SectionItemBase sectionItem;
    /**
     * Shared form answers keyed by item key. It may be null; the constructor's second branch and
     * the click handler then land in their catch blocks.
     */
    public JsonObject values;

    public DialogListener dialogListener;
    //stored to see what was selected last
    public Date selectedTime = null;

    public View rootView;
    public TextView titleView;
    public TextView valueView;
    public View dividerView;

    public FormularCellTimePicker(Context context, Settings settings, SectionItemBase sectionItem,
                                  JsonObject values, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.sectionItem = sectionItem;
        this.values = values;

        rootView = inflate(context, R.layout.formular_timepicker, this);
        dividerView = rootView.findViewById(R.id.seperator);
        titleView = rootView.findViewById(R.id.textView);
        valueView = rootView.findViewById(R.id.textView2);

        titleView.setText(sectionItem.getLabel());
        valueView.setHint(sectionItem.getPlaceholder());
        // A non-empty predefined value wins over anything already in values. It is reduced to hour
        // and minute and written back over the stored entry.
        if(!StringUtils.isEmpty(sectionItem.getValue())){
            //predefined value given, use it
            Date time = DateFormatter.parseTime(context, sectionItem.getValue());
            // When parsing yields null, nothing is written, so the value view keeps showing its
            // placeholder hint.
            if(time != null) {
                Calendar c = TimeUtils.toCalendar(time);
                String textToDisplay = DateFormatter.formatHourMinute(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                valueView.setText(textToDisplay);
                if (values != null) {
                    values.addProperty(sectionItem.getItemKey(), textToDisplay);
                }
            }
        }else{
            //use stored values
            try {
                // values.get returns null for a missing key, and a JSON null element throws
                // UnsupportedOperationException on getAsString. Both cases, and a null values
                // object, end in the catch below with the hint left visible. Unlike the first
                // branch, nothing is written back to values here.
                Date time = DateFormatter.parseTime(context, values.get(sectionItem.getItemKey()).getAsString());
                if(time != null) {
                    Calendar c = TimeUtils.toCalendar(time);
                    String textToDisplay = DateFormatter.formatHourMinute(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                    valueView.setText(textToDisplay);
                }
            } catch (NullPointerException | UnsupportedOperationException e) {
                Crashlytics.logException(e);
            }
        }

        setColor(settings);
        // Without this listener a tap does nothing, so the picker never opens for non-editable
        // items.
        if(sectionItem.isEditable()){
            rootView.setOnClickListener(clickListener);
        }
    }

    private void setColor(Settings settings){
        // All five colors come from the profile color set of the settings.
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        dividerView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
        titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
        valueView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
        valueView.setHintTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputHint()));
    }

    public SectionItemBase getSectionItem(){
        return sectionItem;
    }

    public void setDialogListener(DialogListener listener){
        this.dialogListener = listener;
    }

    public void setText(String text){
        valueView.setText(text);
    }

    /**
     * This final field is initialized before the constructor body runs, so it already exists when
     * the constructor attaches it.
     */
    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if(dialogListener != null){
                String itemkey = sectionItem.getItemKey();
                sectionItem.getInternalItemType();
                // The listener hears onDismissed when the row is tapped, before the picker is
                // shown.
                dialogListener.onDismissed();
            }
            // self is assigned by its field initializer during construction, so by the time a
            // click arrives it holds this view.
            if(self != null) {
                //use the stored value if one was already set
                try {
                    // The stored value is re-read on every click so the picker opens at the last
                    // saved time. If the read fails, selectedTime keeps its previous value, which
                    // starts as null.
                    selectedTime = DateFormatter.parseTime(context, values.get(sectionItem.getItemKey()).getAsString());

                } catch (NullPointerException | UnsupportedOperationException e) {
                    Crashlytics.logException(e);
                }
                // self implements OnTimeSetListener and is handed to the fragment together with
                // the start time.
                DialogFragment newFragment = TimePickerFragment.newInstance(selectedTime, self);
                newFragment.show(FormularCellTimePicker.this.fragmentManager, "TimePicker");
            }
        }
    };

    public FormularCellTimePicker self = this;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        //called by the TimePicker.TimePickerDialog
        String textToDisplay = DateFormatter.formatHourMinute(hourOfDay, minute);
        valueView.setText(textToDisplay);
        if(values != null){
            //write into json object
            values.addProperty(sectionItem.getItemKey(), textToDisplay);
        }
        //if set the dialog listener gets called
        if(dialogListener != null){
            //return the formatted time
            String itemkey = sectionItem.getItemKey();
            // For example, hourOfDay 9 and minute 5 are formatted once. That same text goes to the
            // row, to values, and twice into onItemSaved, as both value arguments.
            dialogListener.onItemSaved(sectionItem.getInternalItemType(),
                    sectionItem.getItemKey(), textToDisplay,textToDisplay);
        }
    }
}
