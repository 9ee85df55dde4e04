package com.microsoft.windowsazure.messaging;

/**
 * Stand-in for the Azure Notification Hubs registration (see NotificationHub): a is the registration
 * id the hub answered.
 */
public class Registration {

    /** registration id */
    public String a;
}
