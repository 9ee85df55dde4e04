/*
 * Holds an event time, a reason and the old and new Player.PositionInfo for delivery through a
 * ListenerSet to each AnalyticsListener, which always receives two calls.
 */
package analyticsevents;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsPositionChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public AnalyticsPositionChangedEvent(AnalyticsListener.EventTime eventTime, int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void a(Object obj) {
        // The listener must be an AnalyticsListener or the cast throws ClassCastException before
        // either call runs.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // e() runs before a0() on the same listener; swapping the two lines changes the order each
        // listener sees.
        analyticsListener.e();
        analyticsListener.a0();
    }
}
