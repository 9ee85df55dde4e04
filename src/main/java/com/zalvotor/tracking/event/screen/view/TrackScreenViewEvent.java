/*
 * Event of type "screen_view", with the version passed in by the caller.
 */
package com.zalvotor.tracking.event.screen.view;

import com.zalvotor.tracking.event.TrackEvent;

/**
 * A screen was shown.
 */
public class TrackScreenViewEvent extends TrackEvent {
    public TrackScreenViewEvent(int version) {
        super("screen_view", version);
    }
}
