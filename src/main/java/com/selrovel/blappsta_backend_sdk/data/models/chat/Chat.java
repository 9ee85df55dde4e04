package com.selrovel.blappsta_backend_sdk.data.models.chat;

import androidx.annotation.Keep;

import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

/**
 * The chat settings of the backend.
 */
@Keep
public class Chat extends DataBaseModel {

}
