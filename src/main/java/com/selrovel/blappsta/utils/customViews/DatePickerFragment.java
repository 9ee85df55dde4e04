package com.selrovel.blappsta.utils.customViews;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog fragment for handling a date picker dialog
 */
public class DatePickerFragment extends DialogFragment {
    /**
     * Listeners are plain fields and are not saved in the bundle, so after recreation they are
     * null unless the host sets them again.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public DialogInterface.OnCancelListener cancelListener;

    public Date selectedDate;
    public Date minDate;
    public Date maxDate;
    public String title;
    public DatePickerType pickerType;

    public enum DatePickerType {
        CALENDAR,
        SPINNER,
        UNKNOWN
    }

    /**
     * pass all params to new date picker fragment
     *
     * @param selectedDate Can be null. If NULL today is selected
     * @param min          Can be null. If NULL no lower limit is set
     * @param max          Can be null. If NULL no upper limit is set
     */
    public static DatePickerFragment newInstance(DatePickerType pickerType, String title, Date selectedDate, Date min, Date max, DatePickerDialog.OnDateSetListener dateSetListener) {
        DatePickerFragment dp = new DatePickerFragment();
        dp.dateSetListener = dateSetListener;

        // now, keep the parameters for restoring it later
        Bundle bundle = new Bundle();
        // Keys 1 to 5 must stay the same in newInstance, onCreateDialog and onSaveInstanceState.
        bundle.putSerializable("DatePickerFragment_params1", selectedDate);
        bundle.putSerializable("DatePickerFragment_params2", min);
        bundle.putSerializable("DatePickerFragment_params3", max);
        bundle.putSerializable("DatePickerFragment_params4", title);
        bundle.putSerializable("DatePickerFragment_params5", pickerType);
        dp.setArguments(bundle);
        return dp;
    }

    @SuppressWarnings ("deprecation")
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Saved state takes priority over arguments, so it holds the latest field values.
        if (savedInstanceState == null) {
            //this is the first creation of the dialog, get the params from arguments
            Bundle args = getArguments();
            if (args != null) {
                this.selectedDate = (Date) args.getSerializable("DatePickerFragment_params1");
                this.minDate = (Date) args.getSerializable("DatePickerFragment_params2");
                this.maxDate = (Date) args.getSerializable("DatePickerFragment_params3");
                this.title = (String) args.getSerializable("DatePickerFragment_params4");
                this.pickerType = (DatePickerType) args.getSerializable("DatePickerFragment_params5");
            }
        } else {
            //this is a recreating of the dialog after it was destroyed previously, and the parameters were saved in onSaveInstanceState
            //(onSaveInstanceState called when the activity is destroyed while this dialog exist. Calls, for example, when moving from portrait mode to landscape mode)
            this.selectedDate = (Date) savedInstanceState.getSerializable("DatePickerFragment_params1");
            this.minDate = (Date) savedInstanceState.getSerializable("DatePickerFragment_params2");
            this.maxDate = (Date) savedInstanceState.getSerializable("DatePickerFragment_params3");
            this.title = (String) savedInstanceState.getSerializable("DatePickerFragment_params4");
            this.pickerType = (DatePickerType) savedInstanceState.getSerializable("DatePickerFragment_params5");
        }
        // A null date is replaced by the current time only for display; selectedDate is not
        // updated from the user's picks.
        if (selectedDate == null) {
            selectedDate = new Date();
        }
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        Calendar cal = TimeUtils.toCalendar(selectedDate);
        //Fill numbers for date
        int[] date = new int[]{
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        };

        DatePickerDialog dialog;
        // Only SPINNER gets the styled theme and custom title; CALENDAR, UNKNOWN and null use the
        // default theme and show no title.
        if (pickerType == DatePickerType.SPINNER) {
            dialog = new DatePickerDialog(getActivity(), R.style.AlertDialogCustom, dateSetListener, date[0], date[1], date[2]);
            TextView textView = new TextView(getContext(), null, 0, R.style.TextAppearance_DatePicker_Title);
            textView.setTextAppearance(getContext(), R.style.TextAppearance_DatePicker_Title);
            textView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.mobilappfont));
            textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            textView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.datepicker_text_padding_start),
                                getContext().getResources().getDimensionPixelSize(R.dimen.datepicker_text_padding_top),
                                getContext().getResources().getDimensionPixelSize(R.dimen.datepicker_text_padding_end),
                                getContext().getResources().getDimensionPixelSize(R.dimen.datepicker_text_padding_bottom)
            );
            textView.setGravity(Gravity.START);
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
            textView.setText(title);
            dialog.setCustomTitle(textView);
        } else {
            dialog = new DatePickerDialog(getActivity(), 0, dateSetListener, date[0], date[1], date[2]);
        }

        if (minDate != null) {
            Calendar minCal = TimeUtils.toCalendar(minDate);
            // The min and max limits are applied to the picker after it is created, so they do not
            // change the initial date; a selected date outside the range is clamped by the
            // platform.
            dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        }
        if (maxDate != null) {
            Calendar maxCal = TimeUtils.toCalendar(maxDate);
            dialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
        }

        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        //this dialog should close before the activity destroyed
        dismiss();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        //Save the parameters. for cases that the activity is destroyed while this dialog exist (for example when moving from portrait mode to landscape mode)
        savedInstanceState.putSerializable("DatePickerFragment_params1", this.selectedDate);
        savedInstanceState.putSerializable("DatePickerFragment_params2", this.minDate);
        savedInstanceState.putSerializable("DatePickerFragment_params3", this.maxDate);
        savedInstanceState.putSerializable("DatePickerFragment_params4", this.title);
        savedInstanceState.putSerializable("DatePickerFragment_params5", this.pickerType);

        // The fields are saved before the super call, which adds the fragment's own state to the
        // same bundle.
        super.onSaveInstanceState(savedInstanceState);
    }
}
