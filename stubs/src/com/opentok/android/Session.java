package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the OpenTok SDK's session (native libraries and the OpenTok video server can't be
 * had here). It does the server's routing inside the process: sessions connected with the same
 * session id (as handed out by the backend's video-chat paths) form one room; a stream published
 * in the room is reported to every other member as received, and as dropped when it is
 * unpublished. Events arrive on the main thread, as with the SDK.
 */
public class Session {
    /** Events of the session. */
    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    /** The connected sessions by session id. */
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private SessionListener listener;
    private boolean connected;
    private final List<PublisherKit> published = new ArrayList<>();
    private final List<SubscriberKit> subscribed = new ArrayList<>();

    Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public static class Builder {
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            // The API key is ignored here, while the SDK needs it, together with the token, to
            // connect to its server.
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    public void connect(String token) {
        if (connected) {
            return;
        }
        // Any non-empty token is accepted here, while the SDK has its server check the token and
        // reports a bad one through onError.
        if (sessionId == null || sessionId.isEmpty() || token == null || token.isEmpty()) {
            reportError("Invalid session id or token");
            return;
        }
        connected = true;
        List<Session> room = room();
        room.add(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnected(Session.this);
                }
            }
        });
        for (Session other : room) {
            for (PublisherKit publisher : other.published) {
                other.streamTo(this, publisher.stream, true);
            }
        }
    }

    public void publish(PublisherKit publisher) {
        if (!connected) {
            reportError("Session is not connected");
            return;
        }
        publisher.stream = new Stream(publisher);
        publisher.session = this;
        published.add(publisher);
        for (Session other : room()) {
            streamTo(other, publisher.stream, true);
        }
    }

    public void unpublish(PublisherKit publisher) {
        if (!published.remove(publisher)) {
            return;
        }
        Stream stream = publisher.stream;
        publisher.stream = null;
        publisher.session = null;
        for (Session other : room()) {
            streamTo(other, stream, false);
        }
    }

    public void subscribe(SubscriberKit subscriber) {
        subscriber.stream.subscribers.add(subscriber);
        subscribed.add(subscriber);
    }

    public void unsubscribe(SubscriberKit subscriber) {
        subscriber.stream.subscribers.remove(subscriber);
        subscribed.remove(subscriber);
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        for (PublisherKit publisher : new ArrayList<>(published)) {
            unpublish(publisher);
        }
        for (SubscriberKit subscriber : new ArrayList<>(subscribed)) {
            unsubscribe(subscriber);
        }
        room().remove(this);
        connected = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDisconnected(Session.this);
                }
            }
        });
    }

    /** The SDK pauses the camera and the video here; without capture there is nothing to pause. */
    public void onPause() {
    }

    public void onResume() {
    }

    private List<Session> room() {
        List<Session> room = ROOMS.get(sessionId);
        if (room == null) {
            room = new ArrayList<>();
            ROOMS.put(sessionId, room);
        }
        return room;
    }

    /** Tells another member of the room that a stream of this session came or went. */
    private void streamTo(final Session other, final Stream stream, final boolean received) {
        if (other == this) {
            return;
        }
        other.handler.post(new Runnable() {
            @Override
            public void run() {
                if (other.listener == null) {
                    return;
                }
                if (received) {
                    other.listener.onStreamReceived(other, stream);
                } else {
                    other.listener.onStreamDropped(other, stream);
                }
            }
        });
    }

    private void reportError(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Session.this, new OpentokError(message));
                }
            }
        });
    }
}
