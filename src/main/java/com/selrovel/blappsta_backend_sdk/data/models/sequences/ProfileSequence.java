package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import androidx.annotation.Keep;

/**
 * The profile form.
 */
@Keep
public class ProfileSequence extends SequenceBaseModel {

}
