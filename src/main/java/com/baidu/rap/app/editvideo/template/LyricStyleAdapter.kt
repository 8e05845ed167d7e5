/*
 * Lists LyricStyle items, each with an icon from a URL and its download status. convert sets the
 * icon and the checked frame, then cancels any rotation animator stored as a tag on the loading
 * view from an earlier bind. After that it picks the download icon, a spinning loader or neither,
 * based on the item's path, name and resourceState. updateState changes one item's state and
 * redraws the whole list, so every visible row is rebound.
 */
package com.baidu.rap.app.editvideo.template

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.LyricStyle
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LyricStyleAdapter(data: MutableList<LyricStyle>) :
        BaseQuickAdapter<LyricStyle, BaseViewHolder>(
                R.layout.edit_lyric_style_item, data) {
    override fun convert(holder: BaseViewHolder, item: LyricStyle) {
        setRoundImage(item.icon_url, holder.getView(
                R.id.iconView), item.isCheck, holder.getView(
                R.id.iconLayoutView))
        var downIv = holder.getView<ImageView>(R.id.downloadView)
        var loadingIv = holder.getView<ImageView>(R.id.loadingView)
        (loadingIv.getTag(R.id.loadingView) as? ObjectAnimator)?.let { stopLoadingAnim(it) }
        // Items that already have a local path, and the item named "default", never show download
        // status.
        if (TextUtils.isEmpty(item.path) && item.name != "default") {
            when (item.resourceState) {
                0 -> {
                    loadingIv.visibility = View.GONE
                    downIv.visibility = View.VISIBLE
                }
                1 -> {
                    // A new animator is made on every bind. It turns the loader from 0 to 359
                    // degrees once per second and repeats forever, and it is stored in the tag so
                    // the next bind of this view can cancel it.
                    val mLoadingAnima =
                            ObjectAnimator.ofFloat(loadingIv, "rotation", 0f, 359f)
                    mLoadingAnima?.repeatCount = ObjectAnimator.INFINITE
                    mLoadingAnima?.duration = 1000
                    loadingIv.visibility = View.VISIBLE
                    downIv.visibility = View.GONE
                    startLoadingAnim(loadingIv, mLoadingAnima)
                    loadingIv.setTag(R.id.loadingView, mLoadingAnima)
                }
                // State 2 hides both views. Any other value outside 0 to 2 leaves them as the
                // recycled row had them.
                2 -> {
                    downIv.visibility = View.GONE
                    loadingIv.visibility = View.GONE
                }
            }
        } else {
            downIv.visibility = View.GONE
            loadingIv.visibility = View.GONE
        }
    }
    fun updateState(position: Int, state: Int) {
        data[position].resourceState = state
        // Unlike notifyItemChanged, this rebinds every row, so each loading row gets a fresh
        // animator.
        notifyDataSetChanged()
    }

    private fun setRoundImage(iconUrl: String, imageView: ImageView, isShowBorder: Boolean, iconLayoutView: RelativeLayout) {
        if (isShowBorder) {
            imageView.background = context.resources?.getDrawable(R.drawable.bg_font_check)
            iconLayoutView.background = context.resources?.getDrawable(R.drawable.font_border)
        } else {
            imageView.background = context.resources?.getDrawable(R.drawable.bg_font_default)
            iconLayoutView.background = null
        }
        // With an empty URL no load starts, and the view keeps whatever image it already had.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(context).load(iconUrl).into(imageView)
        }
    }

    private fun startLoadingAnim(downloadView: ImageView, mLoadingAnima: ObjectAnimator) {
        // A newly made animator is never running, so on each state-1 bind the loader image is set
        // and the rotation starts.
        if (!mLoadingAnima.isRunning) {
            downloadView.setImageResource(R.drawable.icon_tool_lyric_loading)
            mLoadingAnima.start()
        }
    }

    private fun stopLoadingAnim(mLoadingAnima: ObjectAnimator) {
        if (mLoadingAnima.isRunning) {
            mLoadingAnima.cancel()
        }
    }
}
