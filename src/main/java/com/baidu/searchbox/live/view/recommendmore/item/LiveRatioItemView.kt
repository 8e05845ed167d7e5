/*
 * Lays out cover, title and host line in one vertical column inside the frame. The cover's height
 * is derived from the measured width and the ratio on every measure, so the cover keeps its shape
 * at any column width. setData fills the views from a LiveRecommendRoomData and ignores any other
 * data; setCurrentViewing only recolours the title.
 */
package com.baidu.searchbox.live.view.recommendmore.item

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.utils.NumberUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A recommended room in the feed: its cover at the item's width/height ratio, its title, host and
 * audience; the room being watched is marked.
 */
open class LiveRatioItemView(context: Context, private val ratio: Float) : LiveBaseRadioView(context) {

    private val cover = SimpleDraweeView(context)
    private val title = TextView(context)
    private val host = TextView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(cover, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        title.maxLines = 2
        title.ellipsize = TextUtils.TruncateAt.END
        title.setTextColor(Color.BLACK)
        host.setTextColor(Color.GRAY)
        host.gravity = Gravity.CENTER_VERTICAL
        column.addView(title)
        column.addView(host)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is width / ratio, written only when it changes; width 360 gives 202 at 16/9 and
        // 450 at 4/5. A width of 0 leaves the height as it is.
        if (width > 0 && cover.layoutParams.height != (width / ratio).toInt()) {
            cover.layoutParams.height = (width / ratio).toInt()
        }
        // The height is set before super.onMeasure, so this pass already uses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setData(data: Any?, position: Int) {
        // Null or data of any other type leaves the views showing what they had.
        val room = data as? LiveRecommendRoomData ?: return
        cover.setImageURI(room.cover)
        title.text = room.title
        // Without host data the line starts with the two spaces, followed by the count.
        host.text = "${room.hostData?.name ?: ""}  ${NumberUtils.convertNumber(room.audienceCount)}"
    }

    override fun setCurrentViewing(isCurrentViewing: Boolean) {
        // Black is the default, so passing false restores the normal look.
        title.setTextColor(if (isCurrentViewing) Color.RED else Color.BLACK)
    }
}

/** Selling and show rooms: covers at 4:5. */
class Live4Ratio5ItemView(context: Context) : LiveRatioItemView(context, 4f / 5f)

/** Game rooms and the rest: covers at 16:9. */
class Live16Ratio9ItemView(context: Context) : LiveRatioItemView(context, 16f / 9f)
