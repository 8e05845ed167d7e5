/*
 * Shows one notice item in a fixed layout. The base class inflates the template, then this class
 * looks up the background, title and content views, and setTemplateData copies an item's image
 * URL, texts and colors into them.
 */
package com.baidu.live.start.room.notice.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.baidu.live.resources.generated.R
import com.baidu.live.start.room.notice.data.NoticeListData
import com.facebook.drawee.view.SimpleDraweeView

class NoticeTemplate3View(
        context: Context,
        attrs: AttributeSet? = null
) : NoticeTemplateView(R.layout.live_start_notice_template_3, context, attrs) {

    private val backgroundImage = findViewById<SimpleDraweeView>(R.id.iv_bg)
    private val titleView = findViewById<TextView>(R.id.tv_title)
    private val contentView = findViewById<TextView>(R.id.tv_content)

    fun setTemplateData(data: NoticeListData.NoticeItem) {
        backgroundImage.setImageURI(data.backImgUrl)
        titleView.text = data.noticeTitle
        // Color.parseColor throws on a missing or malformed color string; catching it keeps the
        // layout's title color while the other views still get filled.
        try {
            titleView.setTextColor(Color.parseColor(data.titleColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each content entry becomes its own line, so a two-entry list shows as two lines.
        contentView.text = data.noticeContent.joinToString(separator = "\n")
        try {
            contentView.setTextColor(Color.parseColor(data.contentColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
