/*
 * Renders a question chat row: the sender name, then a rounded tag, then the question text. The
 * name is masked when user info protection is on and the sender is not the signed-in account. When
 * the message mentions someone, a mention of the current account is appended as its own colored
 * span before the text. A mention of anyone else is joined into the text and gets the text color.
 * Identity checks go through isSelfByUid, which compares against the uid from the account service
 * fetched once at construction.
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
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.RadiusBackgroundSpan
import com.baidu.spswitch.emotion.EmotionLoader
import com.baidu.spswitch.emotion.EmotionType

open class LiveChatViewQuestionMsgHolder constructor(itemView: View, manager: ComponentArchManager, isSingleLine: Boolean) : LiveChatViewBaseHolder(itemView, manager, isSingleLine) {
    private val accountImpl: AccountManagerService?

    init {
        accountImpl = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
    }

    override fun renderName(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        if (isUserInfoProtectedEnable() && !isSelfByUid(message.uid) ) {
            // The masked name is written back into the message bean, so anything that reads
            // message.name afterwards sees the masked form.
            message.name = LiveUtils.getProtectedName(message.name)
        }
        renderNameDefault(contentBuilder, message, message.name, itemClickListener)
        renderLiveAuthorTag(contentBuilder)
    }

    private fun renderLiveAuthorTag(contentBuilder: SpannableStringBuilder) {

        val mLiveOwnerText = "提问"
        val ownText = SpannableString(mLiveOwnerText)
        // Background span for the tag label, with its sizes converted from dp and its colors read
        // from resources.
        val radiusBackgroundSpan = RadiusBackgroundSpan(
                LiveUIUtils.dp2px(9f),
                LiveUIUtils.getColor(R.color.liveshow_alc72),
                LiveUIUtils.getColor(R.color.liveshow_alc15),
                LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_chat_item_ask_answer_tag_bg_radius),
                LiveUIUtils.dp2px(13f), LiveUIUtils.dp2px(4f), LiveUIUtils.dp2px(3f), Paint.Style.FILL)
        ownText.setSpan(radiusBackgroundSpan, 0, ownText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        contentBuilder.append(ownText)
    }

    override fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        // Only null content skips the row text; empty content still gets the mention and the color
        // span.
        if (message.content == null) {
            return
        }
        var content = message.content
        var text: SpannableString
        if (!TextUtils.isEmpty(message.at_name) && isSelfByUid(message.at_uid)) {
            val at = itemView.context.getString(R.string.liveshow_chat_list_at) + message.at_name + " "

            val atSpannableString = SpannableString(at)
            atSpannableString.setSpan(ForegroundColorSpan(itemView.context.resources
                    .getColor(R.color.liveshow_alc6)), 0, atSpannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(atSpannableString)
        } else {
            if (!TextUtils.isEmpty(message.at_name) && !isSelfByUid(message.at_uid)) {
                content = itemView.context.getString(R.string.liveshow_chat_list_at) + message.at_name + " " + content
            }
        }

        try {
            // In the Tieba runtime the text is shown as is. Elsewhere, classic emotion codes are
            // parsed against the base holder's content view, and any exception falls back to the
            // plain text.
            if (LiveSdkRuntime.isTieba()) {
                text = SpannableString(content)
            } else {
                text = EmotionLoader.getInstance().parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE, this.content.getContext(), content,
                        this.content)
            }
        } catch (e: Exception) {
            text = SpannableString(content)
        }

        text.setSpan(ForegroundColorSpan(itemView.context.resources
                .getColor(R.color.liveshow_alc2)), 0, text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        contentBuilder.append(text)
    }

    open fun isSelfByUid(uid: String): Boolean {
        // With no account service or no account the right side is null, so a non-null uid never
        // matches and nobody counts as self.
        return TextUtils.equals(uid, accountImpl?.getAccount()?.uid)
    }

}
