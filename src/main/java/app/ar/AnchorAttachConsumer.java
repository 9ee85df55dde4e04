/*
 * Consumer that ignores its input and attaches the stored node to the stored augmented image, so
 * the attach step can run as a callback.
 */
package app.ar;

import com.google.ar.core.AugmentedImage;
import com.selrovel.blappsta.augmentedReality.AugmentedImageNode;

import java.util.function.Consumer;

public final class AnchorAttachConsumer implements Consumer {
    public final AugmentedImageNode node;
    public final AugmentedImage image;

    public AnchorAttachConsumer(AugmentedImageNode node, AugmentedImage image) {
        this.node = node;
        this.image = image;
    }

    @Override
    public final void accept(Object ignored) {
        final AugmentedImageNode finalNode = this.node;
        final AugmentedImage finalImage = this.image;
        // Any non-null argument throws ClassCastException here, because Void has no instances;
        // only null passes.
        Void ignored2 = (Void) ignored;
        finalNode.attachToImage(finalImage);
    }
}
