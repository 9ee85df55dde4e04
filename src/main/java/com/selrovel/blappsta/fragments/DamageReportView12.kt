/*
 * Starts adding a participant by setting personType first, because DamageReportView25 reads it on
 * save to choose which list receives the person.
 */
package com.selrovel.blappsta.fragments

import android.view.View

internal class DamageReportView12(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        a.personType = DamageReportView.PersonType.PARTICIPANT
        a.clearAddPersonForm()
        a.showAddPersonForm()
    }
}
