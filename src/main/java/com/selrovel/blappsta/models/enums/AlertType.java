package com.selrovel.blappsta.models.enums;

/**
 * How urgent a notification is; the notification list colours its icon by this order.
 */
public enum AlertType
{
    /**
     * Declaration order is the urgency order; insert a new level at its rank.
     */
    HIGHPRIORITYRINGING,
    HIGHPRIORITY,
    LOWPRIORITYRINGING,
    LOWPRIORITY,
    SUCCESS,
    UNKNOWN
}
