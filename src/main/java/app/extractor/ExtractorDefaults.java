/*
 * Exposes a zero flag constant, assigned once in the static initializer.
 */
package app.extractor;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public final class ExtractorDefaults {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        int extractorsFactoryValue = ExtractorsFactory.b_2;
    }

}
