/*
 * Passes a reason and the old and new Player.PositionInfo to each Player.EventListener in a
 * ListenerSet, calling e() first and then k.
 */
package playerevents;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionDiscontinuityEvent implements ListenerSet.Event {
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    @Override
    public final void a(Object obj) {
        // The fields are read into locals before any listener call; since they are final, the
        // values k receives always match those given to the constructor.
        int reason = this.reason;
        Player.PositionInfo oldPosition = this.oldPosition;
        Player.PositionInfo newPosition = this.newPosition;
        Player.EventListener eventListener = (Player.EventListener) obj;
        eventListener.e();
        // k takes the positions before the reason, the reverse of the constructor, which takes the
        // reason first.
        eventListener.k(oldPosition, newPosition, reason);
    }

    public PositionDiscontinuityEvent(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }
}
