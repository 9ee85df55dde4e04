/*
 * Delivers a stored metadata object and, at the end of an iteration, the collected event flags to
 * each Player.EventListener in a ListenerSet.
 */
package playerevents;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaMetadataEvent implements ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    /**
     * Kept as Object but cast to MediaMetadata in a, so any other type throws ClassCastException
     * only when the event fires, not at construction.
     */
    public final Object mediaMetadata;

    public MediaMetadataEvent(Object obj) {
        this.mediaMetadata = obj;
    }

    @Override
    public final void a(Object obj) {
        ((Player.EventListener) obj).W((MediaMetadata) this.mediaMetadata);
    }

    @Override
    public final void b(Object obj, FlagSet flagSet) {
        ((Player.EventListener) obj).i0(new Player.Events(flagSet));
    }
}
