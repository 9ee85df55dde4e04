/*
 * Opens the fragment's photo source dialog for a damage photo, passing PHOTO as the image type.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.viewModels.DamageReportViewModel

internal class DamageReportView16(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        a.showPhotoSourceDialog(DamageReportViewModel.ImageType.PHOTO)
    }
}
