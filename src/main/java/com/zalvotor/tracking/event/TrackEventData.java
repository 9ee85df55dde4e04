package com.zalvotor.tracking.event;

import com.zalvotor.tracking.client.ClientInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload of an event; Tracker sets clientInfo before the event is written.
 */
public abstract class TrackEventData {
    public ClientInfo clientInfo;

    /**
     * clientInfo must be set first or this throws NullPointerException. Subclasses add their own
     * keys to this object.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("client", clientInfo.toJson());
    }
}
