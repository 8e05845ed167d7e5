package com.baidu.searchbox.live.adapter.holder

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

class LiveChatViewDateChatHolder(itemView: View, manager: ComponentArchManager,
                                 isSingleLine: Boolean) : LiveChatViewBaseHolder(itemView, manager, isSingleLine) {

    override fun renderName(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {

        // A message with neither uid nor name is treated as a warning: only the warning string is
        // added, in its own colour, and the name is skipped.
        if (message.uid.isNullOrEmpty() && message.name.isNullOrEmpty()) {
            var warningText = itemView.resources.getString(com.baidu.searchbox.live.sdk.R.string.liveshow_date_chat_warning_text)
            var warningTextSpan = SpannableString(warningText)
            var color = itemView.context.resources.getColor(com.baidu.searchbox.live.sdk.R.color.liveshow_alc7)
            var colorSpan = ForegroundColorSpan(color)
            warningTextSpan.setSpan(colorSpan, 0, warningTextSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(warningTextSpan)
            return
        }

        // Messages created locally skip the prefix; others get dateMessage.beforeText plus a
        // space, in the message text colour.
        if (!message.localMsg) {
            var numMessage = message.dateMessage.beforeText + " "
            var numText = SpannableString(numMessage)
            var color = itemView.context.resources.getColor(com.baidu.searchbox.live.sdk.R.color.live_date_chat_im_msg_text_color)
            var colorSpan = ForegroundColorSpan(color)
            numText.setSpan(colorSpan, 0, numText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            contentBuilder.append(numText)
        }

        // Without a name, nothing more is added, but any prefix added above stays.
        val nameText = message.name ?: return


        // The click handler exists only when the adapter supplied a listener, so the span stays
        // non-clickable otherwise.
        val nameClickListener = itemClickListener?.run {
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    itemClickListener.onNickNameClick(message, null)
                }
            }
        }
        val text = SpannableString(nameText + getNameSeparator())
        val color: Int = itemView.context.resources.getColor(com.baidu.searchbox.live.sdk.R.color.liveshow_chat_view_item_name)
        // The span ends one character early, so the trailing separator is not coloured or
        // clickable; for example, "Ann" becomes "Ann " with the span over indices 0 to 3.
        text.setSpan(NameClickableSpanClick(color, nameClickListener), 0, text.length - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        contentBuilder.append(text)

    }

    override fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {

        // Adds nothing when the content is null. The trailing space is appended but is left out of
        // the colour span.
        message.content?.let {
            var contentText = SpannableString(it + " ")
            var contentColor = if (message.uid.isNullOrEmpty() && message.name.isNullOrEmpty())
                itemView.context.resources.getColor(com.baidu.searchbox.live.sdk.R.color.liveshow_white)
            else
                itemView.context.resources.getColor(com.baidu.searchbox.live.sdk.R.color.live_date_chat_im_msg_text_color)
            var contentColorSpan = ForegroundColorSpan(contentColor)
            contentText.setSpan(contentColorSpan, 0, contentText.length - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            contentBuilder.append(contentText)
        }

    }

    /**
     * This single-space separator is the last character that renderName leaves out of the name
     * span.
     */
    override fun getNameSeparator(): String = " "

}
