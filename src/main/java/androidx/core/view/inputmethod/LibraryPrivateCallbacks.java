/*
 * Lets one object stand in for several library callback interfaces: each instance wraps an owner
 * and a kind, and each callback casts the owner to the type it expects and writes into that
 * owner's state. Only handle() reads kind; every other callback assumes one fixed owner type, so
 * an instance built with another owner makes that callback's cast throw ClassCastException.
 */
package androidx.core.view.inputmethod;

import android.util.Log;
import android.view.Display;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Objects;

/*
 * The callbacks of CallbackDispatcher that write private state of library classes (datatransport's
 * Uploader, Crashlytics' native component proxy, ExoPlayer's SimpleDecoder and
 * VideoFrameReleaseHelper) or belong to libraries that are not served (firebase-database,
 * firebase-config). No public member does the same, and the libraries run their own copies of these
 * callbacks, so this stays out of the build; "kind" picks the owner type as in CallbackDispatcher.
 */
final class LibraryPrivateCallbacks implements SynchronizationGuard.CriticalSection,
        OutputBuffer.Owner,
        VideoFrameReleaseHelper.DisplayHelper.Listener,
        Deferred.DeferredHandler,
        SuccessContinuation {

    /**
     * Read only by handle(): 8 picks the Crashlytics owner, 11 the App Check owner, and any other
     * value the auth owner.
     */
    public final int kind;

    public final Object owner;

    LibraryPrivateCallbacks(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** CallbackDispatcher.execute(), kind 2 */
    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) owner;
        // Only the call on the owner's field matters here; the critical section yields no value.
        uploader.i.d();
        return null;
    }

    @Override
    public final Task then(Object o) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) owner;
        ConfigContainer container = (ConfigContainer) o;
        int[] values = ConfigFetchHandler.j;
        // Ignores the fetched container and completes at once with the owner response, so the
        // chained task resolves to the same FetchResponse.
        return Tasks.forResult(fetchResponse);
    }

    @Override
    public final void handle(Provider provider) {
        switch (kind) {
            // The deferred component has become available; get() is cast to the type each owner's
            // field holds, so a provider of another type throws ClassCastException.
            case 8:
                ((CrashlyticsNativeComponentDeferredProxy) owner).availableNativeComponent.set((CrashlyticsNativeComponent) provider.get());
                return;
            case 11:
                ((AndroidAppCheckTokenProvider) owner).a.set((InternalAppCheckTokenProvider) provider.get());
                return;
            default:
                ((AndroidAuthTokenProvider) owner).a.set((InternalAuthProvider) provider.get());
        }
    }

    @Override
    public final void releaseOutputBuffer(OutputBuffer buffer) {
        SimpleSubtitleDecoder decoder = (SimpleSubtitleDecoder) owner;
        SubtitleOutputBuffer output = (SubtitleOutputBuffer) buffer;
        // Holds the decoder's lock so the count, the array slot and the notify happen as one step
        // for any other thread that takes the same lock.
        synchronized (decoder.lock) {
            // Cleared before it is pooled, so the next user gets an empty buffer.
            output.clear();
            SubtitleOutputBuffer[] availableBuffers = decoder.availableOutputBuffers;
            int count = decoder.availableOutputBufferCount;
            // Post-increment push: with count 2 the buffer goes to slot 2 and the count becomes 3,
            // so the array needs room for every buffer handed back.
            decoder.availableOutputBufferCount = count + 1;
            availableBuffers[count] = output;
            decoder.maybeNotifyDecodeLoop();
        }
    }

    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper videoFrameReleaseHelper = (VideoFrameReleaseHelper) owner;
        Objects.requireNonNull(videoFrameReleaseHelper);
        if (display != null) {
            // Frame period from the refresh rate: 60 Hz gives 1e9 / 60 = 16,666,666 ns after
            // truncation to long.
            videoFrameReleaseHelper.vsyncDurationNs = (long) (1E9d / (double) display.getRefreshRate());
            // The offset is 80% of the period: 16,666,666 * 80 / 100 = 13,333,332 ns; multiplying
            // before dividing keeps integer precision.
            videoFrameReleaseHelper.vsyncOffsetNs = (videoFrameReleaseHelper.vsyncDurationNs * 80) / 100;
            return;
        }
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Without a display both values become C.TIME_UNSET, marking them as unknown.
        videoFrameReleaseHelper.vsyncDurationNs = C.TIME_UNSET;
        videoFrameReleaseHelper.vsyncOffsetNs = C.TIME_UNSET;
    }
}
