/*
 * Wraps a CollectionMixView in a full-width popup half the screen's height, and forwards data,
 * error and relayout requests to it. The popup is focusable and closes on touches outside it.
 */
package com.baidu.searchbox.live.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.baidu.searchbox.live.data.bean.CollectionMixModel
import com.baidu.searchbox.live.frame.LiveState

/**
 * The room's collection panel, shown from the bottom: the rooms of the collection (CollectionMixView),
 * their taps going to the listener.
 */
class BrifCollectionPopWindow(
    private val context: Context,
    listener: CollectionMixView.OnCollectionListener
) : PopupWindow(context) {

    private val collectionView = CollectionMixView(context)

    init {
        collectionView.setListener(listener)
        collectionView.setBackgroundColor(Color.WHITE)
        contentView = collectionView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Half of the display height in pixels, taken as it is when the popup is built.
        height = context.resources.displayMetrics.heightPixels / 2
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setCollectionData(model: CollectionMixModel?) = collectionView.setData(model)

    fun showCollectionError() = collectionView.showCollectionError(true)

    fun updateUI() = collectionView.requestLayout()

    fun showPop(state: LiveState?, locateToCollectionTab: Boolean) {
        // Only an Activity context gives a window to anchor to; any other context shows nothing.
        val anchor = (context as? Activity)?.window?.decorView ?: return
        // A popup that is already showing is left as it is.
        if (!isShowing) showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }
}
