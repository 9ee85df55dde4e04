package com.google.ar.sceneform;

import android.content.Context;
import android.view.Choreographer;
import android.view.SurfaceView;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.sceneform.rendering.PlaneRenderer;

/**
 * Stand-in for Sceneform's AR view (the renderer is not rebuilt: nothing is drawn). While resumed
 * with an ARCore session it updates the session once per display frame and then lets the scene
 * call its update listeners, which read the frame from getArFrame().
 */
public class ArSceneView extends SurfaceView implements Choreographer.FrameCallback {
    private final Scene scene = new Scene();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private Session session;
    private Frame arFrame;
    private boolean resumed;

    public ArSceneView(Context context) {
        super(context);
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public Frame getArFrame() {
        return arFrame;
    }

    public void resume() throws CameraNotAvailableException {
        if (session != null && !resumed) {
            session.resume();
            resumed = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void pause() {
        if (resumed) {
            resumed = false;
            Choreographer.getInstance().removeFrameCallback(this);
            session.pause();
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!resumed) {
            return;
        }
        try {
            arFrame = session.update();
            scene.dispatchUpdate(new FrameTime(frameTimeNanos));
        } catch (CameraNotAvailableException e) {
            // no camera image this frame; the next frame tries again
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
