/*
 * Copies files and exposes them as URIs. copyUriToFile reads a content URI through a file
 * descriptor and names the copy after the provider's display name. It rejects any target that
 * resolves outside the given directory, then streams the bytes in, returning the new file or null
 * on failure. getFileUri gives a FileProvider URI on Android 7 and later and a file URI before.
 */
package com.selrovel.androidutils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static File copyUriToFile(ContentResolver resolver, Uri fileUri, File targetDir) {
        try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(fileUri, "r");
             FileInputStream is = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
            Cursor c = null;
            // Stays empty when the provider reports no name; the target then equals targetDir
            // itself and fails the containment check.
            String fileName = "";
            try {
                c = resolver.query(fileUri, null, null, null, null);
                if (c != null && c.moveToFirst()) {
                    fileName = c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            } finally {
                if (c != null)
                    c.close();
            }
            File destination = new File(targetDir, fileName);
            if (!isInsideDir(targetDir, destination)) {
                return null;
            }
            if (!copyStreamToFile(is, destination)) {
                return null;
            }
            return destination;
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // A null directory falls back to the canonical working directory.
            String base = (dir != null ? dir : new File("")).getCanonicalPath();
            // The trailing separator stops a sibling such as /data/dir2 from matching base
            // /data/dir.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            // Canonical paths resolve .. and links, so a name like ../x fails here.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * The success flag of the copy is discarded.
     */
    public static void copyStream(InputStream is, File destination) {
        copyStreamToFile(is, destination);
    }

    private static boolean copyStreamToFile(InputStream is, File destination) {
        try (OutputStream outputStream =
                     new FileOutputStream(destination)) {
            byte[] buffer = new byte[4096];
            int length;
            // Copy errors are logged and reported as false, so a partial file may be left behind.
            while ((length = is.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return true;
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("Save File", e.getMessage());
            }
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    public static Uri getFileUri(Context context, File file) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, or this call
            // throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
