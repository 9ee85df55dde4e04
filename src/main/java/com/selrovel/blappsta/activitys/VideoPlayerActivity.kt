/*
 * Plays one video whose URL arrives as the string extra "VideoPlayerActivity_params" in the
 * launching intent. onCreate wires the close button to back navigation. If the URL is non-empty,
 * it builds a MediaItem with a MIME type chosen from the URL's extension and hands it to the
 * AndExoPlayerView's player. An empty URL shows a toast and finishes.
 */
package com.selrovel.blappsta.activitys

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blappsta.ahebert.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes
import com.selrovel.androidutils.MessageUtils
import com.selrovel.androidutils.StringUtils
import com.potyvideo.library.AndExoPlayerView
import com.potyvideo.library.globalInterfaces.AndExoPlayerListener
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class VideoPlayerActivity  : AppCompatActivity() {
    /**
     * Set to this in onCreate so the anonymous listener below can pass it to the toast; reading it
     * before onCreate throws.
     */
    lateinit var activity: VideoPlayerActivity

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videoplayer)
        activity = this
        // Throws NullPointerException when the intent carries no extras at all.
        val params = intent.extras!!.getString("VideoPlayerActivity_params")

        findViewById<ImageView>(R.id.imageButton_close)!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })

        if(!StringUtils.isEmpty(params)){
            val player: AndExoPlayerView = findViewById(R.id.andExoPlayerView)!!
            player.setAndExoPlayerListener(object:AndExoPlayerListener{
                override fun a() {
                    MessageUtils.showShortToast(activity,"Video Problem")
                    finish()
                }
            })
            val headers: Map<String, String> = HashMap<String,String>()
            val url: String = params!!

            // The video type is the lower-cased file extension after the last dot
            val dotIndex = url.lastIndexOf(".")
            val type = (if (dotIndex == -1) "unknown" else url.substring(dotIndex + 1)).lowercase(Locale.getDefault())

            val mediaItem = MediaItem.Builder().run {
                setUri(url)

                // When no branch matches, no MIME type is set and the item is built from the URI
                // alone.
                if (type == "mp4") {
                    setMimeType(MimeTypes.APPLICATION_MP4)
                } else if (type == "m3u8") {
                    setMimeType("application/x-mpegURL")
                } else if (type == "mp3") {
                    setMimeType(MimeTypes.APPLICATION_MP4)
                }
                setDrmLicenseRequestHeaders(headers)
                build()
            }

            player.playerView.setPlayer(player.u)
            player.u.addListener(player.w)
            //Medien hinzufuegen
            player.u.setMediaItems(Collections.singletonList(mediaItem))
            // prepare() comes after setMediaItems, so loading starts with the item just supplied.
            player.u.prepare()
        }else{
            // Reached when the extra is empty; finish() closes the screen after queuing the toast.
            MessageUtils.showShortToast(this,"No Video Url")
            finish()
        }
    }

}
