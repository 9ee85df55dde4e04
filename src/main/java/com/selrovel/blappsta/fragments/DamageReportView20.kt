/*
 * Forwards a tap on a participant list row to handlePersonClick, with the row position and the
 * PARTICIPANT type.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.utils.ItemClickSupport

internal class DamageReportView20(private val c: DamageReportView) : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(position: Int, v: View) {
        c.handlePersonClick(position, DamageReportView.PersonType.PARTICIPANT)
    }
}
