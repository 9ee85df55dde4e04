/*
 * Holds an event time and a float volume so a ListenerSet can call X() on each AnalyticsListener
 * it notifies.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsVolumeEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final float volume;

    public AnalyticsVolumeEvent(AnalyticsListener.EventTime eventTime, float volume) {
        this.eventTime = eventTime;
        this.volume = volume;
    }

    @Override
    public final void a(Object obj) {
        ((AnalyticsListener) obj).X();
    }
}
