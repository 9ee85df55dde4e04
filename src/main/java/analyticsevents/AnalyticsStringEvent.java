/*
 * Holds an event time and a String for delivery through a ListenerSet to each AnalyticsListener,
 * with the type code choosing between two listener calls.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsStringEvent implements ListenerSet.Event {
    public final int type;

    public final AnalyticsListener.EventTime eventTime;
    public final String value;

    public AnalyticsStringEvent(AnalyticsListener.EventTime eventTime, String str, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.value = str;
    }

	@Override
	public final void a(Object obj) {
		// Type 0 calls w(); every other value calls S().
		switch(this.type) {
			case 0:
				((AnalyticsListener) obj).w();
				return;
			default:
				((AnalyticsListener) obj).S();
				return;
			}
    }
}
