/*
 * Fills the first notice template: title and content text, each with a color taken from the notice
 * data.
 */
package com.baidu.live.start.room.notice.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.baidu.live.resources.StringResources.ResourceIds.LayoutIds
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds
import com.baidu.live.start.room.notice.data.NoticeListData

class NoticeTemplate1View(context: Context, attrs: AttributeSet? = null) :
    NoticeTemplateView(LayoutIds.live_start_notice_template_1, context, attrs) {

    val tv_title = findViewById<TextView>(ViewIds.tv_title)
    val tv_content = findViewById<TextView>(ViewIds.tv_content)

    fun setTemplateData(data: NoticeListData.NoticeItem) {
        tv_title.text = data.noticeTitle
        try {
            // Color.parseColor throws on a color string it cannot read; the catch keeps the view's
            // current color, and each color is parsed on its own so a bad title color does not
            // affect the content.
            tv_title.setTextColor(Color.parseColor(data.titleColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each content entry becomes its own line, e.g. ["Open at 8", "Gifts"] shows as two lines.
        tv_content.text = data.noticeContent.joinToString("\n")
        try {
            tv_content.setTextColor(Color.parseColor(data.contentColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
