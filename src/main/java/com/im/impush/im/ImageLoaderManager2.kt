/*
 * Builds three Universal Image Loader display option sets (left head, user head, general loading)
 * and configures the process-wide ImageLoader with a shared disk cache, all from the constructor.
 * The first getInstance call creates the object and so performs this setup; later calls return the
 * stored instance and ignore the context passed. Callers read the option fields when displaying
 * images through ImageLoader.
 */
package com.im.impush.im

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.im.impush.Resources2
import com.im.impush.im.util.image.AuthImageDownloader
import java.io.File

/**
 * 图像加载
 */
class ImageLoaderManager2 private constructor(private var context: Context) {

    companion object {
        private var instance: ImageLoaderManager2? = null

        @JvmStatic
        fun getInstance(context: Context): ImageLoaderManager2 {
            return instance ?: ImageLoaderManager2(context).also { instance = it }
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
     * Property initializers and init blocks run in declaration order, so this path must stay above
     * the init block or initLoader would read it before it is set.
     */
    private val cacheDir: String = Environment.getExternalStorageDirectory().toString() + "/baidu/implugin/appcache"

    init {
        initLoader()
    }

    private fun initLoader() {
        // Both head option sets show one placeholder for loading, empty URI and failure; RGB_565
        // stores two bytes per pixel instead of four, halving bitmap memory.
        headLeftOptions = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(Resources2.ResDrawable.bd_im_head_left)
                .showImageForEmptyUri(Resources2.ResDrawable.bd_im_head_left)
                .showImageOnFail(Resources2.ResDrawable.bd_im_head_left)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build()

        headUserOptions = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(Resources2.ResDrawable.bd_im_head_user)
                .showImageForEmptyUri(Resources2.ResDrawable.bd_im_head_user)
                .showImageOnFail(Resources2.ResDrawable.bd_im_head_user)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build()

        // Unlike the head sets, this shows a loading drawable while fetching and a separate
        // failure drawable for empty or failed URIs.
        loadingOptions = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(Resources2.ResDrawable.bd_im_loading_default)
                .showImageForEmptyUri(Resources2.ResDrawable.bd_im_loading_failed)
                .showImageOnFail(Resources2.ResDrawable.bd_im_loading_failed)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build()

        // Three download threads, most recently queued request first (LIFO), one cached size per
        // image in memory, disk files named by the MD5 of the URI with no size limit, and
        // AuthImageDownloader doing the fetching.
        val configuration = ImageLoaderConfiguration
                .Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(UnlimitedDiskCache(File(cacheDir)))
                .diskCacheFileNameGenerator(Md5FileNameGenerator())
                .imageDownloader(AuthImageDownloader(context))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build()
        // This configures the shared ImageLoader singleton, so the settings apply to every other
        // caller of ImageLoader.getInstance().
        ImageLoader.getInstance().init(configuration)

    }
}
