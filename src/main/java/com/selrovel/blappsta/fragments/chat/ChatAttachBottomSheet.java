/*
 * Shows a bottom sheet with three ways to attach media in a chat: take a photo, record a video, or
 * pick existing images, videos and PDFs. All three buttons go through onClick, which first checks
 * the runtime permission each path needs. If a permission is missing, onClick only asks the host
 * activity for it (code 111 for media reads, 222 for the camera) and leaves the sheet open.
 * Otherwise it launches the camera or the document picker from the host activity, with request
 * codes 854, 855 or 853. The results therefore arrive at the activity, not here, and each launch
 * path dismisses the sheet.
 */
package com.selrovel.blappsta.fragments.chat;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blappsta.ahebert.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.FileUtils;
import com.selrovel.androidutils.ImageUtils;
import com.selrovel.androidutils.MovieUtils;
import com.selrovel.blappsta.activitys.chat.ChatMessageListActivity;

import java.io.File;
import java.io.IOException;

public class ChatAttachBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public ChatMessageListActivity messageListActivity = null;
    public Button takeImageButton;
    public Button takeVideoButton;
    public Button attachDocumentsButton;

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked button; any other id falls to default and is
        // ignored.
        switch (view.getId()) {
            case R.id.btn_take_image:
                requestCapture(false);
                break;
            case R.id.btn_take_video:
                requestCapture(true);
                break;
            case R.id.btn_attach_documents:
                // From Android 13 (TIRAMISU) the granular READ_MEDIA_IMAGES and READ_MEDIA_VIDEO
                // permissions are checked, and if either is missing both are requested together
                // under code 111.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED)) {

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                            111);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // Below Android 13 only READ_EXTERNAL_STORAGE is needed. It goes through the
                    // activity, so the activity's permission callback receives code 111.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            111);
                } else {
                    // Reached only when every permission required for the running OS level is
                    // already granted.
                    openDocumentPicker();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ){
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.chat_bottom_sheet_attach_view,
                container, false);

        takeImageButton = view.findViewById(com.blappsta.ahebert.R.id.btn_take_image);
        takeVideoButton = view.findViewById(com.blappsta.ahebert.R.id.btn_take_video);
        attachDocumentsButton = view.findViewById(com.blappsta.ahebert.R.id.btn_attach_documents);
        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        takeImageButton.setOnClickListener(this);
        takeVideoButton.setOnClickListener(this);
        attachDocumentsButton.setOnClickListener(this);

        return view;

    }

    public void requestCapture(boolean isVideo) {
        // Both photo and video need the camera permission. When it is missing, only the request
        // (code 222) is made, and the capture is not started.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    222);
        } else if (isVideo) {
            startCapture(true);
        } else {
            startCapture(false);
        }
    }

    public void startCapture(boolean isVideo) {
        Intent takePictureIntent;
        if (isVideo) {
            takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (takePictureIntent != null && getContext() != null) {
            try {
                Uri imagesUri;
                // Stays null if there is no activity or if creating the file throws IOException.
                // In that case no URI is built and the camera is not launched.
                File imageFile = null;
                if (getActivity() != null) {
                    try {
                        if (isVideo) {
                            imageFile = MovieUtils.createVideoFile(getContext());
                        } else {
                            imageFile = ImageUtils.createImageFile(getContext());
                        }
                    } catch (IOException ignored) {
                    }
                }

                if (imageFile != null) {
                    // The target file is handed to the host activity before launch so the camera
                    // result can be matched to it.
                    ((ChatMessageListActivity) getActivity()).photoFile = imageFile;
                    imagesUri = FileUtils.getFileUri(getContext(), imageFile);
                } else {
                    imagesUri = null;
                }
                // With EXTRA_OUTPUT set, the camera app writes the capture into the prepared file
                // rather than returning it in the result intent.
                if (imagesUri != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            imagesUri);


                    // Launched from the activity so that its onActivityResult receives 855 for
                    // video and 854 for an image.
                    if (isVideo) {
                        getActivity().startActivityForResult(
                                takePictureIntent,
                                855);
                    } else {

                        getActivity().startActivityForResult(takePictureIntent, 854);
                    }
                }
            } catch (ActivityNotFoundException e) {
                Crashlytics.logException(e);
            }
        }
        // Runs after every capture attempt, including when no file could be created and nothing
        // was launched.
        getDialog().dismiss();
    }

    public void openDocumentPicker() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*", "application/pdf"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Several documents may be chosen at once, and only documents available on the device are
        // offered.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        // Request code 853 is handled in the host activity's result callback.
        getActivity().startActivityForResult(intent, 853);
        getDialog().dismiss();
    }

}
