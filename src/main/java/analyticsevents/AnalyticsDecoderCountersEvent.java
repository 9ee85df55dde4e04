/*
 * Holds an event time and a DecoderCounters object for delivery through a ListenerSet to each
 * AnalyticsListener, where a four-way type code picks which pair of listener methods runs.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsDecoderCountersEvent implements ListenerSet.Event {
    public final int type;
	public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters counters;

    public AnalyticsDecoderCountersEvent(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int type) {
		this.type = type;
        this.eventTime = eventTime;
        this.counters = decoderCounters;
    }

	@Override
	public final void a(Object obj) {
		// Each type makes two calls in a fixed order: 0 gives m() then s(), 1 gives u() then q0(),
		// 2 gives D() then s(), and any other value gives U() then q0(); so s() ends types 0 and
		// 2, and q0() ends type 1 and the default.
		switch(this.type) {
			case 0: {
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.m();
				analyticsListener.s();
				return;
			}
			case 1: {
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.u();
				analyticsListener.q0();
				return;
			}
			case 2: {
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.D();
				analyticsListener.s();
				return;
			}
			default: {
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.U();
				analyticsListener.q0();
				return;
			}
        }
    }
}
