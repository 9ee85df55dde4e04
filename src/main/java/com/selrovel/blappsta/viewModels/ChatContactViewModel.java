/*
 * Holds the state of a contact chooser: the selected index (-1 when nothing is selected), channel
 * rows, locations and label texts. The list getters create their list on first call, so they never
 * return null, and they return the same instance afterwards.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.adapters.utils.ChannelsAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;

import java.util.ArrayList;
import java.util.List;

public class ChatContactViewModel extends ViewModel {
    public int selectedIndex = -1;
    /**
     * Raw list that getChannelItems returns as List<ChannelsAdapterItem>, so only such items
     * should be put in it.
     */
    public ArrayList channelItems;
    public List<Location> locations;
    public CharSequence[] itemLabels;

    public final List<Location> getLocations() {
        if (this.locations == null) {
            this.locations = new ArrayList<>();
        }
        return locations;
    }

    public final List<ChannelsAdapterItem> getChannelItems() {
        if (this.channelItems == null) {
            this.channelItems = new ArrayList<>();
        }
        return channelItems;
    }

}
