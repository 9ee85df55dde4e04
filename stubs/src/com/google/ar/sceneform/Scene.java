package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sceneform's scene: the root of the scene graph, which calls its update listeners
 * once per frame.
 */
public class Scene extends NodeParent {
    /** Called once per frame, after the AR frame was updated. */
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final List<OnUpdateListener> listeners = new ArrayList<>();

    /**
     * Unlike Sceneform, there is no removeOnUpdateListener, so listeners stay for the scene's
     * life.
     */
    public void addOnUpdateListener(OnUpdateListener listener) {
        listeners.add(listener);
    }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(frameTime);
        }
    }
}
