package com.google.ar.sceneform;

/**
 * Stand-in for Sceneform's frame time: when the frame handed to the update listeners began.
 */
public class FrameTime {
    /**
     * Package-private with no getters, unlike Sceneform's getDeltaSeconds and getStartSeconds.
     */
    final long frameTimeNanos;

    FrameTime(long frameTimeNanos) {
        this.frameTimeNanos = frameTimeNanos;
    }
}
