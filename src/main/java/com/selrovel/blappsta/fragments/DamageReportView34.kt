/*
 * Starts picking images or videos from storage for the given image type. It records a fresh Media
 * with that type in damageViewModel.vehicleMedia, then checks read permissions by Android version,
 * and calls pickImages only when they are already granted.
 */
package com.selrovel.blappsta.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.selrovel.blappsta.viewModels.DamageReportViewModel

internal class DamageReportView34(
    private val view: DamageReportView,
    private val imageType: DamageReportViewModel.ImageType
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Remember which kind of image is being picked
        val media = DamageReportViewModel.Media()
        media.imageType = imageType
        // The type is stored before any permission prompt, so it is already set whether picking
        // starts now or later.
        view.damageViewModel!!.vehicleMedia = media
        // From Android 13 on, both media permissions are needed. If either is missing, both are
        // requested together; for example, granted images but denied video still asks for both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ((ContextCompat.checkSelfPermission(
                view.requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            )
                    != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(
                view.requireContext(),
                Manifest.permission.READ_MEDIA_VIDEO
            )
                    != PackageManager.PERMISSION_GRANTED))
        ) {
            // Read permission has not been granted yet
            view.requestPermissions(
                arrayOf<String?>(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                ), 111
            )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                view.requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Read permission has not been granted yet
            view.requestPermissions(
                arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
                111
            )
        } else {
            view.pickImages()
        }
    }
}
