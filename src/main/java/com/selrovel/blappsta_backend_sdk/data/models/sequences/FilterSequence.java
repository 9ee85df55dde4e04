package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import androidx.annotation.Keep;

/**
 * The vehicle market filter form.
 */
@Keep
public class FilterSequence extends SequenceBaseModel {

}
