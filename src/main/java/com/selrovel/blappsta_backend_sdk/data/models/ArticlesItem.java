package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

/**
 * An article in a category or news list.
 */
@Keep
public class ArticlesItem extends ItemRoot {

}
