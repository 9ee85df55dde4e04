/*
 * Holds an event time and a MediaLoadData for delivery through a ListenerSet to each
 * AnalyticsListener, with the type code choosing between two listener calls.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsMediaLoadEvent implements ListenerSet.Event {
    public final int type;

	public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaData;

    public AnalyticsMediaLoadEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int type) {
		this.type = type;
        this.eventTime = eventTime;
        this.mediaData = mediaLoadData;
    }

	@Override
	public final void a(Object obj) {
		// Type 0 calls l(); any other value calls n().
		switch(this.type) {
			case 0:
				((AnalyticsListener) obj).l();
				return;
			default:
				((AnalyticsListener) obj).n();
				return;
		}
	}
}
