/*
 * Shows a four-column grid of the photos attached to one form item, followed by a camera button.
 * The list of photo file paths is kept in shared preferences under the item's key as one
 * comma-joined string. Tapping the camera button offers two routes, taking a picture or picking
 * one from the gallery. Both routes first call createImageFile, which creates a file, records its
 * path and yields a URI for the host activity's result. Tapping a photo opens GalleryActivity on
 * all photos. getStoredPaths drops paths whose files are missing or empty and writes the shorter
 * list back, so a file that was created but never filled disappears on the next read.
 */
package com.selrovel.blappsta.utils.customViews;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.CameraPermissionHelper;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.FileUtils;
import com.selrovel.androidutils.ImageUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.activitys.GalleryActivity;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.adapters.CameraGridAdapter;
import com.selrovel.blappsta.adapters.utils.CameraAdapterItem;
import com.selrovel.blappsta.adapters.utils.ImagesAdapterItem;
import com.selrovel.blappsta.utils.FileObject;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import dialogs.ButtonClickShowListener;

public class FormularCamera extends ConstraintLayout {

    public final Context context;

    public final RecyclerView recyclerView;

    public final Language language;

    /**
     * Holds the photo entries first and one camera-button entry last. Because of this order, a
     * tapped position also indexes the photo-only list sent to GalleryActivity.
     */
    public ArrayList<CameraAdapterItem> items;
    /**
     * Its item key names the preference entry that holds this item's photo paths.
     */
    public final SectionItemBase sectionItem;

    public final View contentView;
    public final View separator;

    public FormularCamera(Context context, Settings settings, Language language, final SectionItemBase item) {

        super(context);
        this.context = context;
        this.language = language;
        this.sectionItem = item;

        contentView = inflate(context, R.layout.formular_camera, this);
        separator = contentView.findViewById(R.id.seperator);

        recyclerView = contentView.findViewById(R.id.recyclerView);

        // Four columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(
                this.getContext(), 4);


        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The camera button is the only entry built with isCameraButton set; every other
                // entry is a stored photo path.
                if (items.get(position).isCameraButton) {
                    String title = language.getPicture_choice_title();
                    String positiveButton = language.getTake_a_picture();
                    String negativeButton = language.getGet_picture_from_gallery();
                    String neutralButton = language.getCancel();

                    // setCancelable(false) stops back presses and outside touches from closing the
                    // dialog, so it closes only through its button listeners.
                    AlertDialog alert = new AlertDialog.Builder(context)
                            .setTitle(title)
                            .setMessage("")
                            .setPositiveButton(positiveButton, null)
                            .setNegativeButton(
                                    negativeButton, null)
                            .setNeutralButton(neutralButton, null)
                            .setCancelable(false).create();
                    // the button listeners are attached once the dialog is shown
                    alert.setOnShowListener(new ButtonClickShowListener(
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {

                                    // requestPermissions and startActivityForResult need the host
                                    // MainActivity; from any other context this tap does nothing.
                                    if (!(context instanceof MainActivity)) {
                                        return;
                                    }
                                    // Without camera permission the system prompt is requested
                                    // under code 33333 and the dialog is not dismissed, so it
                                    // stays open for another tap after the user grants access.
                                    if (!CameraPermissionHelper
                                            .hasCameraPermission(context)) {

                                        // Camera permission is not granted
                                        ActivityCompat
                                                .requestPermissions(
                                                        (MainActivity) context,
                                                        new String[]{Manifest.permission.CAMERA},
                                                        33333);

                                        return;
                                    }

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    Intent takePictureIntent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    try {
                                        Uri imageUri;
                                        // createImageFile stores the new path under this item's
                                        // key before the camera runs. If the capture is abandoned,
                                        // the file stays empty and the next getStoredPaths removes
                                        // it.
                                        FileObject f = createImageFile();
                                        imageUri = f != null ? f.uri : null;
                                        // A null URI means file creation failed and the user has
                                        // already seen an error toast, so the camera is not
                                        // launched.
                                        if (imageUri != null) {
                                            // The camera app writes the full-size image into the
                                            // prepared file; the result reaches the host activity
                                            // under request code 11111.
                                            takePictureIntent
                                                    .putExtra(
                                                            MediaStore.EXTRA_OUTPUT,
                                                            imageUri);
                                            ((Activity) context)
                                                    .startActivityForResult(
                                                            takePictureIntent,
                                                            11111);
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        // No app on the device handles image capture, so the
                                        // failure is only logged.
                                        Crashlytics.logException(e);
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            FormularCamera.this.getPicturefromGallery();
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }));
                    alert.show();

                } else {
                    // This local list shadows the field and collects only photos;
                    // FormularCamera.this.items reaches the field.
                    ArrayList<ImagesAdapterItem> items = new ArrayList<>();
                    CameraAdapterItem item;
                    // With entries [photoA, photoB, cameraButton], tapping position 1 opens the
                    // gallery at index 1 of [photoA, photoB], which is photoB. This works because
                    // the constructor appends the button after all photos.
                    for (int i = 0; i < FormularCamera.this.items.size(); i++) {
                        item = FormularCamera.this.items.get(i);
                        if (!item.isCameraButton) {
                            ImagesAdapterItem imagesItem = ImagesAdapterItem.fromUrl(item.path);
                            items.add(imagesItem);
                        }
                    }

                    Intent galleryActivity = new Intent(context, GalleryActivity.class);
                    // Opens the gallery in the mode that allows deleting the local files.
                    galleryActivity.putExtra("galleryactivity_localfiledeletemode", true);
                    galleryActivity.putExtra("galleryactivity_position", position);
                    galleryActivity.putParcelableArrayListExtra("galleryactivity_imagelist", items);
                    context.startActivity(galleryActivity);
                }
            }
        };

