package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

/**
 * One article or vehicle detail page.
 */
@Keep
public class Article extends DataBaseModel {

}
