/*
 * Packs one deferred callback into a Runnable: two untyped arguments plus an integer selector
 * decide which listener or object method run() calls with them. Each branch casts first and second
 * to the types its selector needs, so a mismatched pair fails with a ClassCastException when run,
 * not when built. Most branches forward a single call. The surface branch swaps and releases
 * surfaces, the cache branch sets up shared preferences once, and the fallback branch dispatches a
 * click according to a counter.
 */
package dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.firebase.perf.config.DeviceCacheManager
import com.potyvideo.library.utils.DoubleClick

class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val kind: Int // 0 = ResourcesCompat.FontCallback, 1 = JobInfoSchedulerService, 2 = AudioRendererEventListener.EventDispatcher, 3 = NetworkTypeObserver, 4 = VideoRendererEventListener.EventDispatcher, 5 = VideoRendererEventListener.EventDispatcher, 6 = VideoRendererEventListener.EventDispatcher, 7 = SphericalGLSurfaceView, 8 = DeviceCacheManager, else DoubleClick
): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callback = first as ResourcesCompat.FontCallback
                callback.onFontRetrieved(second as Typeface)
                return
            }
            1 -> {
                val service = first as JobInfoSchedulerService
                val jobParams = second as JobParameters
                // false asks the job scheduler not to reschedule the finished job.
                service.jobFinished(jobParams, false)
                return
            }

            2 -> {
                (first as AudioRendererEventListener.EventDispatcher).listener!!.onAudioDecoderReleased(second as String)
                return
            }
            3 -> {

                val networkTypeObserver = first as NetworkTypeObserver
                val listener = second as NetworkTypeObserver.Listener
                // The type is read under the observer's lock, but the listener is called after the
                // lock is released.
                val type: Int = synchronized (networkTypeObserver.networkTypeLock) { networkTypeObserver.networkType }
                listener.onNetworkTypeChanged(type)
                return
            }
            4 -> {
                (first as VideoRendererEventListener.EventDispatcher).listener!!.onVideoDecoderReleased(second as String)
                return
            }
            5 -> {
                (first as VideoRendererEventListener.EventDispatcher).listener!!.onVideoSizeChanged(second as VideoSize)
                return
            }
            6 -> {
                (first as VideoRendererEventListener.EventDispatcher).listener!!.onVideoCodecError(second as Exception)
                return
            }
            7 -> {

                val sphericalGLSurfaceView1: SphericalGLSurfaceView = first as SphericalGLSurfaceView

                val surfaceTexture = second as SurfaceTexture

                val oldSurfaceTexture = sphericalGLSurfaceView1.surfaceTexture
                val oldSurface = sphericalGLSurfaceView1.surface

                // The new surface is installed and announced to every listener before the old
                // texture and surface are released, so listeners receive the replacement first.
                val newSurface = Surface(surfaceTexture)
                sphericalGLSurfaceView1.surfaceTexture = surfaceTexture
                sphericalGLSurfaceView1.surface = newSurface

                for (listener in sphericalGLSurfaceView1.videoSurfaceListeners) {
                    listener.c(newSurface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
                return
            }
            8 -> {

                val context = second as Context?
                val that = first as DeviceCacheManager

                // Preferences are created only if none exist yet and a context is given; a null
                // context leaves sharedPref null.
                if (that.sharedPref == null && context != null) {
                    that.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
                return
            }
            else -> (first as DoubleClick)?.let {
                val v = second as View
                doubleClick(it, v)
            }
        }
    }

    /**
     * A counter d of 2 or more calls a's a(v), exactly 1 calls a's b(v), and 0 or less calls
     * nothing; d is then reset to 0 in every case, so each run consumes the count.
     */
    private fun doubleClick(dc: DoubleClick, v: View){
        if (dc.d >= 2) {
            dc.a.a(v)
        }
        if (dc.d == 1) {
            dc.a.b(v)
        }
        dc.d = 0
    }
}
