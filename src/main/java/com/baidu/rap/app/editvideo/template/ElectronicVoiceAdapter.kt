package com.baidu.rap.app.editvideo.template

import android.view.View
import android.widget.RelativeLayout

import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.ElectronicVoice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class ElectronicVoiceAdapter(data: MutableList<ElectronicVoice>) :
    BaseQuickAdapter<ElectronicVoice, BaseViewHolder>(
        R.layout.edit_electronic_voice_item, data) {
    var currentPos = 3
    var clickPos = 3
    /**
     * position must be a valid index into data, otherwise the list access throws
     * IndexOutOfBoundsException.
     */
    fun updateState(position: Int, state: Int) {
        data[position].resourceState = state
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: ElectronicVoice) {
        setRoundImage(item.iconResources, holder.getView(
            R.id.iconView), item.isShowBorder, holder.getView(
            R.id.iconLayoutView))
        holder.setText(R.id.nameView, item.name)
        var lottie = holder.getView<LottieAnimationView>(R.id.lottieAnimLoading)
        // State 0 hides the indicator, 1 shows it and restarts the animation, and 2 cancels the
        // animation and then hides the indicator. Any other value leaves the Lottie view as the
        // recycled row left it.
        when (item.resourceState) {
            0 -> {
                lottie.visibility = View.GONE
            }
            1 -> {
                lottie.visibility = View.VISIBLE
                // Each bind in state 1 reloads the animation and replays it from the start,
                // including every time notifyItemChanged runs for this row.
                startLoadingAnim(lottie)
            }
            2 -> {
                stopLoadingAnim(lottie)
                lottie.visibility = View.GONE
            }
        }
    }

    private fun setRoundImage(resourceId: Int, imageView: SimpleDraweeView,
            isShowBorder: Boolean, iconLayoutView: RelativeLayout) {
        if (isShowBorder) {
            imageView.background = context?.resources?.getDrawable(R.drawable.bg_hyaudio_default)
            iconLayoutView.background = context?.resources?.getDrawable(
                R.drawable.icon_reverb_border)
        } else {
            imageView.background = context?.resources?.getDrawable(R.drawable.bg_hyaudio_transparent)
            iconLayoutView.background = null
        }
        imageView.setImageURI("res://com.baidu.rap/$resourceId")
    }

    private fun startLoadingAnim(
        lottieAnimLoading: LottieAnimationView) {
        lottieAnimLoading.clearAnimation()
        // The animation is loaded by file name from the app's assets.
        lottieAnimLoading.setAnimation("powerOn.json")
        lottieAnimLoading.playAnimation()
    }

    private fun stopLoadingAnim(lottieAnimLoading: LottieAnimationView) {
        // The guard makes a call on an idle view do nothing.
        if (!lottieAnimLoading.isAnimating) {
            return
        }
        lottieAnimLoading.cancelAnimation()
    }
}
