package com.selrovel.blappsta.utils;

import com.selrovel.blappsta_backend_sdk.data.models.enums.MediaFileType;

import java.util.Arrays;
import java.util.List;

/**
 * Tells videos and images apart by the file type's extension; anything else is shown as a file.
 */
public class MediaFileUtils {
    /**
     * contains compares exact strings, so "MP4" or ".mp4" matches neither list.
     */
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "mov", "m4v", "3gp", "webm", "avi");
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");

    /**
     * A null file type is neither a video nor an image.
     */
    public static boolean isVideo(MediaFileType fileType) {
        return fileType != null && VIDEO_TYPES.contains(fileType.getValue());
    }

    public static boolean isImage(MediaFileType fileType) {
        return fileType != null && IMAGE_TYPES.contains(fileType.getValue());
    }
}
