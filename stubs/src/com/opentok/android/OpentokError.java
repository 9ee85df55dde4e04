package com.opentok.android;

/**
 * Stand-in for the OpenTok SDK's error (com.opentok.android, needs native libraries and a video
 * server): the message of a failed session or publisher call.
 */
public class OpentokError {
    private final String message;

    OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
