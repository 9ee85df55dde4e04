package com.potyvideo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.potyvideo.library.globalInterfaces.AndExoPlayerListener;

/**
 * Stand-in for AndExoPlayer's video view (com.potyvideo:AndExoPlayer, not served here), handing on to
 * the served ExoPlayer: a PlayerView with its SimpleExoPlayer (u) and the player listener (w) that
 * reports errors to the AndExoPlayerListener. Members as the app calls them.
 */
public class AndExoPlayerView extends FrameLayout {

    public final PlayerView playerView;

    /** the player */
    public final SimpleExoPlayer u;

    public AndExoPlayerListener listener;

    /** passes player errors on to the listener */
    public final Player.Listener w = new Player.Listener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (listener != null) {
                listener.a();
            }
        }
    };

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        u = new SimpleExoPlayer.Builder(context).build();
    }

    public void setAndExoPlayerListener(AndExoPlayerListener listener) {
        this.listener = listener;
    }
}
