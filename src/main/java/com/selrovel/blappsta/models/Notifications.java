package com.selrovel.blappsta.models;

import java.util.ArrayList;

/**
 * The rows of the notification center in display order: section headers and their entries.
 */
public class Notifications {
    /**
     * The reference is final but its contents are not; add appends, so rows show in insertion
     * order.
     */
    public final ArrayList<Notification> items = new ArrayList<>();

    public void add(Notification notification) {
        items.add(notification);
    }
}
