/*
 * Customises the ARCore fragment for image recognition. The session is configured without plane
 * finding and with an augmented image database read from the app assets. Plane discovery hints,
 * selection visuals and the plane grid are switched off. Session failures become a localised
 * toast, followed by leaving the screen. The language field must be set before a session exception
 * arrives, since handleSessionException reads its messages from it.
 */
package com.selrovel.blappsta.augmentedReality;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.ar.core.AugmentedImageDatabase;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.BaseTransformableNode;
import com.google.ar.sceneform.ux.SelectionVisualizer;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;

import java.io.IOException;
import java.io.InputStream;

public class CustomArFragment extends ArFragment {

    public Language language;

    @Override
    public final Config getSessionConfiguration(Session session) {
        Config config = new Config(session);
        // With this mode, a session update returns without waiting for a new camera frame.
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        config.setFocusMode(Config.FocusMode.AUTO);
        // Only images are tracked, so plane detection is switched off.
        config.setPlaneFindingMode(Config.PlaneFindingMode.DISABLED);
        session.configure(config);
        this.getArSceneView().setupSession(session);
        boolean setupSucceeded = false;
        // A detached fragment has no context, so the database step is skipped and the session runs
        // with no images to detect.
        AssetManager assetManager = getContext() != null ? getContext().getAssets() : null;
        if (assetManager == null) {
            Log.e("CustomArFragment", "Context is null, cannot intitialize image database.");
        } else {
            final AugmentedImageDatabase imageDatabaseFromAssets;
            // try-with-resources closes the asset stream whether or not deserialization succeeds.
            // An IOException leaves setupSucceeded false and the config without a database.
            try (final InputStream is = getContext().getAssets().open("mymarker.imgdb")) {
                imageDatabaseFromAssets = AugmentedImageDatabase.deserialize(session, is);
                config.setAugmentedImageDatabase(imageDatabaseFromAssets);
                setupSucceeded = true;
            } catch (IOException e) {
                Log.e("CustomArFragment", "IO exception loading augmented image database.", e);
            }
        }
        if (!setupSucceeded){
            Log.e("SetupAugImgDb", "Faliure setting up db");
        }
        // The config is returned even when the database failed to load, so the AR view still opens
        // but recognises no images.
        return config;
    }

    @Override
    public final void handleSessionException(UnavailableException sessionException) {
        // Maps each ARCore availability failure to a localised message. The checks go by exception
        // subclass, and any other UnavailableException gets the generic session failure text.
        String message;
        if (sessionException instanceof UnavailableArcoreNotInstalledException) {
            message = language.getAndroid_ar_install();
        } else if (sessionException instanceof UnavailableApkTooOldException) {
            message = language.getAndroid_ar_update();
        } else if (sessionException instanceof UnavailableSdkTooOldException) {
            message = language.getAndroid_ar_updateApp();
        } else if (sessionException instanceof UnavailableDeviceNotCompatibleException) {
            message = language.getAndroid_ar_noSupport();
        } else {
            message = language.getAndroid_ar_failedSession();
        }
        Log.e("CustomArFragment", "Error: " + message, sessionException);
        // requireActivity throws if the fragment is detached, while the back navigation below is
        // guarded and simply skipped when there is no activity.
        MessageUtils.showLongToast(requireActivity(), message);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //remove instructions and visualization dots
        getPlaneDiscoveryController().hide();
        // With no instruction view set, the controller has nothing left to show for plane
        // discovery.
        getPlaneDiscoveryController().setInstructionView(null);

        //remove dot visualization
        this.getTransformationSystem().setSelectionVisualizer(new CustomVisualizer());

        //remove grid rendering
        this.getArSceneView().getPlaneRenderer().setEnabled(false);

        return view;
    }

    //custom simple visualizer which does not visualize anything.
    public static class CustomVisualizer implements SelectionVisualizer {

        /**
         * Both callbacks are empty, so nodes picked by the transformation system get no selection
         * marker.
         */
        @Override
        public final void applySelectionVisual(BaseTransformableNode node) {
        }

        @Override
        public final void removeSelectionVisual(BaseTransformableNode node) {
        }

    }

}
