/*
 * Passes the stored playWhenReady value to Z on each Player.EventListener a ListenerSet notifies.
 */
package playerevents;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayWhenReadyEvent implements ListenerSet.Event {
    public final boolean playWhenReady;

    public PlayWhenReadyEvent(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void a(Object obj) {
        ((Player.EventListener) obj).Z(this.playWhenReady);
    }
}
