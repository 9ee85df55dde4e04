/*
 * Shared stateless Function that logs the given Throwable at error level under the tag
 * AugmentedImageNode and returns null as its result.
 */
package app.ar;

import android.util.Log;

import java.util.function.Function;

public final class ImageLoadErrorHandler implements Function {
    public static final ImageLoadErrorHandler instance = new ImageLoadErrorHandler();
    @Override
    public final Object apply(Object throwable) {
        final Throwable error = (Throwable) throwable;
        Log.e("AugmentedImageNode", "Exception loading", error);
        return null;
    }
}
