/*
 * Forwards a tap on a police report photo row to handleMediaClick, with the row position,
 * policeReportPhotos and the PHOTO_POLICEREPORT type.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.utils.ItemClickSupport
import com.selrovel.blappsta.viewModels.DamageReportViewModel

internal class DamageReportView23(private val c: DamageReportView) : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(position: Int, v: View) {
        c.handleMediaClick(position, c.policeReportPhotos, DamageReportViewModel.ImageType.PHOTO_POLICEREPORT)
    }
}
