/*
 * Gives toolbar fragments hosted in MainActivity their shared setup. onCreateView fetches the
 * activity-scoped MainActivityViewModel and its language, and onViewCreated makes the toolbar's
 * loading container open an alert with the synchronization info text. Permission results show a
 * toast when camera or storage access is still missing. onCreateView returns no view, so
 * subclasses call it first and then inflate their own layout.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.selrovel.androidutils.CameraPermissionHelper;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StoragePermissionHelper;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

public abstract class MainActivityToolbarFragment extends ToolbarFragment {

    /**
     * Set only when the host is a MainActivity, and scoped to that activity, so every fragment on
     * it shares the same instance.
     */
    public MainActivityViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getMainActivity() != null) {
            viewModel = new ViewModelProvider(getMainActivity()).get(MainActivityViewModel.class);
            language = viewModel.getLanguage();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code picks which permission to re-check, and the toast appears only if that
        // permission is still missing after the user's answer.
        if (requestCode == 33333) {
            //check if camera permission granted
            if (!CameraPermissionHelper.hasCameraPermission(getMainActivity())) {
                MessageUtils.showLongToast(getContext(), getApp().language.getAndroid_needsCameraPermission());
            }
        }else if (requestCode == 44444){
            if (!StoragePermissionHelper.hasStoragePermission(getMainActivity())) {
                MessageUtils.showLongToast(getContext(), getApp().language.getAndroid_needsStoragePermission());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getMainActivity() != null) {
            toolbar.setLoadingContainerListener(v -> {
                // The language check is needed because language is assigned only in onCreateView,
                // and only when a MainActivity was present.
                if(language != null) {
                    getMainActivity().switchToFragment(ItemType.ALERT, null, language.getData_synchronization_info_alert_text(), null);
                }
            });
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, which is what the
     * null checks above guard against.
     */
    public MainActivity getMainActivity() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        } else {
            return null;
        }
    }
}
