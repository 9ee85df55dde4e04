package com.selrovel.blappsta.utils.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvotor.tracking.Tracker;
import com.zalvotor.tracking.UserConsent;
import com.zalvotor.tracking.event.TrackEvent;
import com.zalvotor.tracking.event.screen.view.TrackScreenViewEvent;
import com.zalvotor.tracking.event.screen.view.TrackScreenViewEventData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

public class Analytics {
    public FirebaseAnalytics firebaseAnalytics;
    public Tracker tracker;

    public Analytics(final Context context) {
        // At most one backend is active; the other field stays null, and each log method checks
        // both fields.
        if (AppConfig.analyticsType == AppConfig.AnalyticsType.GOOGLE_ANALYTICS) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        } else if (AppConfig.analyticsType == AppConfig.AnalyticsType.ZALVOTOR) {
            // lazily create the shared tracker instance
            Tracker instance = Tracker.instance;
            // Double-checked creation so that concurrent constructors share one tracker.
            if (instance == null) {
                synchronized (Tracker.class) {
                    instance = Tracker.instance;
                    if (instance == null) {
                        instance = new Tracker(context);
                        Tracker.instance = instance;
                    }
                }
            }
            tracker = instance;
            // Consent is granted on every construction, before the tracker is started.
            tracker.setConsent(UserConsent.Granted);
            synchronized (tracker) {
                tracker.start();
            }
        }
    }

    /**
     * Logs a trigger point as an event
     *
     * @param triggerPoint {@link AnalyticsTriggerPoints}
     */
    public final void logEvent(AnalyticsTriggerPoints triggerPoint) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(triggerPoint.triggerPoint, new Bundle());
        }

        if (tracker != null) {
            // Parameter names and values go as pipe-separated parallel strings, so ids or titles
            // that contain "|" shift the pairing.
            tracker.trackUserEvent("event", triggerPoint.triggerPoint, null, null);
        }
    }

    /**
     * Logs a trigger point as an event with an item id and a content name
     *
     * @param triggerPoint {@link AnalyticsTriggerPoints}
     */
    public final void logItemEvent(AnalyticsTriggerPoints triggerPoint, ItemType itemType, String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        // itemType must not be null even when no backend is active.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, itemType.getValue());

        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(triggerPoint.triggerPoint, bundle);
        }


        if (tracker != null) {
            tracker.trackUserEvent(itemType.getValue(), triggerPoint.triggerPoint, "item_id|item_name", id + "|" + title);
        }
    }

    /**
     * Logs a trigger point as an event with an item id
     *
     * @param triggerPoint {@link AnalyticsTriggerPoints}
     */
    public final void logItemIdEvent(AnalyticsTriggerPoints triggerPoint, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(triggerPoint.triggerPoint, bundle);
        }

        if (tracker != null) {
            tracker.trackUserEvent("event", triggerPoint.triggerPoint, "item_id", id);
        }
    }

    /**
     * Logs a screen view with the given screen name and class.
     * Nothing is logged if both are empty.
     *
     * @param screenName Optional parameter
     * @param className  Optional parameter
     */
    public final void logScreenView(String screenName, String className) {
        if (StringUtils.isEmpty(screenName) && StringUtils.isEmpty(className)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(screenName)) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        }
        if (!StringUtils.isEmpty(className)) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className);
        }

        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }

        if (tracker != null) {
            // The tracker needs a screen name; a screen logged only by class reaches Firebase but
            // not the tracker.
            if (!TextUtils.isEmpty(screenName)) {
                TrackEvent event = new TrackScreenViewEvent(Tracker.config.eventVersion);
                event.data = new TrackScreenViewEventData(screenName, className);
                tracker.submitEvent(event);
            }
        }
    }

    /**
     * Sets a user property to a given value.
     *
     * @param propertyName only permitted {@link AnalyticsUserPropertyName}
     * @param value        Values longer than 36 characters are truncated to 36 characters.
     */
    public final void setUserProperty(AnalyticsUserPropertyName propertyName, String value) {
        // Empty values are dropped rather than used to clear the property.
        if (StringUtils.isEmpty(value)) {
            return;
        } else if (value.length() > 36) {
            // Example: a 40-character value keeps only its first 36 characters.
            value = value.substring(0, 36);
        }

        if (firebaseAnalytics != null) {
            // Only Firebase receives user properties; the tracker ignores them.
            firebaseAnalytics.setUserProperty(propertyName.propertyName, value);
        }
    }
}
