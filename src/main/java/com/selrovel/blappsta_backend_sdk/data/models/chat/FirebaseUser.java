package com.selrovel.blappsta_backend_sdk.data.models.chat;

import androidx.annotation.Keep;

import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

/**
 * The chat login of the user.
 */
@Keep
public class FirebaseUser extends DataBaseModel {

}
