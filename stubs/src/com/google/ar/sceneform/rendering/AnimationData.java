package com.google.ar.sceneform.rendering;

/**
 * Stand-in for Sceneform's animation data: one named animation of a model and how long it runs.
 */
public class AnimationData {
    final String name;
    final long durationMillis;

    AnimationData(String name, long durationMillis) {
        this.name = name;
        this.durationMillis = durationMillis;
    }

    public long getDurationMs() {
        return durationMillis;
    }
}
