package com.baidu.searchbox.live.photo

import android.content.Context
import android.util.AttributeSet
import com.pridatec.imagebrowser.photodraweeview.OnViewTapListener
import com.pridatec.imagebrowser.photodraweeview.PhotoDraweeView

/**
 * The room's photo viewer (e.g. the auction goods' big picture): the app's PhotoDraweeView, with
 * the tap listener and image-size call the live room's callers use.
 */
class LivePhotoDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        PhotoDraweeView(context, attrs) {

    fun setOnPhotoTapListener(listener: OnLivePhotoTapListener?) {
        setOnViewTapListener(listener?.let { OnViewTapListener { view, x, y -> it.onPhotoTap(view, x, y) } })
    }

    /** The loaded image's pixel size; the view keeps its aspect ratio. */
    fun update(imageInfoWidth: Int, imageInfoHeight: Int) {
        setImageSize(imageInfoWidth, imageInfoHeight)
    }
}
