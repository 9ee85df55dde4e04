/*
 * Opens the gallery for the vehicle registration front image. It scans viewModel.getImages and
 * calls openGallery once for every match, so no match does nothing and two matches open twice.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.viewModels.DamageReportViewModel

internal class DamageReportView26(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        for (media in a.viewModel.getImages()) {
            if (media.imageType == DamageReportViewModel.ImageType.VEHICLEREGISTRATION_FRONT) {
                a.openGallery(media.file.getAbsolutePath())
            }
        }
    }
}
