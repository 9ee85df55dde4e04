package com.opentok.android;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the OpenTok SDK's stream: what one publisher sends into a session. It knows its
 * publisher's video state and the subscribers that receive it.
 */
public class Stream {
    private final String streamId = UUID.randomUUID().toString();
    final PublisherKit publisher;
    final List<SubscriberKit> subscribers = new ArrayList<>();

    Stream(PublisherKit publisher) {
        this.publisher = publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public boolean hasVideo() {
        return publisher.publishVideo;
    }
}
