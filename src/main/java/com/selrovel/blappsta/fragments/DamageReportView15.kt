/*
 * Switches delete mode for the witness list through the fragment's toggleDeleteMode.
 */
package com.selrovel.blappsta.fragments

import android.view.View

internal class DamageReportView15(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        a.toggleDeleteMode(DamageReportView.DeleteType.WITNESS)
    }
}
