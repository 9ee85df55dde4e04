/*
 * Holds an event time, a flag and a count for delivery through a ListenerSet to each
 * AnalyticsListener, with the final type code picking the listener method.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsCountEvent implements ListenerSet.Event {
    public final int type;

	public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int count;

    public AnalyticsCountEvent(AnalyticsListener.EventTime eventTime, boolean flag, int count, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.flag = flag;
        this.count = count;
    }

	@Override
	public final void a(Object obj) {
		// Type 0 calls a(); every other value, negatives included, falls to r0().
		switch(this.type) {
			case 0:
				((AnalyticsListener) obj).a();
				return;
			default:
				((AnalyticsListener) obj).r0();
				return;
        }
    }
}
