package com.zalvotor.tracking.config;

/**
 * Settings of the tracker. The endpoint base comes from the system property "tracking.endpoint"
 * and defaults to the backend stand-in on this machine.
 */
public class TrackerConfig {
    public static TrackerConfig instance;

    /**
     * The property is read when each TrackerConfig is created. Setting it after that affects only
     * instances created later.
     */
    public String endpointBase = System.getProperty("tracking.endpoint", "http://localhost:8080");
    public String endpointPath = "/tracking/events";
    /**
     * Computed once, from endpointBase's value at construction. Assigning endpointBase later does
     * not update this template.
     */
    public String accountUrlTemplate = endpointBase + "/tracking/accounts/{accountKey}";

    public String preferencesName = "tracker";
    public String consentPreferenceKey = "consent";
    public String secondaryConsentPreferenceKey = "secondary_consent";
    public String secondaryPreferenceKey = "secondary";
    public String sendingDisabledPreferenceKey = "sending_disabled";

    // Retry delays in seconds
    public int initialRetryDelay = 30;
    public int maxRetryDelay = 300;
    public int maxAttempts = 5;

    public int maxEventsPerChunk = 100;
    public int maxChunkFiles = 20;

    public int eventVersion = 1;
    public String charset = "UTF-8";
    public String crlf = "\r\n";
    public String logTag = "Tracker";
}
