/*
 * Handles a dialog button with no action of its own.
 */
package com.selrovel.blappsta.fragments

import android.content.DialogInterface

internal class DamageReportView35 : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Close dialog
    }
}
