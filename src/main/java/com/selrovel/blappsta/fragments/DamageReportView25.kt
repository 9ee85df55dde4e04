/*
 * Saves the add-person form and closes it. It builds a Person from the five form fields, then
 * either appends it or replaces an entry in the participant or witness list of damageViewModel.
 * personType picks the list, and editIndex -1 means a new entry.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.blappsta.ahebert.R
import com.selrovel.androidutils.KeyboardUtils
import com.selrovel.blappsta.viewModels.DamageReportViewModel

internal class DamageReportView25(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        KeyboardUtils.hideKeyboard(a.getActivity())
        a.applyLayoutTransition(R.layout.damagereport_view_addperson_hidden)
        // Save person
        val person = DamageReportViewModel.Person()

        // The form fields map in order to firstName, lastName, street, city and phone, which
        // DamageReportView1 reads back with the same pairing when sending.
        person.firstName = a.addPersonNameField!!.getText().toString()
        person.lastName = a.addPersonPhoneField!!.getText().toString()
        person.street = a.addPersonStreetField!!.getText().toString()
        person.city = a.addPersonZipField!!.getText().toString()
        person.phone = a.addPersonLocationField!!.getText().toString()

        if (a.editIndex == -1) {
            // New Entry
            if (a.personType == DamageReportView.PersonType.PARTICIPANT) {
                // A list that is still null is created on first add, so the later add never meets
                // a null list.
                if (a.damageViewModel!!.otherParties == null) {
                    a.damageViewModel!!.otherParties = ArrayList<DamageReportViewModel.Person>()
                }

                a.damageViewModel!!.otherParties.add(person)
                a.refreshParticipants()
            } else {
                if (a.damageViewModel!!.witnesses == null) {
                    a.damageViewModel!!.witnesses = ArrayList<DamageReportViewModel.Person>()
                }

                a.damageViewModel!!.witnesses.add(person)
                a.refreshWitnesses()
            }
        } else {
            // Edit
            if (a.personType == DamageReportView.PersonType.PARTICIPANT) {
                // A replacement happens only when the index is inside the list. For a list of 2,
                // editIndex 1 replaces the second entry, while editIndex 2 changes nothing but
                // still refreshes.
                if (a.damageViewModel!!.otherParties != null && a.damageViewModel!!.otherParties
                        .size > a.editIndex
                ) {
                    a.damageViewModel!!.otherParties[a.editIndex] = person
                }

                a.refreshParticipants()
            } else {
                if (a.damageViewModel!!.witnesses != null && a.damageViewModel!!.witnesses.size > a.editIndex) {
                    a.damageViewModel!!.witnesses[a.editIndex] = person
                }

                a.refreshWitnesses()
            }
        }

        // The form is cleared last, after the person has been read from it and stored.
        a.clearAddPersonForm()
    }
}
