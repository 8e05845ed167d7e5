/*
 * Renders one-to-one chat messages as a single styled line: an auto-width icon image, no sender
 * name and no separator, then the message text followed by a tappable buy image. The base holder
 * calls the render hooks in order and appends each piece to one shared SpannableStringBuilder. The
 * icon loads asynchronously, and its load callback widens the message's medal width and reassigns
 * the text so the line lays out again. Tapping the buy image sends the message's url to the item
 * click listener.
 */
package com.baidu.searchbox.live.adapter.holder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.widget.CenterClickableImageSpan
import com.baidu.searchbox.live.widget.ClickableMovementMethod

/**
 * 聊天列表中一对一消息的ViewHolder
 */
class LiveChatViewOneToOneMsgHolder(itemView: View,
                          manager: ComponentArchManager,
                          isSingleLine: Boolean,
                          itemClickListener: LiveChatListAdapter.LiveChatItemClickListener) : LiveChatViewBaseHolder(itemView, manager, isSingleLine) {

    /**
     * Held as a field so the buy-image click callback can reach the listener after renderContent
     * has returned.
     */
    private var mItemClickListener: LiveChatListAdapter.LiveChatItemClickListener = itemClickListener

    /**
     * Builds the icon from the holder's current mMessageBean rather than the message parameter,
     * and lets its width fit the loaded image.
     */
    override fun renderMedals(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        val iconUrl = mMessageBean?.oneToOneMessage?.iconUrl
        val markData = AlaLiveMarkData()
        markData.mark_pic = iconUrl
        markData.isWidthAutoFit = true
        var markImgSpan: AlaMarkImageSpan = AlaMarkImageSpan(itemView.getContext(), markData, false,
            object: AlaMarkImageSpan.OnResourceCallback {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    // 图片加载完成后累计勋章宽度并刷新文本
                    message.medalWidth += bitmap?.width ?: 0
                    // Reassigning the same text makes the TextView measure and draw again, so the
                    // newly loaded bitmap shows.
                    content.text = content.text
                }

                override fun onBitmapReady(span: AlaMarkImageSpan?, bitmap: Bitmap?) {
                }
            })
        // The span covers only imgTag, so the icon replaces that tag text and the trailing space
        // stays as a visible gap before the message text.
        var markSb = SpannableStringBuilder(imgTag + " ")
        markSb.setSpan(markImgSpan, 0, markSb.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        contentBuilder.append(markSb)
    }

    /**
     * Left empty, so one-to-one messages show no sender name.
     */
    override fun renderName(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
    }

    /**
     * Empty, so nothing is placed between the icon and the content.
     */
    override fun getNameSeparator(): String {
        return ""
    }

    override fun afterRender(message: LiveMessageBean, type: Int) {

        super.afterRender(message, type)
    }

    /**
     * The text gets one extra space, and the image span replaces that last character; for example,
     * "Hi" becomes "Hi " (length 3), colored over 0..3, with the buy image over 2..3. A null
     * content appends nothing.
     */
    override fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        // 消息内容后追加可点击的购买图标
        message.content?.let {
            var contentString = it + " "
            val content = SpannableString(contentString)
            val color = itemView.context.resources.getColor(R.color.liveshow_alc2)
            content.setSpan(ForegroundColorSpan(color), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val context = itemView.context
            val image = MyHelper.loadBitmap(context, message.oneToOneMessage.buyText)
            val mDrawableLove = BitmapDrawable(context.getResources(), image)
            // Bounds use the drawable's minimum size; without bounds an ImageSpan draws nothing.
            mDrawableLove.setBounds(0, 0, mDrawableLove.getMinimumWidth(), mDrawableLove.getMinimumHeight())
            val imageSpan = CenterClickableImageSpan(mDrawableLove, 5, object : CenterClickableImageSpan.OnClickListener {
                override fun onClick(position: Int) {
                    // Ignores rapid repeat taps so the buy action fires once.
                    if (FastDoubleClickUtils.isFastDoubleClick()) {
                        return
                    }
                    mItemClickListener.onItemOneToOneBuy(message.oneToOneMessage.url)
                }
            })
            content.setSpan(imageSpan, content.length - 1, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // Without this movement method, taps inside the TextView would not reach the span's
            // onClick.
            this.content.movementMethod = ClickableMovementMethod.getInstance()
            contentBuilder.append(content)
        }
    }
}
