package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

/**
 * An entry of the drawer menu.
 */
@Keep
public class MenuItem extends ItemRoot {

}
