package com.selrovel.blappsta.utils.customViews;

import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;

/**
 * Callbacks from form dialogs back to their host.
 */
public interface DialogListener {
    /**
     * Forwards an input value from the dialog
     *
     * @param value      the input value
     * @param targetType the type of the value
     */
    void onInputConfirmed(String value, FormularItemType targetType);

    /**
     * Passes back a saved item
     *
     * @param formularItemType the item type
     * @param uid              unique id
     * @param title            value title
     * @param message          value input
     */
    void onItemSaved(FormularItemType formularItemType, String uid, String title, String message);

    /**
     * Called when the dialog is dismissed
     */
    void onDismissed();
}
