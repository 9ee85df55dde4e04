/*
 * Listens for network type changes and, when the change qualifies, restarts a
 * DefaultBandwidthMeter's estimate from the initial bitrate for the new type. All the meter's
 * sampling state is discarded at the same time. The whole update runs while holding the meter's
 * lock.
 */
package app.bandwidth;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.SlidingPercentile;
import com.google.common.collect.ImmutableListMultimap;

/* Resets the bandwidth estimate of a meter when the network type changes. */
public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {

    public final DefaultBandwidthMeter bandwidthMeter;

    public BandwidthNetworkListener(DefaultBandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        DefaultBandwidthMeter defaultBandwidthMeter = bandwidthMeter;
        ImmutableListMultimap<String, Integer> immutableListMultimap = DefaultBandwidthMeter.n;
        // Locks on the meter so the fields read and reset below change as one step for any code
        // that also synchronizes on it.
        synchronized (defaultBandwidthMeter) {
            int currentType = defaultBandwidthMeter.networkType;
            // Acts only on a real change of type, and only when the recorded type is 0 or the
            // meter is set to reset on change.
            if ((currentType == 0 || defaultBandwidthMeter.resetOnNetworkTypeChange) && currentType != networkType) {
                defaultBandwidthMeter.networkType = networkType;
                // Offline, unknown and other network types keep the current estimate
                if (networkType != 1 && networkType != 0 && networkType != 8) {
                    defaultBandwidthMeter.bitrateEstimate = defaultBandwidthMeter.getInitialBitrateEstimateForNetworkType(networkType);
                    long nowMs = defaultBandwidthMeter.clock.elapsedRealtime();
                    // The sample collected so far is reported with the new estimate; elapsed time
                    // is 0 with no active stream, otherwise now minus the sample start, e.g.
                    // started at 1000 ms and now 1500 gives 500. Sampling then restarts from now.
                    defaultBandwidthMeter.maybeNotifyBandwidthSample(defaultBandwidthMeter.streamCount > 0 ? (int) (nowMs - defaultBandwidthMeter.sampleStartTimeMs) : 0, defaultBandwidthMeter.sampleBytesTransferred, defaultBandwidthMeter.bitrateEstimate);
                    defaultBandwidthMeter.sampleStartTimeMs = nowMs;
                    defaultBandwidthMeter.sampleBytesTransferred = 0L;
                    defaultBandwidthMeter.totalBytesTransferred = 0L;
                    defaultBandwidthMeter.totalElapsedTimeMs = 0L;
                    SlidingPercentile slidingPercentile = defaultBandwidthMeter.slidingPercentile;
                    // Empties the sliding percentile so samples from the previous network no
                    // longer affect later estimates.
                    slidingPercentile.samples.clear();
                    slidingPercentile.currentSortOrder = -1;
                    slidingPercentile.nextSampleIndex = 0;
                    slidingPercentile.totalWeight = 0;
                }
            }
            return;
        }
    }
}
