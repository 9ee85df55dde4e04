/*
 * Payload of a screen view event: the screen name and screen class, added to the client details
 * written by the base class.
 */
package com.zalvotor.tracking.event.screen.view;

import com.zalvotor.tracking.event.TrackEventData;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackScreenViewEventData extends TrackEventData {
    public final String screenName;
    public final String screenClass;

    public TrackScreenViewEventData(String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Builds on the base object that already holds "client", giving keys client, screen_name
        // and screen_class; a null name or class drops that key.
        return super.toJson().put("screen_name", screenName).put("screen_class", screenClass);
    }
}
