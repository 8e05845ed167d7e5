/*
 * Chat item inflated with a single TextView; after setText, it can render itself off-screen into a
 * Bitmap without being attached to a window.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.searchbox.live.sdk.R

class LiveChatOneToOneBuyView constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private var textView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_chat_item_one_to_one_buy, this, true)
        textView = this.findViewById(R.id.liveshow_chat_item_one_to_one_buy_tv)
    }

    fun setText(content: String) {
        textView?.setText(content)
    }

    fun loadBitmap(): Bitmap {
        return loadBitmap(this)
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin, and returns the drawing cache. If the cache is null, it draws into a new ARGB_8888
     * bitmap instead, sized at least 1x1 because createBitmap rejects zero dimensions.
     */
    private fun loadBitmap(barcodeView: View): Bitmap {
        barcodeView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED))
        barcodeView.layout(0, 0, barcodeView.measuredWidth,
                barcodeView.measuredHeight)
        barcodeView.buildDrawingCache()
        val cache = barcodeView.drawingCache
        if (cache != null) {
            return cache
        }
        val bitmap = Bitmap.createBitmap(barcodeView.measuredWidth.coerceAtLeast(1),
                barcodeView.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        barcodeView.draw(Canvas(bitmap))
        return bitmap
    }
}
