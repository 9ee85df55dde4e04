/*
 * Reads whether the camera permission is granted right now; it never asks for it, so callers must
 * request it themselves when the result is false.
 */
package com.selrovel.androidutils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class CameraPermissionHelper {

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
