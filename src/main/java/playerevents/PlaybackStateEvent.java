/*
 * Shared singleton events for Player.EventListener dispatch through a ListenerSet, where the code
 * 0 instance reports a timeout error and every other instance calls d().
 */
package playerevents;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackStateEvent implements ListenerSet.Event {
    public static final PlaybackStateEvent IDLE_STATE;
    public static final PlaybackStateEvent LOADING_CHANGED;
    public static final PlaybackStateEvent PLAYBACK_STATE_CHANGED;
    public static final PlaybackStateEvent PLAY_WHEN_READY_CHANGED;
    public static final PlaybackStateEvent SEEK_PROCESSED;
    public static final PlaybackStateEvent TRACKS_CHANGED;
	
    public static final PlaybackStateEvent ERROR_PLAYBACK;
	public static final PlaybackStateEvent ERROR_TIMEOUT;
	
    public final int type;

    static {
        ERROR_TIMEOUT = new PlaybackStateEvent(0);
        PLAYBACK_STATE_CHANGED = new PlaybackStateEvent(1);
        ERROR_PLAYBACK = new PlaybackStateEvent(2);
        LOADING_CHANGED = new PlaybackStateEvent(4);
        PLAY_WHEN_READY_CHANGED = new PlaybackStateEvent(5);
        IDLE_STATE = new PlaybackStateEvent(7);
        SEEK_PROCESSED = new PlaybackStateEvent(10);
        TRACKS_CHANGED = new PlaybackStateEvent(12);
	}

	public PlaybackStateEvent(int type) {
		this.type = type;
	}

	@Override
	public final void a(Object obj) {
		switch(this.type) {
			// Builds a new ExoPlaybackException around a new ExoTimeoutException on every call,
			// passing the numbers 1 and 1003 as written, so each listener receives its own
			// exception instance.
			case 0:
				((Player.EventListener) obj).C(ExoPlaybackException.b(new ExoTimeoutException(1), 1003));
				return;
			// Every code other than 0, negatives included, calls d() with no argument, so the
			// named constants other than ERROR_TIMEOUT all act the same here.
			default:
				((Player.EventListener) obj).d();
				return;
		}
	}
}
