/*
 * Payload of an app-defined event: four free strings, type, source, target and value, added to the
 * client details from the base class.
 */
package com.zalvotor.tracking.event.user.defined;

import com.zalvotor.tracking.event.TrackEventData;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackUserDefinedEventData extends TrackEventData {
    public final String type;
    public final String source;
    public final String target;
    public final String value;

    public TrackUserDefinedEventData(String type, String source, String target, String value) {
        this.type = type;
        this.source = source;
        this.target = target;
        this.value = value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // This "type" sits inside the data object, so it does not clash with the event's own
        // "type" one level up; a null value removes its key.
        return super.toJson().put("type", type).put("source", source).put("target", target).put("value", value);
    }
}
