package com.im.impush.im

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.baidu.sumeru.universalimageloader.core.DisplayImageOptions
import com.baidu.sumeru.universalimageloader.core.ImageLoader
import com.baidu.sumeru.universalimageloader.core.ImageLoaderConfiguration
import com.baidu.sumeru.universalimageloader.core.assist.ImageScaleType
import com.baidu.sumeru.universalimageloader.core.assist.QueueProcessingType
import com.baidu.sumeru.universalimageloader.do_.do_.if_.for_
import com.im.impush.Resources2
import com.im.impush.im.util.image.AuthImageDownloader
import java.io.File

/**
 * 图像加载
 */
class ImageLoaderManager2 private constructor(private var context: Context) {

    companion object {
        // Never assigned, so each call creates a new manager
        private var instance: ImageLoaderManager2? = null

        @JvmStatic
        fun getInstance(context: Context): ImageLoaderManager2 {
            return instance ?: ImageLoaderManager2(context)
        }
    }

    /**
     * Head left options
     */
    var headLeftOptions: DisplayImageOptions? = null

    /**
     * Head user options
     * 用户头像
     */
    var headUserOptions: DisplayImageOptions? = null

    /**
     * Loading options
     */
    var loadingOptions: DisplayImageOptions? = null

    /**
     * Fixed subfolder under the external storage root. It is fixed at construction and passed to
     * the configuration as the disc cache location.
     */
    private val cacheDir: String = Environment.getExternalStorageDirectory().toString() + "/baidu/implugin/appcache"

    /**
     * Runs on every construction, so the options and the loader configuration are rebuilt and init
     * is called again each time.
     */
    init {
        initLoader()
    }

    private fun initLoader() {
        // The three option sets differ only in their drawables. Both head sets use the same
        // drawable in all three slots. RGB_565 stores two bytes per pixel with no alpha, half of
        // ARGB_8888.
        headLeftOptions = DisplayImageOptions.Builder()
                .if__5(true)
                .for__4(true)
                .do__5(Resources2.drawable.bd_im_head_left)
                .if__4(Resources2.drawable.bd_im_head_left)
                .for__3(Resources2.drawable.bd_im_head_left)
                .imageScaleType(ImageScaleType.EXACTLY)
                .do__6(true)
                .int__3(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .do__10()

        headUserOptions = DisplayImageOptions.Builder()
                .if__5(true)
                .for__4(true)
                .do__5(Resources2.drawable.bd_im_head_user)
                .if__4(Resources2.drawable.bd_im_head_user)
                .for__3(Resources2.drawable.bd_im_head_user)
                .imageScaleType(ImageScaleType.EXACTLY)
                .do__6(true)
                .int__3(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .do__10()

        // Unlike the head sets, one slot takes the default drawable and the other two take the
        // failed drawable.
        loadingOptions = DisplayImageOptions.Builder()
                .if__5(true)
                .for__4(true)
                .do__5(Resources2.drawable.bd_im_loading_default)
                .if__4(Resources2.drawable.bd_im_loading_failed)
                .for__3(Resources2.drawable.bd_im_loading_failed)
                .imageScaleType(ImageScaleType.EXACTLY)
                .do__6(true)
                .int__3(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .do__10()

        // LIFO makes the most recently queued request load first, so images just scrolled into
        // view win over older ones.
        val configuration = ImageLoaderConfiguration
                .Builder(context)
                .do__5(3)
                .do__6()
                .do__10(com.baidu.sumeru.universalimageloader.do_.do_.do_.for_(File(cacheDir)))
                .do__8(for_())
                .imageDownloader(AuthImageDownloader(context))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .if__4()
        // Applies the configuration built above, so the cache directory and downloader set here
        // govern later loads.
        ImageLoader.do__5().init(configuration)

    }
}
