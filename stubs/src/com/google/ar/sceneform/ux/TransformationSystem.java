package com.google.ar.sceneform.ux;

/**
 * Stand-in for Sceneform's transformation system: which visualizer marks the selected node.
 */
public class TransformationSystem {
    private SelectionVisualizer selectionVisualizer;

    public void setSelectionVisualizer(SelectionVisualizer selectionVisualizer) {
        this.selectionVisualizer = selectionVisualizer;
    }
}
