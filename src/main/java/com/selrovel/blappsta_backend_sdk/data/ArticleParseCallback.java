/*
 * Passes a parsed Article and the flag captured at construction directly to the owning
 * ArticleResponseHandler's callback, with no checks on the result.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Article;

class ArticleParseCallback implements JsonCallback<Article> {
    public final ArticleResponseHandler owner;
    public final Boolean cachedData;

    public ArticleParseCallback(ArticleResponseHandler articleResponseHandler, Boolean bool) {
        this.owner = articleResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(Article result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
