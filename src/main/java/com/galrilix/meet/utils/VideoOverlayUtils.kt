/*
 * Shows a full-screen black overlay in the top activity that plays a video under its cover image.
 * The cover hides once playback reports a status. The overlay is removed on tap or through
 * dismissVideoOverlay. It is added to the activity's android.R.id.content frame under a fixed view
 * id, and dismissVideoOverlay finds it by that id, so both functions must use the same id and run
 * against the same top activity.
 */
package com.galrilix.meet.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.talravex.shemiss.R
import com.galrilix.meet.widget.FullTextureView
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.FProcessUtil

object VideoOverlayUtils {
    /**
     * 显示视频的覆盖视图
     *
     * @param context  应用程序上下文
     * @param localUrl URL地址
     * @param coverUrl 封面地址
     */
    fun showVideoOverlay(context: Context?, localUrl: String?, coverUrl: String?) {
        // Views are built on the top activity rather than on the context argument, which is used
        // only to load the cover.
        val activity: Activity = FProcessUtil.getTopActivity()
        // 创建覆盖视图（固定id，供 dismissVideoOverlay 查找）
        val videoOverlayView = FrameLayout(activity)
        // The same id is looked up in dismissVideoOverlay. If show runs twice, two overlays share
        // this id and one dismiss removes only one of them.
        videoOverlayView.id = 0xFFFFFF
        videoOverlayView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        videoOverlayView.setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.black))

        // 创建视频视图
        val fullTextureView = FullTextureView(activity)
        fullTextureView.setUrl(localUrl)
        // 创建图片视图
        val baseImageView = ImageView(activity)
        // 设置视频播放状态监听
        fullTextureView.setVideoStatus { hideImageView(baseImageView) }
        videoOverlayView.addView(fullTextureView)
        // Added after the video, so it draws above it.
        videoOverlayView.addView(baseImageView)
        // 加载封面图片
        ImageLoaderUtils.setNormalImage2(context, coverUrl, baseImageView, 0)
        // 获取顶层内容视图
        val decorView = activity.window.decorView as ViewGroup
        val contentLayout = decorView.findViewById<FrameLayout>(android.R.id.content)
        contentLayout.addView(videoOverlayView)
        // 设置点击事件监听器，用于移除覆盖视图
        videoOverlayView.setOnClickListener { v -> removeOverlayView(contentLayout, videoOverlayView, v) }
    }

    fun dismissVideoOverlay():Boolean {
        val activity = FProcessUtil.getTopActivity()
        val decorView = activity.window.decorView as ViewGroup
        val contentLayout = decorView.findViewById<FrameLayout>(android.R.id.content)
        // Returns false when no overlay is found, so callers can tell whether anything was
        // removed.
        var result = false
        val videoOverlayView= contentLayout.findViewById<FrameLayout>(0xFFFFFF)
        if (videoOverlayView!=null) {
            contentLayout.removeView(videoOverlayView)
            result=true
        }
        return result
    }

    /**
     * 隐藏图片视图
     *
     * @param baseImageView 图片视图
     */
    private fun hideImageView(baseImageView: ImageView) {
        baseImageView.visibility = View.GONE
    }

    /**
     * 移除覆盖视图
     *
     * @param contentLayout        内容布局
     * @param videoOverlayView     覆盖视图
     * @param view                视图
     */
    private fun removeOverlayView(contentLayout: FrameLayout, videoOverlayView: FrameLayout, view: View) {
        contentLayout.removeView(videoOverlayView)
    }

}
