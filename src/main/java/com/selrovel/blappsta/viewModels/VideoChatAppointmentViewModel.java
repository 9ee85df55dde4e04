/*
 * Sends a video chat booking through the shared backend API and reports the outcome through the
 * bookingResult LiveData. The sequence, delivery, request and response bodies and the title hold
 * the form state. submitAppointment only hands the ten values on to the API; success or failure
 * arrives later in the callback and is posted as true or false.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.VideoChatDelivery;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SequenceBaseModel;


public class VideoChatAppointmentViewModel extends ViewModel {
    public VideoChatDelivery delivery;
    public SequenceBaseModel sequence;
    public JsonObject requestBody;
    public MutableLiveData<Boolean> bookingResult;
    public JsonObject responseBody;
    public String title;

    /**
     * Returns at once. The outcome reaches observers later, through bookingResult.
     */
    public final void submitAppointment(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
        NH_Application.backendApi.addVideoChatAppointment(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, new Callback() {

            @Override
            public void onSuccess(Object result, Boolean resultSuccess) {
                // Posts true whenever onSuccess is called, whatever resultSuccess holds and
                // whatever the result string contains.
                String resultString = (String) result;
                VideoChatAppointmentViewModel videoChatAppointmentViewModel = VideoChatAppointmentViewModel.this;
                Boolean bool = Boolean.TRUE;
                // The LiveData is created only if it is still null. If a caller sets bookingResult
                // before submitting, its observers stay attached to the instance the result is
                // posted to.
                if (videoChatAppointmentViewModel.bookingResult == null) {
                    videoChatAppointmentViewModel.bookingResult = new MutableLiveData<>();
                }
                // postValue may be called from any thread and delivers on the main thread. If two
                // values are posted before delivery, observers see only the last one.
                videoChatAppointmentViewModel.bookingResult.postValue(bool);
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel resultModel) {
                VideoChatAppointmentViewModel videoChatAppointmentViewModel = VideoChatAppointmentViewModel.this;
                Boolean bool = Boolean.FALSE;
                if (videoChatAppointmentViewModel.bookingResult == null) {
                    videoChatAppointmentViewModel.bookingResult = new MutableLiveData<>();
                }
                // On failure, false is posted to the same LiveData, so one observer handles both
                // outcomes.
                videoChatAppointmentViewModel.bookingResult.postValue(bool);
            }
        });
    }
}
