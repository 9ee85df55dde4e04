package com.google.ar.sceneform.animation;

import android.animation.ValueAnimator;

import com.google.ar.sceneform.rendering.AnimationData;
import com.google.ar.sceneform.rendering.ModelRenderable;

/**
 * Stand-in for Sceneform's model animator: plays one animation of a model over its length (the
 * renderer is not rebuilt, so only the time runs).
 */
public class ModelAnimator {
    private final ValueAnimator animator;

    /**
     * The model is ignored; Sceneform's animator poses that model's bones.
     */
    public ModelAnimator(AnimationData data, ModelRenderable model) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(data.getDurationMs());
    }

    public void start() {
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }
}
