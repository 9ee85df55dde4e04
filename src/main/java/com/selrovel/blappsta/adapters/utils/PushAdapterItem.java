package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta_backend_sdk.data.models.CategoriesItem;

/**
 * A push category row, top level or sub category, with its switch state.
 */
public class PushAdapterItem {
    public CategoriesItem category;
    /**
     * Both flags start false: a new item is an unselected top-level category.
     */
    public boolean isSubcategory = false;
    public boolean selected = false;
}
