package com.opentok.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OpenTok SDK's publisher (needs the camera through native code): it holds the
 * audio and video switches and the camera in use, and once published it owns the stream that the
 * session hands to subscribers. Switching video off or on tells every subscriber of the stream,
 * as the SDK does with the reason "publishVideo". The view is an empty frame: no video is drawn.
 */
public class PublisherKit {
    /** Events of the published stream. */
    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    final String name;
    final View view;
    final Map<String, String> styles = new HashMap<>();
    boolean publishAudio = true;
    boolean publishVideo = true;
    int cameraIndex = 0;
    Session session;
    Stream stream;

    PublisherKit(Context context, String name) {
        this.name = name;
        this.view = new FrameLayout(context);
    }

    public View getView() {
        return view;
    }

    public void setStyle(String key, String value) {
        styles.put(key, value);
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        if (this.publishVideo == publishVideo) {
            return;
        }
        this.publishVideo = publishVideo;
        if (stream != null) {
            for (SubscriberKit subscriber : stream.subscribers) {
                subscriber.videoChanged(publishVideo);
            }
        }
    }

    /** Switches between the front (0) and the back (1) camera. */
    public void cycleCamera() {
        // This toggles between two indexes, while the SDK cycles through the cameras the device
        // has.
        cameraIndex = 1 - cameraIndex;
    }

    public void destroy() {
        if (session != null) {
            session.unpublish(this);
        }
    }
}
