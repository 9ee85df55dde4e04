/*
 * Manages files fetched through the system DownloadManager. Each method turns the download URL
 * into a file name with StringUtils.toFileName and uses the app-specific external Downloads
 * directory. Enqueueing, checking, deleting and opening therefore agree on one file as long as
 * they are given the same URL. Completion is observed through a receiver that the caller registers
 * on an activity.
 */
package com.selrovel.androidutils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

public class DownloadUtils {

    public static boolean deleteDownload(Context context, String downloadUrl) {
        String downloadFilename = StringUtils.toFileName(downloadUrl);
        File destination = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        File downloadedFile = new File(destination, downloadFilename);
        // Returns false when the file is absent or cannot be removed.
        return downloadedFile.delete();
    }

    public static long enqueueDownload(Context context, String tmpTitle, String tmpDescription, String downloadUrl) {
        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(downloadUrl))
                .setTitle(tmpTitle)
                .setDescription(tmpDescription)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, StringUtils.toFileName(downloadUrl));
        downloadRequest.allowScanningByMediaScanner();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // Returns the id that DownloadManager reports in its completion broadcast.
            return downloadManager.enqueue(downloadRequest);
        }
        // 0 signals that nothing was queued.
        return 0;
    }

    public static boolean downloadExists(Context context, String downloadUrl) {
        String downloadFilename = StringUtils.toFileName(downloadUrl);
        File destination = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        File downloadedFile = new File(destination, downloadFilename);
        // A file that exists but cannot be read counts as missing.
        return downloadedFile.exists() && downloadedFile.canRead();
    }

    public static boolean openDownloadedFile(Context context, String downloadUrl, String fileMimeType) {
        String downloadFilename = StringUtils.toFileName(downloadUrl);
        File destination = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        File downloadedFile = new File(destination, downloadFilename);
        // On Android 7 and later this is a FileProvider content URI, which the read grant below
        // opens to the viewer app.
        Uri fileUri = FileUtils.getFileUri(context.getApplicationContext(), downloadedFile);

        Intent mediaIntent = new Intent(Intent.ACTION_VIEW);

        // Without a caller-given type, the type is guessed from the URL's extension.
        if (fileMimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(downloadUrl);

            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                fileMimeType = mime.getMimeTypeFromExtension(extension);
            }
        }

        // If no type is found, the intent carries neither data nor type.
        if (fileMimeType != null) {
            mediaIntent.setDataAndType(fileUri, fileMimeType);
        }

        // temporarily grant read for third party app to open the uri
        mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        boolean validIntentStarted = false;
        try {
            context.startActivity(mediaIntent);
            validIntentStarted = true;
        } catch (ActivityNotFoundException e) {
            Crashlytics.logException(e);
            validIntentStarted = false;
        }

        // True only when an activity accepted the view intent.
        return validIntentStarted;
    }

    public static void registerDownloadReceiver(Activity activity, BroadcastReceiver downloadBroadcastReceiver) {
        // A null activity is ignored; the caller must unregister the same receiver later.
        if (activity != null) {
            activity.registerReceiver(downloadBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }


}
