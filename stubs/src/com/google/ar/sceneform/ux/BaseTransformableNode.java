package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

/**
 * Stand-in for Sceneform's node that the user can select and move.
 */
public class BaseTransformableNode extends Node {
}
