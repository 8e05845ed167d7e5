package com.baidu.rap.app.editvideo.template

import android.widget.RelativeLayout

import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.HarmonyVoice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class HarmonyAdapter(data: MutableList<HarmonyVoice>) :
    BaseQuickAdapter<HarmonyVoice, BaseViewHolder>(
        R.layout.edit_video_hyitem_view, data) {
    override fun convert(holder: BaseViewHolder, item: HarmonyVoice) {
        setRoundImage(item.iconResources, holder.getView(
                R.id.iconView), item.isShowBorder, holder.getView(
                R.id.iconLayoutView))
        holder.setText(R.id.nameView, item.name)
    }

    /**
     * When isShowBorder is false the icon gets a transparent fill and the outer layout's
     * background is set to null, so no frame is drawn.
     */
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
}
