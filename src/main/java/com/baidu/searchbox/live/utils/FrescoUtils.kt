package com.baidu.searchbox.live.utils

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Image loading of the live pages into Fresco views: as is, or blurred (a box blur run
 * `iterations` times with `radius`) for cover backgrounds.
 */
object FrescoUtils {

    @JvmStatic
    fun showUrl(view: SimpleDraweeView, url: String?) {
        view.setImageURI(url)
    }

    @JvmStatic
    fun showUrlBlur(view: SimpleDraweeView, url: String?, iterations: Int, radius: Int) {
        if (url.isNullOrEmpty()) {
            view.setImageURI(url)
            return
        }
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setPostprocessor(IterativeBoxBlurPostProcessor(iterations, radius))
            .build()
        view.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(view.controller)
            .setImageRequest(request)
            .build()
    }
}
