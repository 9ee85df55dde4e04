/*
 * Loads the video chat channels and starts a video chat session through the shared backend API,
 * exposing both as LiveData. loadChannels sends success or failure through updateChannels, which
 * rebuilds channelTitles from the list and then posts the list. Index i of channelTitles is the
 * title of channel i. loadVideochat posts the started session, or null on failure, to videochat.
 * getChannels creates the channel LiveData on demand, and updateChannels reuses the same instance,
 * so observers can attach before loading starts.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Channel;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Videochat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoChatViewModel extends ViewModel {
    public ItemRoot itemRoot;
    public String title;
    public MutableLiveData<Videochat> videochat;
    public CharSequence[] channelTitles;
    /**
     * Starts at -1, which is not a valid index into channelTitles.
     */
    public int selectedIndex = -1;
    public MutableLiveData<List<Channel>> channels;

    /**
     * Each channel title is added in list order, so channelTitles[i] belongs to list.get(i). Two
     * channels titled "A" and "B" give {"A", "B"}. A null list gives an empty array, and null is
     * then posted.
     */
    public static void updateChannels(VideoChatViewModel videoChatViewModel, List<Channel> list) {
        Objects.requireNonNull(videoChatViewModel);
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (Channel channel : list) {
                arrayList.add(channel.getTitle());
            }
        }
        // channelTitles is set synchronously, before the post below. Observers of channels are
        // notified later on the main thread and can then read the titles for the same list.
        videoChatViewModel.channelTitles = (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
        // Creates the LiveData only if it is missing. Any instance already handed out by
        // getChannels keeps receiving updates.
        if (videoChatViewModel.channels == null) {
            videoChatViewModel.channels = new MutableLiveData<>();
        }
        videoChatViewModel.channels.postValue(list);
    }

    /**
     * Returned as LiveData, so callers can observe but not post. Created on demand, so observers
     * can attach before loadChannels is called.
     */
    public final LiveData<List<Channel>> getChannels() {
        if (channels == null) {
            channels = new MutableLiveData<>();
        }
        return channels;
    }

    public final void loadChannels(String token) {
        NH_Application.backendApi.getVideoChatChannels(token, new Callback() {

            @Override
            public void onSuccess(Object result, Boolean cached) {
                List<Channel> resultArray = (List<Channel>) result;
                VideoChatViewModel.updateChannels(VideoChatViewModel.this, resultArray);
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel resultModel) {
                // Failure takes the same path as an empty result, except that null is posted and
                // channelTitles becomes an empty array.
                VideoChatViewModel.updateChannels(VideoChatViewModel.this, null);
            }
        });
    }

    /**
     * The five values are passed to the API unchanged. The session arrives later through
     * videochat.
     */
    public final void loadVideochat(String replace, String sdkKey, String scan, String userToken, String accessToken) {
        NH_Application.backendApi.startVideoChatSession(replace, sdkKey, scan, userToken, accessToken, new Callback() {

            @Override
            public void onSuccess(Object result, Boolean cached) {
                Videochat resultObject = (Videochat) result;
                VideoChatViewModel videoChatViewModel = VideoChatViewModel.this;
                // Creates the LiveData only if it is missing, so observers attached to an instance
                // set beforehand receive the session.
                if (videoChatViewModel.videochat == null) {
                    videoChatViewModel.videochat = new MutableLiveData<>();
                }
                videoChatViewModel.videochat.postValue(resultObject);
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel resultModel) {
                VideoChatViewModel videoChatViewModel = VideoChatViewModel.this;
                if (videoChatViewModel.videochat == null) {
                    videoChatViewModel.videochat = new MutableLiveData<>();
                }
                // On failure, null is posted, so observers must treat null as a failed session
                // start.
                videoChatViewModel.videochat.postValue(null);
            }
        });
    }
}
