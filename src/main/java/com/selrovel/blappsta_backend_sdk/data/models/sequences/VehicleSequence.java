package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import androidx.annotation.Keep;

/**
 * The vehicle form.
 */
@Keep
public class VehicleSequence extends SequenceBaseModel {

}
