/*
 * Wraps an appointments section with the expanded, checked and highlighted view flags, all false
 * at first, and a text.
 */
package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentsSectionItem;

public class AppointmentsAdapterItem {
    public AppointmentsSectionItem section;
    public boolean expanded = false;
    public boolean checked = false;
    public boolean highlighted = false;
    public String text = "";
}
