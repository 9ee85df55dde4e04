/*
 * Base fragment for screens hosted by ChatActivity. When created inside that activity it binds a
 * view model scoped to the activity, so all its fragments share one instance, and takes the
 * language strings from it; onCreateView returns null itself. After camera or storage permission
 * requests it shows a toast if the permission is still missing.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.selrovel.androidutils.CameraPermissionHelper;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StoragePermissionHelper;
import com.selrovel.blappsta.activitys.chat.ChatActivity;
import com.selrovel.blappsta.viewModels.ChatActivitysRootViewModel;

public class ChatActivityToolbarFragment extends ToolbarFragment {

    public ChatActivitysRootViewModel chatViewModel;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Outside a ChatActivity the view model and language stay unset.
        if (getChatActivity() != null) {
            chatViewModel = new ViewModelProvider(getChatActivity()).get(ChatActivitysRootViewModel.class);
            language = chatViewModel.getLanguage();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 33333 and 44444 identify the camera and storage requests; any other code
        // is ignored here.
        if (requestCode == 33333) {
            // Camera permission request
            if (!CameraPermissionHelper.hasCameraPermission(getChatActivity())) {
                MessageUtils.showLongToast(getContext(), getApp().language.getAndroid_needsCameraPermission());
            }
        } else if (requestCode == 44444) {
            // Storage permission request
            if (!StoragePermissionHelper.hasStoragePermission(getChatActivity())) {
                MessageUtils.showLongToast(getContext(), getApp().language.getAndroid_needsStoragePermission());
            }
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity type.
     */
    public ChatActivity getChatActivity() {
        if (getActivity() instanceof ChatActivity) {
            return (ChatActivity) getActivity();
        }
        return null;
    }
}
