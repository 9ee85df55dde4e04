/*
 * Receives a Task's outcome for a RemoteConfigManager: a failure passes the exception to the
 * static RemoteConfigManager.b and a success passes the result to RemoteConfigManager.a, each
 * together with the stored manager.
 */
package dranetec;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigFetchListener implements OnSuccessListener, OnFailureListener {
    public final RemoteConfigManager remoteConfigManager;

    public RemoteConfigFetchListener(RemoteConfigManager remoteConfigManager) {
		this.remoteConfigManager = remoteConfigManager;
	}

    @Override
    public final void a(Exception exc) {
		RemoteConfigManager.b(this.remoteConfigManager, exc);
	}

    @Override
    public final void b(Object obj) {
		// A result that is not a Boolean throws ClassCastException here, while a null result is
		// passed through as a null Boolean.
		RemoteConfigManager.a(this.remoteConfigManager, (Boolean) obj);
	}
}
