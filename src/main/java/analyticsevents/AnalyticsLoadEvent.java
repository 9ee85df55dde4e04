/*
 * Holds an event time, a LoadEventInfo and a MediaLoadData for delivery through a ListenerSet to
 * each AnalyticsListener, with a three-way type code choosing the listener call.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsLoadEvent implements ListenerSet.Event {
    /**
     * Fixed at construction; only 0 and 1 have their own branches, and every other value takes the
     * default.
     */
    public final int type;

    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;

    public AnalyticsLoadEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.loadInfo = loadEventInfo;
        this.mediaData = mediaLoadData;
    }

    @Override
    public final void a(Object obj) {
        // Type 0 calls y(), type 1 calls J(), and anything else, for example 2 or -1, calls G().
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).y();
                return;
            case 1:
                ((AnalyticsListener) obj).J();
                return;
            default:
                ((AnalyticsListener) obj).G();
                return;
        }
    }
}
