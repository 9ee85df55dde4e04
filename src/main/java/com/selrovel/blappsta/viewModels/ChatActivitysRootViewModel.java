/*
 * Backs the chat screens. It restores a profile from saved state, loads conversations, messages,
 * messenger channels and locations through the backend API, and publishes the results through
 * LiveData. The channel and location requests run independently. Each callback stores its list and
 * calls updateFilteredLocations, which posts only when both lists are non-null, so filtered
 * locations appear after the second reply. The LiveData fields are created lazily both in the
 * getters and in the callbacks, so whichever comes first creates the one shared instance. Values
 * are sent with postValue, so callbacks may run off the main thread.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Channel;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Conversation;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatActivitysRootViewModel extends BaseActivityViewModel {
    public Profile profile;
    /**
     * Raw list that getMessages hands out as List<Message>, so only Message objects should be
     * added to it.
     */
    public ArrayList messages;

    public MutableLiveData<List<Message>> messagesLiveData;
    public MutableLiveData<List<Conversation>> conversationsLiveData;

    public Integer locationId = null;
    public Channel channel = null;
    public String title = null;
    public boolean hasLoaded = false;
    public String messageText = null;
    public String email = null;
    public InqueryChatType chatType = null;

    public MutableLiveData<List<Location>> filteredLocationsLiveData;
    public List<Location> locations = null;
    public List<Channel> channels = null;

    /**
     * The same handle the base class keeps; the profile is stored in it under the key "profile".
     */
    public SavedStateHandle savedStateHandle2;

    /**
     * For each location with a non-empty channel id list, this matches those ids against the
     * channels by uid. It attaches the matched Channel objects to the location and keeps the
     * location only if at least one matched. With adminView false, hidden channels are skipped.
     * Example: a location with ids [1, 2], where channel 1 is hidden and channel 2 is visible,
     * keeps only channel 2 and stays in the result. With ids [1] alone it gets an empty list and
     * is dropped, unless adminView is true.
     */
    public static List<Location> filterLocationsByChannels(List<Location> locations, List<Channel> channels, boolean adminView) {
        List<Location> relevantLocations = new ArrayList<>();
        if (locations != null && channels != null) {
            // we choose only the ones which have channels with existing ids
            for (Location location : locations) {
                if (location.getMessengerChannels() != null && location.getMessengerChannels().size() > 0) {
                    List<Channel> messengerChannels = new ArrayList<>();
                    // The new list is attached before it is filled, so every location with ids has
                    // its previous channel objects replaced, even one that ends up dropped. This
                    // changes the input Location objects themselves.
                    location.setMessengerChannelObjects(messengerChannels);
                    // A duplicated id in a location's list adds the matching channel once per
                    // occurrence.
                    for (Integer channelId : location.getMessengerChannels()) {
                        for (Channel channel : channels) {
                            if (!adminView) { // only not hidden channels
                                if (channelId.equals(channel.getUid())) {
                                    if (!channel.getHideFromList()) {
                                        messengerChannels.add(channel);
                                    }
                                }
                            } else {
                                if (channelId.equals(channel.getUid())) {
                                    messengerChannels.add(channel);
                                }
                            }
                        }
                    }
                    if (messengerChannels.size() > 0) {
                        relevantLocations.add(location);
                    }
                }
            }
        }
        return relevantLocations;
    }

    /**
     * Always filters with the non-admin view, so hidden channels never count here. Until both
     * requests have produced a list, nothing is posted.
     */
    public final void updateFilteredLocations() {
        List<Location> locs = this.locations;
        List<Channel> chans = this.channels;
        if (locs != null && chans != null) {
            List<Location> filteredLocations = ChatActivitysRootViewModel.filterLocationsByChannels(locs, chans, false);
            if (this.filteredLocationsLiveData == null) {
                this.filteredLocationsLiveData = new MutableLiveData<>();
            }
            this.filteredLocationsLiveData.postValue(filteredLocations);
        }
    }

    /**
     * Creating the LiveData here or in a callback yields the same instance, so an observer can
     * attach before or after the first result.
     */
    public final LiveData<List<Message>> getMessagesLiveData() {
        if (this.messagesLiveData == null) {
            this.messagesLiveData = new MutableLiveData<>();
        }
        return this.messagesLiveData;
    }


    public final LiveData<List<Conversation>> getConversationsLiveData() {
        if (this.conversationsLiveData == null) {
            this.conversationsLiveData = new MutableLiveData<>();
        }
        return this.conversationsLiveData;
    }

    /**
     * The super constructor restores settings and language first; the profile is then restored
     * through setProfile, which writes it back to the handle.
     */
    public ChatActivitysRootViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);

        this.savedStateHandle2 = savedStateHandle;

        if (savedStateHandle2.contains("profile")) {
            setProfile((Profile) savedStateHandle2.get("profile"));
        }
    }

    public final List<Message> getMessages() {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        return messages;
    }

    public final void setProfile(Profile profile) {
        this.profile = profile;

        savedStateHandle2.set("profile", profile);
    }

    /**
     * String.valueOf turns a null userId into the text "null". On failure an empty list is posted,
     * the same as for a user with no conversations.
     */
    public final void loadConversations(final Integer userId) {
        NH_Application.backendApi.getConversations(String.valueOf(userId), new Callback() {
            @Override
            public void onSuccess(Object result, Boolean fromCache) {
                List<Conversation> conversations = (List<Conversation>) result;
                if (conversationsLiveData == null) {
                    conversationsLiveData = new MutableLiveData<>();
                }
                conversationsLiveData.postValue(conversations);
            }

            @Override
            public void onError(Error error, RootBaseModel model) {
                List<Conversation> conversations = new ArrayList<>();
                if (conversationsLiveData == null) {
                    conversationsLiveData = new MutableLiveData<>();
                }
                conversationsLiveData.postValue(conversations);
            }
        });
    }

    /**
     * Unlike loadConversations, a failure posts null here, so observers of messagesLiveData must
     * handle a null list. Both ids are converted with toString, so neither may be null.
     */
    public final void loadMessages(Integer userId, Integer conversationId) {
        NH_Application.backendApi.getConversation(userId.toString(), conversationId.toString(), new Callback() {
            @Override
            public void onSuccess(Object result, Boolean fromCache) {
                List<Message> updatedMessages = (List<Message>) result;
                if (messagesLiveData == null) {
                    messagesLiveData = new MutableLiveData<>();
                }
                messagesLiveData.postValue(updatedMessages);
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel model) {
                if (messagesLiveData == null) {
                    messagesLiveData = new MutableLiveData<>();
                }
                messagesLiveData.postValue(null);
            }
        });
    }

    /**
     * With a null customerId, no request is made and the existing channels and locations stay as
     * they were.
     */
    public final void loadChannelsAndLocations(Integer customerId) {
        if (customerId == null) {
            return;
        }
        // channels
        NH_Application.backendApi.getMessengerChannels(customerId.toString(), new Callback() {
            @Override
            public void onSuccess(Object result, Boolean fromCache) {
                List<Channel> c = (List<Channel>) result;
                channels = c;
                updateFilteredLocations();
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel model) {
                // On failure, an empty list is stored so the filter can still run. Once the
                // locations reply too, an empty result is posted.
                channels = new ArrayList<>();
                updateFilteredLocations();
            }
        });
        // locations
        NH_Application.backendApi.getMessengerLocations(customerId.toString(), new Callback() {
            @Override
            public void onSuccess(Object result, Boolean fromCache) {
                List<Location> l = (List<Location>) result;
                locations = l;
                updateFilteredLocations();
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel model) {
                // A failed locations request likewise ends in an empty filtered result once
                // channels are present.
                locations = new ArrayList<>();
                updateFilteredLocations();
            }
        });
    }
}
