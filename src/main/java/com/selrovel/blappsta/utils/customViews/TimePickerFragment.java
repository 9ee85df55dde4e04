/*
 * Opens a 24-hour time picker preset to the hour and minute of a given Date, or of the current
 * time when none is given. The Date is carried in the arguments bundle and in the saved state
 * under one key, while the listener lives only in a field.
 */
package com.selrovel.blappsta.utils.customViews;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.selrovel.androidutils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class TimePickerFragment extends DialogFragment
{
    //params
    public TimePickerDialog.OnTimeSetListener timeSetListener;
    /**
     * Filled from the bundle in onCreateDialog and written back in onSaveInstanceState.
     */
    public Date date;

    public static TimePickerFragment newInstance( final Date date,
                                                  final TimePickerDialog.OnTimeSetListener timeSetListener)
    {
        final TimePickerFragment timePickerFragment = new TimePickerFragment();

        timePickerFragment.timeSetListener = timeSetListener;

        Bundle arguments = new Bundle();

        arguments.putSerializable("TimePickerFragment_params1", date);

        timePickerFragment.setArguments(arguments);

        return timePickerFragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // Restore from either savedInstanceState bundle or arguments bundle
        final Bundle restoreBundle = savedInstanceState == null ? getArguments() : savedInstanceState;

        if(restoreBundle != null)
            date = (Date)restoreBundle.getSerializable("TimePickerFragment_params1");

        // A null Date, or no bundle at all, falls back to now; for example, 14:05 opens the picker
        // at hour 14, minute 5.
        if (date == null)
            date = new Date();

        final Calendar calendar = TimeUtils.toCalendar(date);
        int[] time = {calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};

        // The final true selects 24-hour mode.
        return new TimePickerDialog(getActivity(), timeSetListener, time[0], time[1], true);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Dismissed on each pause, so the picker closes whenever the fragment pauses.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putSerializable("TimePickerFragment_params1", date);

        super.onSaveInstanceState(outState);
    }
}
