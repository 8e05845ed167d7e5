/*
 * Shows a fans medal as a name next to an icon, over a background whose fill color can be set. The
 * init block inflates the layout into this view and finds both children. setMedal stores the
 * callback and the icon URL, tints the background, sets the name and starts an image load with
 * this view as the listener. onLoadComplete then shows the bitmap and runs the callback, but only
 * for the URL that was requested last.
 */
package com.baidu.live.master.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.resources.common.LiveResourceIds
import com.baidu.live.master.adp.lib.image.loader.ImageLoaderManager
import com.baidu.live.master.adp.lib.image.loader.interfaces.IImageLoaderListener
import com.baidu.live.master.adp.lib.util.BdLog
import com.baidu.live.master.tbadk.widget.TbImageView
import kotlin.jvm.JvmOverloads

class LiveBFansMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    IImageLoaderListener {
    private val nameView: TextView
    private val medalImageView: TbImageView
    /**
     * Replaced on each setMedal call, so a callback from an earlier call never runs if a newer
     * call comes first.
     */
    private var completeCallback: Runnable? = null
    /**
     * Lets onLoadComplete ignore stale results: if URL A is requested and then B, a late result
     * for A is dropped.
     */
    private var currentIconUrl: String? = null

    init {
        LayoutInflater.from(context)
            .inflate(LiveResourceIds.LayoutRes2.live_b_widget_fans_medal, this)
        nameView = findViewById(LiveResourceIds.ViewIds.widget_b_fans_medal_tv_name)
        medalImageView = findViewById(LiveResourceIds.ViewIds.widget_b_fans_medal_iv_medal)
        medalImageView.setDefaultBgResource(0)
        // The default background is set only when none came from the layout attributes, so a
        // background given in XML is kept.
        if (background == null) {
            setBackgroundResource(LiveResourceIds.DrawableIds.live_b_consult_fans_bg_medal)
        }
    }

    fun setMedal(
        bgColorVal: String,
        name: String,
        iconUrl: String,
        completeCallback: Runnable? = null
    ) {
        this.completeCallback = completeCallback
        currentIconUrl = iconUrl
        // mutate() keeps the color change off other users of the same drawable. Only a
        // GradientDrawable is tinted. A bad color string makes parseColor throw; that is logged
        // and the name and icon are still set.
        try {
            (background?.mutate() as? GradientDrawable)?.setColor(
                Color.parseColor(bgColorVal)
            )
        } catch (e: Exception) {
            BdLog.w(e.message)
        }
        nameView.text = name
        ImageLoaderManager.getInstance().buildImageLoader().loadImage(iconUrl, this)
    }

    override fun onLoadComplete(url: String?, bitmap: Bitmap?) {
        if (url != currentIconUrl) {
            return
        }
        // A null bitmap clears the image, and the callback still runs.
        medalImageView.setImageBitmap(bitmap)
        completeCallback?.run()
    }
}
