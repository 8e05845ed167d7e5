/*
 * A Fresco drawee view whose height follows the image aspect ratio. When the final image arrives,
 * its pixel size is recorded and a layout is requested; onMeasure then sets height = ceil(width ×
 * imageHeight / imageWidth). Without a drawable of known size, it falls back to a size from
 * setFixedSize or a remembered size, then to the spec sizes, then to the default measure. An
 * optional listener receives each size the view sets this way.
 */
package com.baidu.rap.infrastructure.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.FadeDrawable
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RootDrawable
import com.facebook.imagepipeline.image.CloseableStaticBitmap

class SimpleDraweeView : com.facebook.drawee.view.SimpleDraweeView {
    /**
     * Size remembered from the last aspect-ratio pass or from setFixedSize; it is reused only when
     * no drawable has a usable intrinsic width.
     */
    private var measuredWidth: Int = 0
    private var measuredHeight: Int = 0
    /**
     * Pixel size of the final decoded image, filled in by onFinalImageSet; when both are positive
     * they take precedence over the drawable's intrinsic size.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private var sizeChangeListener: OnSizeChangeListener? = null

    constructor(context: Context, hierarchy: GenericDraweeHierarchy) : super(context, hierarchy)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec keeps its size but is forced to AT_MOST, so the parent's height mode is
        // ignored.
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(heightMeasureSpec),
            MeasureSpec.AT_MOST
        )
        // A root drawable reporting no intrinsic width may wrap a FadeDrawable that does, so the
        // inner drawable is measured instead.
        var drawable = drawable
        if (drawable is RootDrawable &&
            drawable.intrinsicWidth <= 0
        ) {
            if (drawable.drawable is FadeDrawable) {
                drawable = drawable.drawable
            }
        }
        // 有图片时按图片宽高比计算高度
        if (drawable != null && drawable.intrinsicWidth > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // With a listener set and an unspecified width of 0, the view takes the drawable's own
            // intrinsic size.
            if (sizeChangeListener != null && width <= 0) {
                setMeasuredDimension(drawable.intrinsicWidth, drawable.intrinsicHeight)
                return
            }

            // For example, width 1080 and an image of 1920×1080 give 1080 × 1080 / 1920 = 607.5,
            // rounded up to 608.
            val height = if (imageWidth > 0 && imageHeight > 0) {
                Math.ceil((width.toFloat() * this
                    .imageHeight / this.imageWidth).toDouble()).toInt()
            } else {
                Math.ceil((width.toFloat() * drawable
                    .intrinsicHeight / drawable.intrinsicWidth).toDouble()).toInt()
            }

            measuredWidth = width
            measuredHeight = height
            // When both are non-positive, the intrinsic size is remembered for the fallback
            // branch, but this pass still reports width and height.
            if (width <= 0 && measuredHeight <= 0) {
                measuredWidth = drawable.intrinsicWidth
                measuredHeight = drawable.intrinsicHeight
            }
            setMeasuredDimension(width, height)
            sizeChangeListener?.onSizeChanged(this, width, height)
        } else {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)

            // A fixed or remembered size wins over the measure spec.
            if (measuredHeight > 0 && measuredWidth > 0) {
                setMeasuredDimension(measuredWidth, measuredHeight)
                sizeChangeListener?.onSizeChanged(this, measuredWidth, measuredHeight)
            } else if (width > 0 && height > 0) {
                setMeasuredDimension(width, height)
                sizeChangeListener?.onSizeChanged(this, width, height)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    /**
     * Builds a new controller for the URI, passing the old one to setOldController. Its listener
     * records the final image size so the next measure can use it.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        controller = controllerBuilder.setControllerListener(object : ControllerListener<Any> {
            override fun onSubmit(id: String, callerContext: Any) {

            }

            override fun onFinalImageSet(id: String, imageInfo: Any?, anim: Animatable?) {
                if (imageInfo is CloseableStaticBitmap) {
                    imageWidth = imageInfo.width
                    imageHeight = imageInfo.height
                } else if (imageInfo is FadeDrawable) {
                    imageWidth = imageInfo.intrinsicWidth
                    imageHeight = imageInfo.intrinsicHeight
                }
                // Assumes the view already has layout params. Wrap-content height lets onMeasure
                // set the height from the aspect ratio.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                requestLayout()
            }

            override fun onIntermediateImageSet(id: String, imageInfo: Any?) {
            }

            override fun onFailure(id: String, throwable: Throwable) {
            }

            override fun onRelease(id: String) {}

            override fun onIntermediateImageFailed(id: String, throwable: Throwable) {
            }
        }).apply { if (callerContext != null) setCallerContext(callerContext) }.setUri(uri)
            .setOldController(controller).build()
    }

    /**
     * Only used when no drawable has a usable size; the next aspect-ratio pass overwrites these
     * values.
     */
    fun setFixedSize(width: Int, height: Int) {
        measuredWidth = width
        measuredHeight = height
    }

    fun setOnSizeChangeListener(listener: OnSizeChangeListener) {
        sizeChangeListener = listener
    }

    interface OnSizeChangeListener {
        fun onSizeChanged(view: View, width: Int, height: Int)
    }
}
