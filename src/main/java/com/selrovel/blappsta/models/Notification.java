package com.selrovel.blappsta.models;

import com.selrovel.blappsta.models.enums.AlertType;
import com.selrovel.blappsta.models.enums.NotificationCellType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

/**
 * One row of the notification center. type is the screen a tap opens, content what that screen
 * gets (a NotificationDelivery or, for an alert, its text).
 */
public class Notification<T> {
    public String title;
    public ItemType type;
    public NotificationCellType cellType;
    public AlertType alertLevel;
    public FormularItemType formularItemType;
    public T content;
    public boolean read;

    public Notification(String title, ItemType type, NotificationCellType cellType, AlertType alertLevel) {
        // Rows without a form item type or content; they start unread.
        this(title, type, cellType, alertLevel, null, null, false);
    }

    /**
     * A vehicle reminder: always shown with its priority flag.
     */
    public Notification(String title, ItemType type, AlertType alertLevel, FormularItemType formularItemType, T content) {
        this(title, type, NotificationCellType.CELL_WITHPRIORITYFLAG, alertLevel, formularItemType, content, false);
    }

    /**
     * The shorter constructors delegate here, so their defaults live in their this(...) calls;
     * only this one can create a row already read.
     */
    public Notification(String title, ItemType type, NotificationCellType cellType, AlertType alertLevel, FormularItemType formularItemType, T content, boolean read) {
        this.title = title;
        this.type = type;
        this.cellType = cellType;
        this.alertLevel = alertLevel;
        this.formularItemType = formularItemType;
        this.content = content;
        this.read = read;
    }
}
