/*
 * Click listener that opens the photo source dialog for the front side of the vehicle registration
 * image.
 */
package com.selrovel.blappsta.fragments

import android.view.View

import com.selrovel.blappsta.viewModels.DamageReportViewModel

class VehicleFrontClickListener(val view: DamageReportView) : View.OnClickListener {
    override fun onClick(callingView: View) {
        DamageReportView.showPhotoSourceDialog(view, DamageReportViewModel.ImageType.VEHICLEREGISTRATION_FRONT)
    }

}
