/*
 * A pill-shaped badge with an icon and a label that switches between a lit and a greyed state. The
 * lit background colour is kept in a field that setBackgroundColor overwrites. Every background
 * change builds a rounded drawable whose fill depends on the current state, so setLight and
 * setBackgroundColor can be called in either order. setSpanIcon loads the icon as a bitmap through
 * the Fresco pipeline instead of by URI.
 */
package com.baidu.searchbox.live.fansgroup.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.searchbox.live.sdk.R
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

import java.util.concurrent.Executor

class LiveFansGroupBadgeView(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {
    private val iv_icon: SimpleDraweeView
    private val tv_text: TextView
    private var lightBackgroundColor: Int
    private val lightTextColor: Int
    private val slakeBackgroundColor: Int
    private val slakeTextColor: Int
    private var light: Boolean

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_fans_group_badge, this)
        iv_icon = findViewById(R.id.iv_icon)
        tv_text = findViewById(R.id.tv_text)
        lightBackgroundColor = 0xFFFCD17C.toInt()
        lightTextColor = 0xFFFFFFFF.toInt()
        slakeBackgroundColor = 0xFFE7E7E7.toInt()
        slakeTextColor = 0xFF858585.toInt()
        // light must be assigned before setLight, because the setBackgroundColor override reads it
        // to pick the fill.
        light = true
        setLight(light)
    }

    fun setLight(light: Boolean){
        this.light = light
        if (light){
            iv_icon.clearColorFilter()
            tv_text.setTextColor(lightTextColor)
        }else{
            // A saturation of 0 turns the icon greyscale for the greyed state.
            iv_icon.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            tv_text.setTextColor(slakeTextColor)
        }
        // Passing the stored lit colour goes through the override, which substitutes the grey fill
        // while light is false.
        setBackgroundColor(lightBackgroundColor)
    }

    fun setIcon(icon: String?){
        iv_icon.setImageURI(icon)
    }

    fun setText(text: String?){
        tv_text.text = text
    }

    fun setSpanIcon(icon: String, successCallback: () -> Unit){
        val imagePipeline = Fresco.getImagePipeline()
        val subscriber = object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // The pipeline's bitmap is only valid during this callback, so a copy is kept
                // instead. A null config falls back to ARGB_8888.
                iv_icon.setImageBitmap(bitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) })
                successCallback()
            }
            // Failures are ignored, and successCallback is not called.
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }
        }
        imagePipeline.fetchDecodedImage(ImageRequest.fromUri(icon), null)
            .subscribe(subscriber, Executor {
                Handler(Looper.getMainLooper()).post(it)
            })
    }

    fun setBackgroundColor(color: String){
        try {
            setBackgroundColor(Color.parseColor(color))
        } catch (e: Exception){
            setBackgroundColor(lightBackgroundColor)
        }
    }

    override fun setBackgroundColor(color: Int) {
        lightBackgroundColor = color
        val gradientDrawable = GradientDrawable()
        // A 100 px radius fully rounds the short sides of any badge up to 200 px tall, which gives
        // the pill shape.
        gradientDrawable.cornerRadius = 100f
        if (light){
            gradientDrawable.setColor(color)
        }else{
            gradientDrawable.setColor(slakeBackgroundColor)
        }
        background = gradientDrawable
    }
}
