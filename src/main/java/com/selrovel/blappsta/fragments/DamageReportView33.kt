/*
 * Starts taking a camera photo of the given image type. It first records a fresh Media carrying
 * the type in damageViewModel.vehicleMedia, and only then checks the camera permission. If the
 * permission is missing it is requested, and otherwise takePhoto runs at once.
 */
package com.selrovel.blappsta.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.selrovel.blappsta.viewModels.DamageReportViewModel

internal class DamageReportView33(private val view: DamageReportView, private val imageType: DamageReportViewModel.ImageType) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Remember which kind of image is being captured
        val media = DamageReportViewModel.Media()
        media.imageType = imageType
        // The type is stored before the permission check, so it is already in place whether the
        // photo follows directly or after a permission prompt.
        view.damageViewModel!!.vehicleMedia = media

        // 222 is the request code that the fragment's permission result handling receives back for
        // this camera request.
        if (ContextCompat.checkSelfPermission(view.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Camera permission has not been granted yet
            view.requestPermissions(arrayOf<String?>(Manifest.permission.CAMERA), 222)
        } else {
            view.takePhoto()
        }
    }
}
