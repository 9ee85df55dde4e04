package com.selrovel.blappsta.adapters.utils;

/**
 * One cell of the camera grid: a stored photo (path) or the camera button (icon resource).
 */
public class CameraAdapterItem {
    public String path;
    public int iconRes;
    /**
     * Defaults to false, so a new item is a photo cell.
     */
    public boolean isCameraButton = false;
}
