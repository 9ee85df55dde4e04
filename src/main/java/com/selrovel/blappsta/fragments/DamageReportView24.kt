/*
 * Closes the add-person form without saving. It hides the keyboard first and then applies the
 * damagereport_view_addperson_hidden layout transition.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.blappsta.ahebert.R
import com.selrovel.androidutils.KeyboardUtils

internal class DamageReportView24(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        KeyboardUtils.hideKeyboard(a.getActivity())
        a.applyLayoutTransition(R.layout.damagereport_view_addperson_hidden)
    }
}
