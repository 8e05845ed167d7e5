/*
 * Provides a loading overlay built from an inflated layout. Its views are looked up once in init
 * and kept in fields, and each setter writes to the matching cached view. The close icon is made
 * visible only on request. playMergeImage starts an animated drawable through Fresco.
 */
package com.baidu.rap.app.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.rap.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

class LoadingProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private var mHintText: TextView? = null
    private var mOtherHintText: TextView? = null
    private var mMergeAnim: SimpleDraweeView? = null
    var mClose: ImageView? = null

    init {
        // Inflates into this view itself, so the layout's views become children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.loading_progress_view, this)
        mHintText = findViewById(R.id.merge_ing)
        mOtherHintText = findViewById(R.id.other_hint)
        mMergeAnim = findViewById(R.id.merge_anim)
        mClose = findViewById(R.id.close_page)
    }

    fun setHintText(text: String) {
        mHintText?.text = text
    }

    fun setOtherHintText(text: String) {
        mOtherHintText?.text = text
    }

    fun enableCloseTitle() {
        // This only makes the close icon visible; any click handling is left to callers, who can
        // reach the icon through the public mClose field.
        mClose?.visibility = View.VISIBLE
    }

    fun playMergeImage() {
        val controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri("res://drawable/${R.drawable.face_play}")
                .build()
        mMergeAnim?.controller = controller
    }

}
