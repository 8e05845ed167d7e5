/*
 * Renders a plain text chat row. renderName masks other users' names, prefixes a tag for the live
 * author, and then passes the name to renderNameDefault. renderContent appends the message text
 * and handles @-mentions and emoticon parsing. A mention of the viewer becomes a separately
 * colored prefix, while a mention of anyone else is folded into the text itself. Identity checks
 * here use mCurrentUid from the base holder.
 */
package com.baidu.searchbox.live.adapter.holder

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.RadiusBackgroundSpan
import com.baidu.spswitch.emotion.EmotionLoader
import com.baidu.spswitch.emotion.EmotionType

open class LiveChatViewMsgHolder : LiveChatViewBaseHolder {

    constructor(itemView: View, manager: ComponentArchManager, isSingleLine: Boolean) : super(itemView, manager, isSingleLine) {}

    override fun renderName(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        // Masking rewrites message.name on the bean before the tag and the name are rendered.
        if (isUserInfoProtectedEnable() && !isSelfByUid(message.uid))
            message.name = LiveUtils.getProtectedName(message.name)
        if (message.isLiveAuthor) {
            renderLiveAuthorTag(contentBuilder, message, itemClickListener)
        }
        renderNameDefault(contentBuilder, message, message.name, itemClickListener)
    }

    /**
     * Appends the 主播 label drawn with a rounded background span; no separator text is added after
     * it.
     */
    private fun renderLiveAuthorTag(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        val askAnswerText = "主播"
        val askAnswerSpanText = SpannableString(askAnswerText)
        askAnswerSpanText.setSpan(
                RadiusBackgroundSpan(
                        LiveUIUtils.dp2px(9f),
                        LiveUIUtils.getColor(R.color.liveshow_alc72),
                        LiveUIUtils.getColor(R.color.liveshow_alc86),
                        LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_chat_item_ask_answer_tag_bg_radius),
                        LiveUIUtils.dp2px(14f),
                        LiveUIUtils.dp2px(4f),
                        LiveUIUtils.dp2px(3f),
                        Paint.Style.FILL),
                0,
                askAnswerSpanText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        contentBuilder.append(askAnswerSpanText)
    }

    override fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        //文本展示
        val message_body = message.message_body

        // A message with no text word appends nothing here, leaving only the name part in the row.
        if (message_body?.txt?.word == null) {
            return
        }
        var msg = message_body.txt.word

        // When the viewer is the one mentioned, the at-prefix and name get their own alc6 color
        // and are appended on their own. Otherwise they are prepended to the text and share its
        // color: at_name "Bo" with text "hi" becomes one run, the prefix then "Bo hi".
        if (!TextUtils.isEmpty(message.at_name) && isSelfByUid(message.at_uid)) {
            val mySelfName = (itemView.context.getString(R.string.liveshow_chat_list_at)
                    + message.at_name
                    + " ")

            val nameSpanText = SpannableString(mySelfName)
            val nameColor = itemView.context.resources.getColor(R.color.liveshow_alc6)
            nameSpanText.setSpan(ForegroundColorSpan(nameColor), 0, nameSpanText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(nameSpanText)
        } else {
            if (!TextUtils.isEmpty(message.at_name)) {
                msg = (itemView.context.getString(R.string.liveshow_chat_list_at) // 添加"@"样式
                        + message.at_name
                        + " "
                        + msg)
            }
        }

        // When LiveSdkRuntime.isTieba() is true, the text is kept as is. Otherwise emoticon codes
        // are parsed against the content view, and any exception falls back to plain text.
        val contentSpanText = try {
            if (LiveSdkRuntime.isTieba()) {
                SpannableString(msg)
            } else {
                EmotionLoader.getInstance().parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE, content.context, msg, content)
            }
        } catch (e: Exception) {
            SpannableString(msg)
        }
        val contentColor = itemView.context.resources.getColor(R.color.liveshow_alc2)
        // The color span covers the whole text, including any parsed emoticons.
        contentSpanText.setSpan(ForegroundColorSpan(contentColor), 0, contentSpanText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        contentBuilder.append(contentSpanText)


    }

    /**
     * Compares against mCurrentUid from the base holder; a mismatching or null current id means
     * not self.
     */
    open fun isSelfByUid(uid: String): Boolean {
        return TextUtils.equals(uid, mCurrentUid)
    }

    override fun getNameSeparator(): String {
        // A full-width colon returned as this row type's name separator.
        return "："
    }
}
