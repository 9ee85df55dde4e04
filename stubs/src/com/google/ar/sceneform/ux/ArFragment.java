package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.sceneform.ArSceneView;

/**
 * Stand-in for Sceneform's AR fragment (Sceneform is not served; its renderer is not rebuilt). It
 * shows an AR view and, when resumed, has ARCore installed if needed, creates the ARCore session,
 * configures it with getSessionConfiguration and hands it to the view; an ARCore that is missing
 * or unusable goes to handleSessionException.
 */
public class ArFragment extends Fragment {
    private ArSceneView arSceneView;
    private PlaneDiscoveryController planeDiscoveryController;
    private final TransformationSystem transformationSystem = new TransformationSystem();
    private boolean installRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(requireContext());
        arSceneView = new ArSceneView(requireContext());
        layout.addView(arSceneView);
        TextView instructionView = new TextView(requireContext());
        layout.addView(instructionView);
        planeDiscoveryController = new PlaneDiscoveryController(instructionView);
        return layout;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    protected Config getSessionConfiguration(Session session) {
        return new Config(session);
    }

    /**
     * Only logs here; Sceneform's fragment also shows the message to the user.
     */
    protected void handleSessionException(UnavailableException sessionException) {
        Log.e("ArFragment", "Failed to create AR session", sessionException);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No camera permission is requested here, unlike Sceneform's fragment, which asks for it
        // before it creates the session.
        if (arSceneView.getSession() == null) {
            try {
                if (ArCoreApk.getInstance().requestInstall(requireActivity(), !installRequested) == ArCoreApk.InstallStatus.INSTALL_REQUESTED) {
                    installRequested = true;
                    return;
                }
                Session session = new Session(requireActivity());
                // The config goes in as built, while Sceneform's fragment also sets the update
                // mode to the latest camera image.
                session.configure(getSessionConfiguration(session));
                arSceneView.setupSession(session);
            } catch (UnavailableException e) {
                handleSessionException(e);
                return;
            }
        }
        try {
            arSceneView.resume();
        } catch (CameraNotAvailableException e) {
            handleSessionException(new UnavailableException(e.getMessage()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (arSceneView != null) {
            arSceneView.pause();
        }
    }
}
