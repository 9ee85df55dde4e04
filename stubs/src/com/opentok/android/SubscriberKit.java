package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OpenTok SDK's subscriber (the video arrives through native code): it receives
 * one stream of the session and reports its publisher switching video off and on to the video
 * listener, on the main thread. The view is an empty frame: no video is drawn.
 */
public class SubscriberKit {
    /** Video state of the subscribed stream. */
    public interface VideoListener {
        /**
         * Frames never arrive here, so this callback and the two warning callbacks are never
         * called; the SDK calls this one once the first video frame is rendered.
         */
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    final Stream stream;
    final View view;
    final Map<String, String> styles = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    VideoListener videoListener;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.view = new FrameLayout(context);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public void setStyle(String key, String value) {
        styles.put(key, value);
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    void videoChanged(final boolean enabled) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener == null) {
                    return;
                }
                if (enabled) {
                    videoListener.onVideoEnabled(SubscriberKit.this, "publishVideo");
                } else {
                    videoListener.onVideoDisabled(SubscriberKit.this, "publishVideo");
                }
            }
        });
    }

    public void destroy() {
        videoListener = null;
        stream.subscribers.remove(this);
    }
}
