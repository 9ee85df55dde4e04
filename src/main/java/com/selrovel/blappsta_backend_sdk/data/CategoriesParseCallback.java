/*
 * Hands a parsed Categories object and the flag captured at construction straight to the owning
 * CategoriesResponseHandler's callback, unchanged and unchecked.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Categories;

class CategoriesParseCallback implements JsonCallback<Categories> {
    public final CategoriesResponseHandler owner;
    public final Boolean cachedData;

    public CategoriesParseCallback(CategoriesResponseHandler categoriesResponseHandler, Boolean bool) {
        this.owner = categoriesResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(Categories result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
