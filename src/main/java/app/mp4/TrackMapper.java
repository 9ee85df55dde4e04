/*
 * Identity function over tracks: it casts the input to Track and returns it unchanged. A null
 * input comes back as null, while a null extractor makes each call throw NullPointerException.
 */
package app.mp4;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;

import java.util.Objects;

public final class TrackMapper implements Function {
    public TrackMapper(FragmentedMp4Extractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public final Object apply(Object input) {
        final FragmentedMp4Extractor finalExtractor = this.extractor;
        Track track = (Track) input;
        Objects.requireNonNull(finalExtractor);
        return track;
    }

    public final FragmentedMp4Extractor extractor;
}
