package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta_backend_sdk.data.models.metaData.Item;

/**
 * A backend instance row with its selection state.
 */
public class MetaInstancesAdapterItem {
    public Item item;
    /**
     * Starts unselected; a new item is never pre-chosen.
     */
    public boolean selected = false;
}
