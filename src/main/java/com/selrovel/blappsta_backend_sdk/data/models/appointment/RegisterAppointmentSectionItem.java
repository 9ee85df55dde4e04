package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import androidx.annotation.Keep;

import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

/**
 * A row of a booked appointment.
 */
@Keep
public class RegisterAppointmentSectionItem extends SectionItemBase {

}
