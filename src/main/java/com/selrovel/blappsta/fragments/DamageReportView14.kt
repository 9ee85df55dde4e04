/*
 * Starts adding a witness by setting personType first, because DamageReportView25 reads it on save
 * to choose which list receives the person.
 */
package com.selrovel.blappsta.fragments

import android.view.View

internal class DamageReportView14(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        a.personType = DamageReportView.PersonType.WITNESS
        a.clearAddPersonForm()
        a.showAddPersonForm()
    }
}
