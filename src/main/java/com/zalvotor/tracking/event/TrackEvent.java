package com.zalvotor.tracking.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tracked event; Tracker stamps timestamp and version and writes toJson() as one line of a chunk.
 */
public abstract class TrackEvent {
    public final String type;
    public int version;
    // seconds since the epoch
    public long timestamp;
    public TrackEventData data;

    protected TrackEvent(String type, int version) {
        this.type = type;
        this.version = version;
    }

    /**
     * data must be set before this call or it throws NullPointerException. An unstamped timestamp
     * is written as 0. org.json escapes newlines inside strings, so the result stays on one line.
     */
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("version", version);
        json.put("timestamp", timestamp);
        json.put("data", data.toJson());
        return json.toString();
    }
}
