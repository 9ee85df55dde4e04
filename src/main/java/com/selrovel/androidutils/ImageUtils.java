/*
 * Helpers for camera and gallery images. Two methods create uniquely named empty JPEG files for a
 * capture to write into: one in app-specific storage, one in the public Pictures folder. Others
 * crop square thumbnails, decode Base64 payloads, draw QR codes as bitmaps, bake EXIF rotation
 * into a JPEG in place and announce a file to the media scanner. fixRotation relies on
 * FileUtils.getFileUri to choose how it reads EXIF data.
 */
package com.selrovel.androidutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Size;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.exception.QRGenerationException;

public class ImageUtils  {


    /**
     * createTempFile adds random digits between prefix and suffix, so two calls in the same second
     * still get distinct names.
     */
    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", context.getResources().getConfiguration().locale).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is app-specific external storage; if it is null, createTempFile falls back to the
        // system temp directory.
        File storageDir = context.getExternalFilesDir("/images/");
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public static File createPictureFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", context.getResources().getConfiguration().locale).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            boolean mkdirs = storageDir.mkdirs();
            if (!mkdirs) {
                // Null only when the public Pictures directory is missing and cannot be created.
                return null;
            }
        }
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Creates a square thumbnail from a given image.
     *
     * @param imageFile The file to operate on
     * @return A square Bitmap or null, if an error occurs
     */
    public static Bitmap createSquareThumbnail(File imageFile) {
        Bitmap ribbon = null;
        // From API 29 on, the thumbnail is decoded at about 400x400. Earlier versions take the
        // platform's mini thumbnail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ribbon = ThumbnailUtils.createImageThumbnail(imageFile, new Size(400, 400), null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q /* before Api 29, Android q */) {
            ribbon = ThumbnailUtils.createImageThumbnail(imageFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            ribbon = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }

        // In case something went wrong, we can't go further...
        if (ribbon == null) {
            return null;
        }

        // Crops the centre square along the longer side: a 400x300 bitmap gives a 300x300 crop
        // starting at x = 200 - 150 = 50.
        if (ribbon.getWidth() >= ribbon.getHeight()) {
            ribbon = Bitmap.createBitmap(ribbon, // Source
                    ribbon.getWidth() / 2 - ribbon.getHeight() / 2, // x
                    0, // y
                    ribbon.getHeight(), // width
                    ribbon.getHeight()); // height
        } else {
            // The portrait case mirrors it: 300x400 gives a 300x300 crop starting at y = 50.
            ribbon = Bitmap.createBitmap(ribbon, // Source
                    0, // x
                    ribbon.getHeight() / 2 - ribbon.getWidth() / 2, // y
                    ribbon.getWidth(), // width
                    ribbon.getWidth()); // height
        }
        return ribbon;
    }

    public static byte[] decodeBase64(String imageString) {
        if (StringUtils.isBlank(imageString)) {
            return null;
        } else {
            // Everything up to the first comma is dropped, which strips a data URI header such as
            // data:image/png;base64,. Without a comma, indexOf gives -1 and the whole string is
            // decoded.
            return android.util.Base64.decode(imageString.substring(imageString.indexOf(",") + 1).getBytes(), android.util.Base64.DEFAULT);
        }
    }

    public static Bitmap createQrCode(String input, int dimension) {
        QRCode qr = new QRCode(input);
        qr.c = dimension;
        qr.d = dimension;

        try {
            BitMatrix bitMatrix = qr.a(qr.e);
            Objects.requireNonNull(qr.f);
            // black modules on a white background
            int lineColor = -16777216;
            int backgroundColor = -1;
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Pixels are stored row by row at index y * width + x, so in a 25-wide matrix (3, 2)
            // lands at 53.
            int[] pixelData = new int[width * height];
            for (int y = 0; y < height; ++y) {
                int offset = y * width;

                for (int x = 0; x < width; ++x) {
                    pixelData[offset + x] = bitMatrix.get(x, y) ? lineColor : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixelData, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // The checked WriterException is rethrown as the unchecked QRGenerationException.
            throw new QRGenerationException(e.getMessage(), e);
        }
    }

    public static File fixRotation(Context context, File imageFile) {
        Uri imageUri = FileUtils.getFileUri(context, imageFile);
        // The whole image is decoded at full size before rotation.
        Bitmap original = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        // If we do not have a valid original image, nothing to do
        if (original == null) {
            return imageFile;
        }
        // Stays at 0 when the orientation is unknown or unreadable. The bitmap is still
        // re-encoded, without rotation.
        float angle = 0;
        try {
            ExifInterface exif = null;
            try {
                String imagePath = imageUri.toString();
                // Before Android 7 getFileUri yields a file URI and EXIF is read by path; from 7
                // on it yields a content URI, which is read through a stream.
                if (imagePath.startsWith("file://")) {
                    exif = new ExifInterface(imageUri.getPath());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && imagePath.startsWith("content://")) {
                    InputStream in = context.getContentResolver().openInputStream(imageUri);
                    exif = new ExifInterface(in);
                }
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
            if (exif != null) {
                // A missing tag returns 0; mirrored and transposed orientations match no case and
                // leave the angle at 0.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_270: {
                        angle = 270f;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_180: {
                        angle = 180f;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_90: {
                        angle = 90f;
                        break;
                    }
                    case ExifInterface.ORIENTATION_NORMAL: {
                        angle = 0f;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Builds a new bitmap with the rotation applied and filtering on for smoother edges.
        Bitmap rotated = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        FileOutputStream out;
        try {
            out = new FileOutputStream(imageFile);
            // Overwrites the original file as JPEG at quality 80. Bitmap.compress writes no EXIF,
            // so the orientation tag is gone and viewers will not rotate the image a second time.
            rotated.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        // The same file is returned whether or not the rewrite succeeded.
        return imageFile;
    }

    public static void scanMediaFile(Context context, File imageFile) {
        // A null MIME type lets the scanner infer it from the extension; the completion callback
        // does nothing.
        MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }



}
