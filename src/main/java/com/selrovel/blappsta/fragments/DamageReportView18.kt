/*
 * Opens the fragment's photo source dialog for a police report photo, passing PHOTO_POLICEREPORT
 * as the image type.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.viewModels.DamageReportViewModel

internal class DamageReportView18(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        a.showPhotoSourceDialog(DamageReportViewModel.ImageType.PHOTO_POLICEREPORT)
    }
}
