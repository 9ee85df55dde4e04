/*
 * Holds an event time, a Format and a DecoderReuseEvaluation for delivery through a ListenerSet to
 * each AnalyticsListener, with a type code choosing between two three-call sequences.
 */
package analyticsevents;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsDecoderEvent implements ListenerSet.Event {
    public final int type;
	public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public AnalyticsDecoderEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = decoderReuseEvaluation;
    }

	@Override
	public final void a(Object obj) {
		// Type 0 calls h(), L(), then Z(); any other value calls g(), B(), then Z(), so both
		// branches end with Z() and differ only in the first two calls.
		switch(this.type) {
			case 0: {
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.h();
				analyticsListener.L();
				analyticsListener.Z();
				return;
			}
			default: {
				AnalyticsListener analyticsListener = (AnalyticsListener) obj;
				analyticsListener.g();
				analyticsListener.B();
				analyticsListener.Z();
				return;
			}
        }
    }
}
