/*
 * Opens a date picker titled "Unfalltag" with type UNKNOWN and no preset values, passing the
 * fragment as the last argument and hosting it in the fragment's child fragment manager under the
 * tag "DatePicker".
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.utils.customViews.DatePickerFragment

internal class DamageReportView10(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        DatePickerFragment.newInstance(
            DatePickerFragment.DatePickerType.UNKNOWN,
            "Unfalltag",
            null,
            null,
            null,
            a
        )
            .show(a.getChildFragmentManager(), "DatePicker")
    }
}
