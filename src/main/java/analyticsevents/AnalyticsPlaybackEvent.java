/*
 * Carries only an event time and a type code, so the code alone decides which of seven
 * AnalyticsListener methods runs when a ListenerSet delivers the event.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsPlaybackEvent implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsPlaybackEvent(AnalyticsListener.EventTime eventTime, int type) {
        this.type = type;
        this.eventTime = eventTime;
    }

    @Override
    public final void a(Object obj) {
        // Types 0 through 5 map in order to o0(), h0(), d(), f0(), T() and g0(); any value outside
        // 0 to 5, for example 6 or -1, calls K().
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).o0();
                return;
            case 1:
                ((AnalyticsListener) obj).h0();
                return;
            case 2:
                ((AnalyticsListener) obj).d();
                return;
            case 3:
                ((AnalyticsListener) obj).f0();
                return;
            case 4:
                ((AnalyticsListener) obj).T();
                return;
            case 5:
                ((AnalyticsListener) obj).g0();
                return;
            default:
                ((AnalyticsListener) obj).K();
                return;
        }
    }
}
