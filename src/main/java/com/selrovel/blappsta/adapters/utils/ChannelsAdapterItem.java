package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Channel;

/**
 * A chat channel row with its selection state.
 */
public class ChannelsAdapterItem {
    public Channel channel;
    /**
     * Every channel starts unselected; the constructor sets only the channel.
     */
    public boolean checked = false;

    public ChannelsAdapterItem(Channel channel) {
        this.channel = channel;
    }
}
