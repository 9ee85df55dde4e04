/*
 * Ignores which button was pressed and calls navigateBack on the view held by the parent listener.
 */
package com.selrovel.blappsta.fragments

import android.content.DialogInterface

internal class DamageReportView61(private val parent: DamageReportView6) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        parent.view.navigateBack()
    }
}
