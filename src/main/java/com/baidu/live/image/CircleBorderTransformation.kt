/*
 * Glide transformation that cuts a centered square from the source, paints it as a filled circle,
 * and strokes a ring along its edge. The border paint is built once in init from the width in dp
 * and the color, and every transform reuses it.
 */
package com.baidu.live.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

/**
 * 支持border的转换器
 */
class CircleBorderTransformation(borderWidth: Int, borderColor: Int) : BitmapTransformation() {
    /**
     * Scales the dp width by the system display density; for example, 2 at density 3 gives 6px.
     */
    private var borderWidthPx = Resources.getSystem().displayMetrics.density * borderWidth
    private var borderPaint: Paint? = null


    override fun updateDiskCacheKey(messageDigest: MessageDigest) { }

    init {
        borderPaint = Paint()
        borderPaint?.isDither = true
        borderPaint?.isAntiAlias = true
        borderPaint?.color = borderColor
        borderPaint?.style = Paint.Style.STROKE
        borderPaint?.strokeWidth = borderWidthPx
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

        return cropCircle(pool, toTransform)!!
    }

    private fun cropCircle(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) {
            return null
        }
        // Shrinks the square by half the border; for example, a 100x80 source with a 4px border
        // gives size 78, x 11 and y 1.
        val size = (min(source.width, source.height) - borderWidthPx / 2).toInt()
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squared = Bitmap.createBitmap(source, x, y, size, size)
        var result: Bitmap? = pool.get(size, size, Bitmap.Config.ARGB_8888)

        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result!!)
        val paint = Paint()
        paint.setShader(BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        if (borderPaint != null) {
            // A stroke is centered on its path, so radius r minus half the width keeps the ring
            // inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidthPx / 2, borderPaint!!)
        }
        return result
    }
}
