/*
 * Fills the second notice template, which adds a background image, loaded from the notice's URL
 * into a SimpleDraweeView, to the title and content of the first.
 */
package com.baidu.live.start.room.notice.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.baidu.live.resources.StringResources.ResourceIds.LayoutIds
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds
import com.baidu.live.start.room.notice.data.NoticeListData
import com.facebook.drawee.view.SimpleDraweeView

class NoticeTemplate2View(context: Context, attrs: AttributeSet? = null) :
    NoticeTemplateView(LayoutIds.live_start_notice_template_2, context, attrs) {

    private val iv_bg = findViewById<SimpleDraweeView>(ViewIds.iv_bg)
    private val tv_title = findViewById<TextView>(ViewIds.tv_title)
    private val tv_content = findViewById<TextView>(ViewIds.tv_content)

    fun setTemplateData(data: NoticeListData.NoticeItem) {
        iv_bg.setImageURI(data.backImgUrl)
        tv_title.text = data.noticeTitle
        try {
            // A title color that Color.parseColor cannot read leaves the view's current color; the
            // background image and content are still set.
            tv_title.setTextColor(Color.parseColor(data.titleColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Content entries are joined with newlines, so a list of three entries renders as three
        // lines.
        tv_content.text = data.noticeContent.joinToString("\n")
        try {
            tv_content.setTextColor(Color.parseColor(data.contentColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
