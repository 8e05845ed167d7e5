/*
 * A Fresco postprocessor that crops a centred region of mIconWidth by mIconHeight from the decoded
 * bitmap and blurs it with the native iterative box blur. The cache key is built once from the
 * size and radius, so outputs with different parameters are kept apart in the cache.
 */
package com.baidu.rap.infrastructure.image.blur

import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.facebook.imagepipeline.request.BasePostprocessor

class BlurCirclePostprocessor @JvmOverloads constructor(
    private val mIconWidth: Int,
    private val mIconHeight: Int,
    private val mBlurRadius: Int = 10
) : BasePostprocessor() {

    private var mKey: CacheKey? = null

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        val width = sourceBitmap?.width
        val height = sourceBitmap?.height
        // Example: a 200-wide source with a 100-wide icon gives destX 50. The offset is negative
        // when the icon is wider than the source.
        val destX = width?.let { it / 2 - mIconWidth / 2 }
        val destY = height?.let { it / 2 - mIconHeight / 2 }
        // Crop the centre region of the requested size before blurring it
        val destBitmap = bitmapFactory?.createBitmap(sourceBitmap, destX!!, destY!!, mIconWidth, mIconHeight)
        try {
            // Three passes at mBlurRadius, done in place on the cropped copy.
            NativeBlurFilter.iterativeBoxBlur(destBitmap!!.get(), 3, mBlurRadius)
            return CloseableReference.cloneOrNull(destBitmap)!!
        } finally {
            // The caller gets its own clone, and the local reference is released here even if the
            // blur throws.
            CloseableReference.closeSafely(destBitmap)
        }
    }

    override fun getPostprocessorCacheKey(): CacheKey? {
        if (mKey == null) {
            // Example: width 100, height 100 and the default radius give
            // "BlurCirclePostprocessor#w100h100r10".
            mKey = SimpleCacheKey(String.format("BlurCirclePostprocessor#w%dh%dr%d", mIconWidth, mIconHeight, mBlurRadius))
        }

        return mKey
    }
}
