/*
 * A TextureView that is its own surface listener: the surface goes to the player once available,
 * setUrl prepares asynchronously, and once prepared the player starts and the status callback
 * runs.
 */
package com.galrilix.meet.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView

/**
 * Plays one video over the whole view with MediaPlayer; the status listener runs once playback
 * starts. The player is released when the view leaves the window.
 */
class FullTextureView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {
    private val player = MediaPlayer()
    /**
     * Null until setVideoStatus; set it before preparing ends or that playback never reports.
     */
    private var videoStatus: (() -> Unit)? = null

    init {
        surfaceTextureListener = this
        player.setOnPreparedListener {
            it.start()
            videoStatus?.invoke()
        }
    }

    fun setUrl(url: String?) {
        // MediaPlayer takes a data source only in its idle state, so setUrl works once per view.
        player.setDataSource(url)
        player.prepareAsync()
    }

    fun setVideoStatus(listener: () -> Unit) {
        videoStatus = listener
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        player.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        player.setSurface(null)
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A released player cannot be reused, so this view cannot play again after detaching.
        player.release()
    }
}
