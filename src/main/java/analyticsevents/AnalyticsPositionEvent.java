/*
 * Holds an event time, an index and a position for delivery through a ListenerSet to each
 * AnalyticsListener; which constructor the caller uses sets the type code and so the listener
 * call.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsPositionEvent implements ListenerSet.Event {
    public final int type;

    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final long position;

    /**
     * Chosen by the (int, long) argument order and sets type 0, for example new
     * AnalyticsPositionEvent(t, 3, 500L) leads to p(); passing two int values matches both
     * constructors equally and does not compile, so the position must be a long.
     */
    public AnalyticsPositionEvent(AnalyticsListener.EventTime eventTime, int index, long position) {
        this.type = 0;
        this.eventTime = eventTime;
        this.index = index;
        this.position = position;
    }

    /**
     * The (long, int) argument order sets type 1, so new AnalyticsPositionEvent(t, 500L, 3) stores
     * the same index and position as the other constructor but leads to W().
     */
    public AnalyticsPositionEvent(AnalyticsListener.EventTime eventTime, long position, int index) {
        this.type = 1;
        this.eventTime = eventTime;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void a(Object obj) {
        // Type 0 calls p() and type 1 calls W().
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).p();
                return;
            default:
                ((AnalyticsListener) obj).W();
                return;
        }
    }
}
