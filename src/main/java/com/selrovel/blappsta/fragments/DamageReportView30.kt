/*
 * Passes the summary date text and the fragment's language to the main activity's showText, and
 * does nothing when no main activity is available.
 */
package com.selrovel.blappsta.fragments

import android.view.View

internal class DamageReportView30(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        if (a.getMainActivity() != null) {
            val datestring = a.summaryDamageDateView.getText().toString()
            a.getMainActivity()!!.showText(datestring, a.language)
        }
    }
}
