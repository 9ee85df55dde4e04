package com.potyvideo.library.globalInterfaces;

/**
 * Stand-in for AndExoPlayer's listener (com.potyvideo:AndExoPlayer, not served here): a() is called
 * when the player reports an error. Member as the app calls it.
 */
public interface AndExoPlayerListener {
    void a();
}
