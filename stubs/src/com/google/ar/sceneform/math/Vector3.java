package com.google.ar.sceneform.math;

/**
 * Stand-in for Sceneform's vector.
 */
public class Vector3 {
    /**
     * Final here, unlike Sceneform's Vector3, whose fields are settable.
     */
    public final float x;
    public final float y;
    public final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
