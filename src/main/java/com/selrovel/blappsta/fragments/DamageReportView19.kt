/*
 * Switches delete mode for the police report photo list through the fragment's toggleDeleteMode.
 */
package com.selrovel.blappsta.fragments

import android.view.View

internal class DamageReportView19(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        a.toggleDeleteMode(DamageReportView.DeleteType.POLICEREPORT)
    }
}
