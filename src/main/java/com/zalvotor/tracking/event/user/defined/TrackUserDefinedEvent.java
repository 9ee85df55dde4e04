package com.zalvotor.tracking.event.user.defined;

import com.zalvotor.tracking.event.TrackEvent;

/**
 * An event the app defines itself (type, source, target, value).
 */
public class TrackUserDefinedEvent extends TrackEvent {
    public TrackUserDefinedEvent(int version) {
        // This literal becomes the top-level "type" value that tells these events apart in the
        // JSON.
        super("user_defined", version);
    }
}
