package com.google.ar.sceneform.rendering;

/**
 * Stand-in for Sceneform's plane renderer: whether detected planes are drawn (nothing is drawn
 * here).
 */
public class PlaneRenderer {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
