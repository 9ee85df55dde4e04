package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sceneform's node parent (Sceneform is not served, and its renderer is not rebuilt
 * here): the scene graph level that holds child nodes.
 */
public class NodeParent {
    final List<Node> children = new ArrayList<>();

    public void addChild(Node child) {
        child.setParent(this);
    }

    public void removeChild(Node child) {
        if (child != null && children.contains(child)) {
            child.setParent(null);
        }
    }
}
