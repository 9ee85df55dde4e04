/*
 * Creates an empty, uniquely named .mp4 file under the app's external movies directory and returns
 * it; an IOException from the file system propagates to the caller.
 */
package com.selrovel.androidutils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Utilities for movie files
public class MovieUtils
{
    public static File createVideoFile(Context context) throws IOException
    {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", context.getResources().getConfiguration().locale).format(new Date());
        // createTempFile adds random digits after this prefix, so two calls in the same second
        // still get distinct names of the form MP4_<timestamp>_<digits>.mp4.
        String videoFileName = "MP4_" + timeStamp + "_";
        // getExternalFilesDir can return null when external storage is unavailable; createTempFile
        // then falls back to the system temporary directory.
        File storageDir = context.getExternalFilesDir("/movies/");
        File moviePath = File.createTempFile(videoFileName, ".mp4", storageDir);
        return moviePath;
    }
}
