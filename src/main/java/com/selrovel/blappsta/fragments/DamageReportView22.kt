/*
 * Forwards a tap on a damage photo row to handleMediaClick, with the row position, the fragment's
 * photos list and the PHOTO type.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.utils.ItemClickSupport
import com.selrovel.blappsta.viewModels.DamageReportViewModel

internal class DamageReportView22(private val c: DamageReportView) : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(position: Int, v: View) {
        c.handleMediaClick(position, c.photos, DamageReportViewModel.ImageType.PHOTO)
    }
}
