package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

/**
 * A slide of the start view teaser.
 */
@Keep
public class TeaserItem extends ItemRoot {

}
