/*
 * Passes the stored repeat mode to w on each Player.EventListener that a ListenerSet notifies.
 */
package playerevents;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatModeEvent implements ListenerSet.Event {
    public final int repeatMode;

    public RepeatModeEvent(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public final void a(Object obj) {
        ((Player.EventListener) obj).w(this.repeatMode);
    }
}
