package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;

/**
 * Stand-in for Sceneform's node: a place in the scene graph with a position and rotation relative
 * to its parent and the model drawn there (nothing is drawn: the renderer is not rebuilt).
 */
public class Node extends NodeParent {
    private NodeParent parent;
    private Vector3 localPosition = new Vector3(0f, 0f, 0f);
    private Quaternion localRotation = new Quaternion(0f, 0f, 0f, 1f);
    private ModelRenderable renderable;

    public void setParent(NodeParent newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null) {
            newParent.children.add(this);
        }
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = position;
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = rotation;
    }

    public void setRenderable(ModelRenderable renderable) {
        this.renderable = renderable;
    }
}
