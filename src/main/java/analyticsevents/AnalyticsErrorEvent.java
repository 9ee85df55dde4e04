/*
 * Holds an event time and an Exception for delivery through a ListenerSet to each
 * AnalyticsListener, with the type code choosing one of four listener methods.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsErrorEvent implements ListenerSet.Event {
    public final int type;

    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public AnalyticsErrorEvent(AnalyticsListener.EventTime eventTime, Exception exc, int type) {
		this.type = type;
        this.eventTime = eventTime;
        this.exception = exc;
    }

	@Override
	public final void a(Object obj) {
		// Types 0, 1 and 2 pick E(), A() and V(); every other value, negatives included, lands on
		// R().
		switch(this.type) {
			case 0:
				((AnalyticsListener) obj).E();
				return;
			case 1:
				((AnalyticsListener) obj).A();
				return;
			case 2:
				((AnalyticsListener) obj).V();
				return;
			default:
				((AnalyticsListener) obj).R();
				return;
        }
    }
}
