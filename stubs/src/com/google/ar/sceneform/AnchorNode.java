package com.google.ar.sceneform;

import com.google.ar.core.Anchor;

/**
 * Stand-in for Sceneform's anchor node: a node that stays where an ARCore anchor is.
 */
public class AnchorNode extends Node {
    private Anchor anchor;

    /**
     * Only stores the anchor; unlike Sceneform, the node never follows its pose.
     */
    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }
}
