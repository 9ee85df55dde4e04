package com.google.ar.sceneform.ux;

import android.view.View;

/**
 * Stand-in for Sceneform's plane discovery hint: the instruction view shown until a plane is
 * found.
 */
public class PlaneDiscoveryController {
    private View instructionView;

    PlaneDiscoveryController(View instructionView) {
        this.instructionView = instructionView;
    }

    public void hide() {
        if (instructionView != null) {
            instructionView.setVisibility(View.GONE);
        }
    }

    public void setInstructionView(View view) {
        instructionView = view;
    }
}
