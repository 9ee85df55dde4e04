/*
 * Holds an event time and an int index for delivery through a ListenerSet to each
 * AnalyticsListener, with a five-way type code choosing the listener call.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsIndexEvent implements ListenerSet.Event {
    public final int type;
	public final AnalyticsListener.EventTime eventTime;
    public final int index;

    public AnalyticsIndexEvent(AnalyticsListener.EventTime eventTime, int index, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.index = index;
    }

	@Override
	public final void a(Object obj) {
		// Types 0, 1 and 2 call c0(), k() and b0(); type 3 calls j() then i0(); any other value
		// calls Y().
		switch(this.type) {
			case 0:
				((AnalyticsListener) obj).c0();
				return;
			case 1:
				((AnalyticsListener) obj).k();
				return;
			case 2:
				((AnalyticsListener) obj).b0();
				return;
			case 3:
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.j();
				analyticsListener.i0();
				return;
			default:
				((AnalyticsListener) obj).Y();
				return;
        }
    }
}
