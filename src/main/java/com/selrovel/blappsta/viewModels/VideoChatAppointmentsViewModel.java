/*
 * Loads the video chat appointments through the shared backend API and keeps the rows shown for
 * them. loadAppointments passes token, sdkKey and cacheDate on, and the callback posts the result
 * list into the appointments LiveData. adapterItems and selectedItem hold the rows and the chosen
 * row, which the screen fills, for example from that posted list.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.utils.VideoChatAppointmentsAdapterItem;
import com.selrovel.blappsta.models.VideoChatDelivery;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Appointment;

import java.util.ArrayList;
import java.util.List;

public class VideoChatAppointmentsViewModel extends ViewModel {
    public String title;
    public VideoChatDelivery delivery;
    public ArrayList adapterItems;
    public VideoChatAppointmentsAdapterItem selectedItem;
    public MutableLiveData<List<Appointment>> appointments;

    /**
     * Creates the row list on the first call, so callers share one non-null list.
     */
    public final List<VideoChatAppointmentsAdapterItem> getAdapterItems() {
        if (adapterItems == null) {
            adapterItems = new ArrayList<>();
        }
        return adapterItems;
    }

    /**
     * Returns at once. The list arrives later through appointments, which is created in the
     * callback if no caller has set it yet.
     */
    public final void loadAppointments(String token, String sdkKey, String cacheDate) {
        NH_Application.backendApi.getVideoChatAppointments(token, sdkKey, cacheDate, new Callback() {
            @Override
            public void onSuccess(Object result, Boolean cached) {
                List<Appointment> resultArray = (List<Appointment>) result;
                VideoChatAppointmentsViewModel videoChatAppointmentsViewModel = VideoChatAppointmentsViewModel.this;
                // Creates the LiveData only if it is missing, so observers attached to an instance
                // set beforehand still receive the post.
                if (videoChatAppointmentsViewModel.appointments == null) {
                    videoChatAppointmentsViewModel.appointments = new MutableLiveData<>();
                }
                // postValue may run off the main thread. Observers receive the list on the main
                // thread.
                videoChatAppointmentsViewModel.appointments.postValue(resultArray);
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel resultModel) {
                VideoChatAppointmentsViewModel videoChatAppointmentsViewModel = VideoChatAppointmentsViewModel.this;
                if (videoChatAppointmentsViewModel.appointments == null) {
                    videoChatAppointmentsViewModel.appointments = new MutableLiveData<>();
                }
                // On failure, null is posted rather than an empty list. Observers must therefore
                // treat null as a failed load and an empty list as a successful load with no
                // appointments.
                videoChatAppointmentsViewModel.appointments.postValue(null);
            }
        });
    }
}
