package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta_backend_sdk.data.models.ArticlesItem;

/**
 * One row of a category screen: a section header (title) or an article or sub-category.
 */
public class CategoryAdapterItem {
    public ArticlesItem article;
    public String title;
    /**
     * All flags start false, so a new item is a plain article row.
     */
    public boolean isHeader = false;
    public boolean isSubCategory = false;
    public boolean isLastSubCategory = false;
}
