/*
 * Builds a title-less dialog in code: a round avatar, a title and two full-width buttons stacked
 * vertically. Each button only forwards to the Callback, so closing the dialog is left to the
 * caller. show(avatarUrl) sets the picture and then opens the dialog.
 */
package com.baidu.searchbox.live.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Asks a viewer who leaves the room to follow its anchor first: the anchor's avatar, "follow and
 * leave" (onConfirm) and "just leave" (onCancel).
 */
class ExitFollowGuideDialog(context: Context) : Dialog(context) {

    interface Callback {
        fun onConfirm()

        fun onCancel()
    }

    /**
     * While this is null, taps on either button do nothing.
     */
    private var callback: Callback? = null
    private val avatar = SimpleDraweeView(context)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        // The 64 dp avatar size in pixels, e.g. 128 at density 2; the 10 dp and 20 dp paddings
        // below use the same density.
        val size = (64 * density).toInt()
        // Fresco's rounding clips the avatar to a circle.
        avatar.hierarchy.roundingParams = RoundingParams.asCircle()
        val title = TextView(context).apply {
            text = "关注主播，不错过下次直播"
            setTextColor(Color.BLACK)
            textSize = 16f
            gravity = Gravity.CENTER
        }
        val confirm = TextView(context).apply {
            text = "关注并退出"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FFFF3355"))
            gravity = Gravity.CENTER
            setPadding(0, (10 * density).toInt(), 0, (10 * density).toInt())
            setOnClickListener { callback?.onConfirm() }
        }
        val cancel = TextView(context).apply {
            text = "直接退出"
            setTextColor(Color.GRAY)
            gravity = Gravity.CENTER
            setPadding(0, (10 * density).toInt(), 0, (10 * density).toInt())
            setOnClickListener { callback?.onCancel() }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            val pad = (20 * density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(avatar, LinearLayout.LayoutParams(size, size))
            addView(title)
            // The top margin reuses the 20 dp padding to separate the confirm button from the
            // title.
            addView(confirm, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = pad })
            addView(cancel, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
        })
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Shows the dialog with the anchor's avatar (avatarUrl).
     */
    fun show(avatarUrl: String) {
        // The URI is set before show, so the avatar starts loading as the dialog opens; this
        // overload then calls Dialog's no-argument show.
        avatar.setImageURI(avatarUrl)
        show()
    }
}
