/*
 * Holds an event time, a String and two long values for delivery through a ListenerSet to each
 * AnalyticsListener, with the type code choosing between two three-call sequences.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsStringProgressEvent implements ListenerSet.Event {
    public final int type;

	public final AnalyticsListener.EventTime eventTime;
    public final String value;
    public final long bytesLoaded;
    public final long durationMs;

    public AnalyticsStringProgressEvent(AnalyticsListener.EventTime eventTime, String str, long bytesLoaded, long durationMs, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.value = str;
        this.bytesLoaded = bytesLoaded;
        this.durationMs = durationMs;
    }

	@Override
	public final void a(Object obj) {
		// Type 0 calls n0(), Q(), then P(); any other value calls d0(), v(), then P(), so P()
		// comes last in both branches.
		switch(this.type) {
			case 0: {
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.n0();
				analyticsListener.Q();
				analyticsListener.P();
				return;
			}
			default: {
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.d0();
				analyticsListener.v();
				analyticsListener.P();
				return;
			}
        }
    }
}