        items = new ArrayList<>();
        items.clear();
        // getStoredPaths has already dropped missing or empty files and rewritten the stored list,
        // so the grid starts with files that hold data.
        for (String url : getStoredPaths(item.getItemKey())) {
            CameraAdapterItem i = new CameraAdapterItem();
            i.path = url;
            items.add(i);
        }

        // The camera button is appended after every stored photo, keeping it in the last grid
        // cell.
        CameraAdapterItem i = new CameraAdapterItem();
        i.iconRes = R.drawable.camera_ring;
        i.isCameraButton = true;

        items.add(i);

        recyclerView.setAdapter(new CameraGridAdapter(context, items, settings));

        setColor(settings);
    }

    /**
     * Opens the system image picker for a prepared file. The file's path is also put into the
     * MainActivity view model's photoPath, and the result returns to the host activity under
     * request code 22222.
     */
    private void getPicturefromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            Uri photoUri;
            FileObject f = createImageFile();
            photoUri = f != null ? f.uri : null;
            if (photoUri != null) {
                if (context instanceof MainActivity) {
                    MainActivity host = (MainActivity) context;
                    host.viewModel.photoPath = f.path;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.setType("image/*");
                ((Activity) context).startActivityForResult(intent,
                        22222);
            }
        } catch (ActivityNotFoundException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Creates a new image file through ImageUtils, appends its absolute path to this item's stored
     * list and returns the path with a URI from FileUtils. On IOException the user sees the
     * language's error text as a toast and null is returned. If the path string is empty, the
     * FileObject still gets a URI, but its path is neither stored nor set.
     */
    public final FileObject createImageFile() {
        File f = null;
        String currentPhotoPath = "";
        try {
            f = ImageUtils.createImageFile(context);
            currentPhotoPath = f.getAbsolutePath();
        } catch (IOException e) {
            MessageUtils.showLongToast(context,
                    language.getErrorOccurred());
            Crashlytics.logException(e);
        }
        if (f != null) {
            FileObject fileObject = new FileObject();
            if (!StringUtils.isEmpty(currentPhotoPath)) {
                String key = sectionItem.getItemKey();
                ArrayList<String> storage = getStoredPaths(key);
                storage.add(currentPhotoPath);
                saveStoredPaths(key, storage);
                fileObject.path = currentPhotoPath;
            }
            fileObject.uri = FileUtils.getFileUri(context, f);
            return fileObject;
        }
        return null;
    }
    /**
     * Reads the comma-joined string for key, splits it and removes each path whose file has length
     * zero; File.length() is also zero for a file that does not exist. For example,
     * "/a.jpg,/b.jpg," where /b.jpg is empty yields [/a.jpg] and stores "/a.jpg,". The trailing
     * comma adds no entry because String.split discards trailing empty strings.
     */
    public final ArrayList<String> getStoredPaths(String key) {
        ArrayList<String> storage;
        final String savedUrls = NHSharedPreferences.getString(context, key);
        if (!StringUtils.isEmpty(savedUrls)) {
            String[] split = savedUrls.split(",");
            storage = new ArrayList<>(Arrays.asList(split));
        } else {
            storage = new ArrayList<>();
        }

        // Removal runs in a second loop because removing from a list during its own for-each loop
        // throws ConcurrentModificationException. An empty path stored twice appears here twice,
        // so both copies are removed.
        ArrayList<String> pathsToClear = new ArrayList<>();
        for (String urlString : storage) {
            boolean exists = new File(urlString).length() != 0;
            if (!exists) {
                pathsToClear.add(urlString);
            }
        }

        for (String urlString : pathsToClear) {
            storage.remove(urlString);
        }

        // Every read writes the pruned list back, so calling this method also changes stored
        // state.
        saveStoredPaths(key, storage);

        return storage;
    }

    /**
     * Writes each path followed by a comma, so [/a.jpg, /b.jpg] becomes "/a.jpg,/b.jpg,", the form
     * getStoredPaths splits again.
     */
    public final void saveStoredPaths(String key, ArrayList<String> paths) {
        StringBuilder sb = new StringBuilder();
        for (String entry : paths) {
            sb.append(entry);
            sb.append(",");
        }
        NHSharedPreferences.putString(context, key, sb.toString());
    }

    /**
     * The separator is colored like the other form rows but then hidden.
     */
    private void setColor(Settings settings) {
        contentView.setBackgroundColor(ColorUtils.parseColor(settings
                .getColors().getColorsProfile()
                .getColorListitemBackground()));
        separator.setBackgroundColor(ColorUtils.parseColor(settings
                .getColors().getColorsProfile().getColorListDivider()));

        //hide separator by default
        separator.setVisibility(View.GONE);
    }
}
