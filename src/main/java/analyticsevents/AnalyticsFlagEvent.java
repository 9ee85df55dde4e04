/*
 * Holds an event time and a boolean for delivery through a ListenerSet to each AnalyticsListener,
 * with the type code choosing the listener call.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsFlagEvent implements ListenerSet.Event {
    public final int type;

	public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    public AnalyticsFlagEvent(AnalyticsListener.EventTime eventTime, boolean flag, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.flag = flag;
    }

	@Override
	public final void a(Object obj) {
		// Type 0 calls I(), type 1 calls F(), and any value other than 0, 1 or 2 calls k0().
		switch(this.type) {
			case 0:
				((AnalyticsListener) obj).I();
				return;
			case 1:
				((AnalyticsListener) obj).F();
				return;
			// Type 2 is the only case that makes two calls, b() before H().
			case 2:
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.b();
				analyticsListener.H();
				return;
			default:
				((AnalyticsListener) obj).k0();
				return;
        }
    }
}
