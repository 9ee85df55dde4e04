/*
 * Click listener that opens the photo source dialog for the back side of the vehicle registration
 * image.
 */
package com.selrovel.blappsta.fragments

import android.view.View

import com.selrovel.blappsta.viewModels.DamageReportViewModel

class VehicleBackClickListener(val view: DamageReportView) : View.OnClickListener {
    override fun onClick(callingView: View) {
        DamageReportView.showPhotoSourceDialog(view, DamageReportViewModel.ImageType.VEHICLEREGISTRATION_BACK)
    }

}
