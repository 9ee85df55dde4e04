/*
 * Opens a time picker with a null first argument and the fragment as the second, hosted in the
 * child fragment manager under the tag "TimePicker".
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.utils.customViews.TimePickerFragment

internal class DamageReportView11(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        TimePickerFragment.newInstance(null, a)
            .show(a.getChildFragmentManager(), "TimePicker")
    }
}
