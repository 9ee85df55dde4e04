package com.google.ar.sceneform.ux;

/**
 * Stand-in for Sceneform's marking of the selected node.
 */
public interface SelectionVisualizer {
    void applySelectionVisual(BaseTransformableNode node);

    void removeSelectionVisual(BaseTransformableNode node);
}
