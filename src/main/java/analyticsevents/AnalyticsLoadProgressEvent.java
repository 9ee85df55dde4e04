/*
 * Holds an event time, an index and two long values for delivery through a ListenerSet to each
 * AnalyticsListener, with the type code choosing between two listener calls.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsLoadProgressEvent implements ListenerSet.Event {
    public final int type;

    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final long bytesLoaded;
    public final long durationMs;

    public AnalyticsLoadProgressEvent(AnalyticsListener.EventTime eventTime, int index, long bytesLoaded, long durationMs, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.index = index;
        this.bytesLoaded = bytesLoaded;
        this.durationMs = durationMs;
    }

    @Override
    public final void a(Object obj) {
        // Type 0 calls l0(); every other value calls j0().
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).l0();
                return;
            default:
                ((AnalyticsListener) obj).j0();
                return;
        }
    }
}
