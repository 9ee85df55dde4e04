package com.google.ar.sceneform.math;

/**
 * Stand-in for Sceneform's rotation quaternion.
 */
public class Quaternion {
    /**
     * Final here, unlike Sceneform, whose components can be reassigned.
     */
    public final float x;
    public final float y;
    public final float z;
    public final float w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** The rotation by the given degrees about the given axis. */
    public static Quaternion axisAngle(Vector3 axis, float degrees) {
        float length = (float) Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        double halfAngle = Math.toRadians(degrees) / 2;
        float s = (float) Math.sin(halfAngle) / length;
        return new Quaternion(axis.x * s, axis.y * s, axis.z * s, (float) Math.cos(halfAngle));
    }
}
