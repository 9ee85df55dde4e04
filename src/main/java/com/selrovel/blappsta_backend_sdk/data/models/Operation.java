package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

/**
 * A workshop operation offered for a service appointment.
 */
@Keep
public class Operation {

}
