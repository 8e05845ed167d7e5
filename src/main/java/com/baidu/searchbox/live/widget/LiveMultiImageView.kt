/*
 * Lays out a horizontal row of square, circular images loaded through Fresco. URLs come either
 * from a JSON array, which replaces the held list when show runs, or from lists appended through
 * setUrlsList. Size, margin and placeholder are read only when show runs, so the setters must be
 * called first. show builds one drawee view per URL, each with its own hierarchy and a resized
 * image request.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout

import com.baidu.searchbox.live.sdk.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

import org.json.JSONArray

class LiveMultiImageView : LinearLayout {

    private var imageSize = 0
    private var defaultDrawable : Drawable? = null
    /**
     * When set, show replaces urlsList with this array's entries.
     */
    private var urlsJSONArray : JSONArray? = null
    private val urlsList : MutableList<String> = ArrayList()
    private var margin = 0


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    fun setSizePx(sizePx : Int) {
        imageSize = sizePx
    }
    fun setUrlsJSONArray(jSONArray : JSONArray?) {
        urlsJSONArray = jSONArray;
    }

    /**
     * Appends to entries already held, so repeated calls accumulate URLs.
     */
    fun setUrlsList(list : List<String>?) {
        list?.let {
            urlsList.addAll(it)
        }
    }

    fun setDefault(drawable : Drawable?) {
        defaultDrawable = drawable
    }

    fun setMarginPx(marginPx : Int) {
        margin = marginPx
    }

    fun show() {
        // A non-null JSON array takes precedence: the list is cleared and refilled with each
        // element read through optString.
        urlsJSONArray?.let { array ->
            urlsList.clear()
            for (i in 0 until array.length()) {
                val url = array.optString(i)
                urlsList.add(url)
            }
        }
        if (urlsList.size > 0) {
            for ((index, url) in urlsList.withIndex()) {
                val draweeView = SimpleDraweeView(context)
                // Each image gets its own hierarchy: circular rounding, center-crop for the loaded
                // image, and a placeholder shown center-inside, which is the set drawable or the
                // built-in default icon.
                val spawnDrawee = GenericDraweeHierarchyBuilder.newInstance(context.resources).also {
                    val roundingParams = RoundingParams()
                    roundingParams.setRoundAsCircle(true)
                    it.setRoundingParams(roundingParams)
                    it.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    it.setPlaceholderImage(defaultDrawable ?: context.resources.getDrawable(R.drawable.feed_img_default_icon_cu))
                    it.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                }.build()
                draweeView.hierarchy = spawnDrawee
                // Decoding is resized to an imageSize square, matching the layout size given to
                // the view below.
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(ResizeOptions(imageSize, imageSize))
                    .build()
                val controller = Fresco.newDraweeControllerBuilder().
                        setOldController(draweeView.controller).
                        setImageRequest(imageRequest).
                        build() as PipelineDraweeController
                draweeView.controller = controller
                val params = LayoutParams(imageSize, imageSize)
                // Margin goes only between items: with three URLs, size 40 px and margin 8 px, the
                // row spans 40 + 48 + 48 = 136 px.
                if (index != 0) {
                    params.leftMargin =  margin
                }
                // Views are appended and earlier children are not removed, so each call to show
                // adds another set of views.
                addView(draweeView, params)
            }
        }
    }
}
