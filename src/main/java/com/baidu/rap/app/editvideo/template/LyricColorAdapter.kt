/*
 * Shows LyricColor swatches. Each swatch is filled with the item's color string, and a white frame
 * is shown only around checked items. The frame's drawable depends on where the row sits in the
 * list, so the first and last swatches get frames rounded on their outer side.
 */
package com.baidu.rap.app.editvideo.template

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.LyricColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LyricColorAdapter(data: MutableList<LyricColor>) :
        BaseQuickAdapter<LyricColor, BaseViewHolder>(
                R.layout.edit_lyric_color_item, data) {
    override fun convert(holder: BaseViewHolder, item: LyricColor) {
        var borderView = holder.getView<ImageView>(R.id.iconLayoutView)
        var colorIv = holder.getView<ImageView>(R.id.colorIv)
        // Color.parseColor accepts strings like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse.
        colorIv.setBackgroundColor(Color.parseColor(item.color))
        if (item.isCheck) {
            borderView.visibility = View.VISIBLE
            val position = holder.adapterPosition
            // The first matching branch wins: with a single item, position 0 is also data.size - 1
            // = 0, so the left-rounded frame is used.
            when {
            position == 0 -> {
                borderView.background = context.resources?.getDrawable(
                    R.drawable.icon_white_left_radius_border)
            }
            position == (data.size - 1) -> {
                borderView.background = context.resources?.getDrawable(
                    R.drawable.icon_white_right_radius_border)
            }
            else -> borderView.background = context.resources?.getDrawable(R.drawable.icon_white_radius_border)
            }
        } else {
            // Hiding the frame also keeps a recycled row from showing the frame of a previously
            // checked item.
            borderView.visibility = View.GONE
        }
    }
}
