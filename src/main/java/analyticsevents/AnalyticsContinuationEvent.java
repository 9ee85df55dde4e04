/*
 * Pairs an owner object with a timestamp so one instance can act both as a ListenerSet event,
 * which calls x() on each AnalyticsListener, and as a Task continuation, which hands the finished
 * task to the static ConfigFetchHandler.a along with both stored values.
 */
package analyticsevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class AnalyticsContinuationEvent implements ListenerSet.Event, Continuation {
    public final Object owner;
    public final long timestamp;

    public AnalyticsContinuationEvent(Object obj, long timestamp) {
        this.owner = obj;
        this.timestamp = timestamp;
    }

    @Override
    public final void a(Object obj) {
        ((AnalyticsListener) obj).x();
    }

    @Override
    public final Object e(Task task) {
        // The owner must be a ConfigFetchHandler when this runs as a continuation, or the cast
        // throws ClassCastException; the returned object is whatever ConfigFetchHandler.a produces
        // for the task.
        return ConfigFetchHandler.a((ConfigFetchHandler) this.owner, this.timestamp, task);
    }
}
