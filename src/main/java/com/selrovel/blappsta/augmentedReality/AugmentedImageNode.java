/*
 * Anchors a 3D model to a detected image and plays its animation. The constructor starts loading
 * the model asset named after the image. attachToImage pins the node at the image centre with a
 * child node that holds the model. startAnimation plays the model's last animation once loading
 * has finished, and ArSceneUpdateListener calls construct, attach and start in that order.
 */
package com.selrovel.blappsta.augmentedReality;

import android.content.Context;
import android.net.Uri;

import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.animation.ModelAnimator;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.AnimationData;
import com.google.ar.sceneform.rendering.ModelRenderable;

import java.util.concurrent.CompletableFuture;

public class AugmentedImageNode extends AnchorNode {

    public AugmentedImage augmentedImage;
    public CompletableFuture<ModelRenderable> renderableFuture;
    public ModelRenderable modelRenderable;
    public ModelAnimator animator;

    public AugmentedImageNode(Context context, String name) {
        if (renderableFuture == null) {
            // The asset path is built from the image name, e.g. image "poster" reads
            // "poster_model.sfb". Loading is asynchronous, so the constructor returns before the
            // model exists.
            renderableFuture = ModelRenderable.builder().setSource(context, Uri.parse(name + "_model.sfb")).build();
            // Until this callback runs, modelRenderable stays null and startAnimation returns
            // without doing anything.
            renderableFuture.thenAccept(renderable -> modelRenderable = renderable);
        }
    }

    public final void attachToImage(AugmentedImage image) {
        this.augmentedImage = image;

        // retry once the model has finished loading
        if (!renderableFuture.isDone()) {
            // While loading is pending, a callback runs this method again once the future
            // completes; a load failure ends that chain with null instead of propagating.
            CompletableFuture.allOf(this.renderableFuture).thenAccept(ignored -> attachToImage(image)).exceptionally(throwable -> null);
        }

        this.setAnchor(image.createAnchor(image.getCenterPose()));

        Node modelNode = new Node();

        Pose modelPose = Pose.makeTranslation(0.0f, 0.0f, 0.0f);
        modelNode.setParent(this);
        modelNode.setLocalPosition(new Vector3(modelPose.tx(), modelPose.ty(), modelPose.tz()));
        // Turns the model half a turn about the vertical axis relative to the image anchor.
        modelNode.setLocalRotation(Quaternion.axisAngle(new Vector3(0f, 1f, 0f), 180f));
        // getNow(null) gives the loaded model, or null while loading is still pending, in which
        // case this child node renders nothing.
        modelNode.setRenderable(this.renderableFuture.getNow(null));
    }

    public final void startAnimation() {
        if (modelRenderable == null) {
            return;
        }

        // A running animator is left alone, so the repeated calls made on each tracking update do
        // not restart it.
        if (animator != null && animator.isRunning()) {
            return;
        }

        // Picks the last animation stored in the model, at index count minus one.
        AnimationData data = modelRenderable.getAnimationData(modelRenderable.getAnimationDataCount() - 1);
        animator = new ModelAnimator(data, modelRenderable);
        animator.start();
    }
}
