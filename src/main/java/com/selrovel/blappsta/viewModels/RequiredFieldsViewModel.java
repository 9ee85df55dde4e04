/*
 * A ViewModel that keeps a form screen's state across configuration changes: a section title, an
 * appointment location, three contact strings, a RequiredFields object and three JSON objects.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentLocationItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

public class RequiredFieldsViewModel extends ViewModel {
    public String sectionTitle;
    public AppointmentLocationItem appointmentLocation;
    public String contactName;
    public String contactMail;
    public String contactPhone;
    public JsonObject formJson;
    public RequiredFields requiredFields;
    public JsonObject validationJson;
    public JsonObject fieldsJson;

    /**
     * validationJson and fieldsJson are created empty on first access and then reused; formJson
     * has no such getter and may be null.
     */
    public final JsonObject getValidationJson() {
        if (this.validationJson == null) {
            this.validationJson = new JsonObject();
        }
        return this.validationJson;
    }

    public final JsonObject getFieldsJson() {
        if (this.fieldsJson == null) {
            this.fieldsJson = new JsonObject();
        }
        return this.fieldsJson;
    }
}
