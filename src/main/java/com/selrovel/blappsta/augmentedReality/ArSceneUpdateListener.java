/*
 * Runs once per rendered scene frame and keeps the scene's image nodes in step with what the
 * camera tracks. For each image the frame reports as updated, it creates, animates or removes an
 * AugmentedImageNode. It mirrors each change in the activity's augmentedNodes map, which serves as
 * the record of which nodes are in the scene.
 */
package com.selrovel.blappsta.augmentedReality;

import com.google.ar.core.AugmentedImage;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Scene;

import java.util.Collection;

public final class ArSceneUpdateListener implements Scene.OnUpdateListener {

    public final ARActivity activity;

    public ArSceneUpdateListener(ARActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdate(FrameTime frameTime) {
        // Before the session delivers its first frame there is nothing to inspect, so the update
        // is skipped.
        if (activity.arFragment.getArSceneView().getArFrame() == null) {
            return;
        }
        // Only trackables whose state changed in this frame are returned, so an unchanged image is
        // not revisited.
        Collection<AugmentedImage> updatedAugmentedImages = activity.arFragment.getArSceneView().getArFrame().getUpdatedTrackables(AugmentedImage.class);

        updatedAugmentedImages.size();

        for (AugmentedImage image : updatedAugmentedImages) {
            if (image.getTrackingState() == TrackingState.TRACKING) {
                // New image: create a node and attach it to the scene
                if (!activity.augmentedNodes.containsKey(image)) {
                    AugmentedImageNode node = new AugmentedImageNode(activity, image.getName());
                    node.attachToImage(image);
                    node.startAnimation();
                    activity.augmentedNodes.put(image, node);
                    activity.arFragment.getArSceneView().getScene().addChild(node);
                } else {
                    AugmentedImageNode node = activity.augmentedNodes.get(image);
                    if (node != null) {
                        // A tracked image that falls back from full tracking loses its node here.
                        // When it is fully tracked again the map no longer holds it, so the first
                        // branch builds a fresh node. Example: FULL_TRACKING, then
                        // LAST_KNOWN_POSE, then FULL_TRACKING gives create, remove, create.
                        if (image.getTrackingMethod() == AugmentedImage.TrackingMethod.FULL_TRACKING) {
                            // Image is fully tracked by the camera
                            node.startAnimation();
                        } else {
                            activity.augmentedNodes.remove(image);
                            activity.arFragment.getArSceneView().getScene().removeChild(node);
                        }
                    }
                }
            } else if (image.getTrackingState() == TrackingState.STOPPED) {
                AugmentedImageNode node = activity.augmentedNodes.get(image);
                activity.augmentedNodes.remove(image);
                if (node != null) {
                    activity.arFragment.getArSceneView().getScene().removeChild(node);
                }
            }

        }
    }

}
