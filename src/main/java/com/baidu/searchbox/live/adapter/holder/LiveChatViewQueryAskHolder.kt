/*
 * Builds one chat row for messages of type live_query_ask. renderContent appends a fixed search
 * tag in one color and then the message text in another. afterRender shows or hides a tappable tag
 * icon and picks its drawable, and renderContentBackGround picks the row background. The store
 * from the component manager is saved into the base holder's store field at construction, and
 * afterRender reads it to learn whether the query ask succeeded and whether the launch intent
 * carries an askScheme. Rows of other types, or rows with empty content, get no text and leave the
 * icon untouched.
 */
package com.baidu.searchbox.live.adapter.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.utils.StringUtils2
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.SkinUtils

class LiveChatViewQueryAskHolder constructor(itemView: View,
                                             type: Int, manager: ComponentArchManager, isSingleLine: Boolean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener) : LiveChatViewBaseHolder(itemView, manager, isSingleLine) {
    private val askTagImageView: ImageView
    private val itemClickListener: LiveChatListAdapter.LiveChatItemClickListener
    var mType = 0

    init {
        this.mType = type
        this.itemClickListener = itemClickListener
        this.askTagImageView = itemView.findViewById(R.id.liveshow_chat_item_tag) as ImageView
        store = manager.getStore()
    }

    override fun beforRender(message: LiveMessageBean, type: Int, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener) {
        super.beforRender(message, type, itemClickListener)
        mType = type
    }

    override fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        // afterRender uses the same type check, so only live_query_ask messages get the tag text
        // and the icon handling.
        if (!TextUtils.equals("live_query_ask", message.type)) {
            return
        }
        if (!TextUtils.isEmpty(message.content)) {
            val mALc6TextColor = itemView.context.resources
                    .getColor(R.color.liveshow_alc6)
            val queryTag = SpannableString(getQueryTag())
            // The span covers the whole tag, and with INCLUSIVE_EXCLUSIVE, text inserted at its
            // start would take the color while text appended after it would not.
            queryTag.setSpan(ForegroundColorSpan(mALc6TextColor), 0, queryTag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(queryTag)

            val mAlc2TextColor = itemView.context.resources
                    .getColor(R.color.liveshow_alc2)
            val content = SpannableString(message.content)
            content.setSpan(ForegroundColorSpan(mAlc2TextColor), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(content)
        }
    }

    override fun afterRender(message: LiveMessageBean, type: Int) {
        super.afterRender(message, type)
        if (!TextUtils.equals("live_query_ask", message.type)) {
            return
        }
        if (!TextUtils.isEmpty(message.content)) {
            // Comparing to false means a missing store or state hides the icon, since a null
            // result is not equal to false. The icon shows only when the state exists and reports
            // the ask as not succeeded.
            if (store?.state?.isQueryAskSucess() == false) {
                askTagImageView.visibility = View.VISIBLE
            } else {
                askTagImageView.visibility = View.GONE
            }
            // Any null link in the chain gives null, and JSONObject.optString gives an empty
            // string when ext has no askScheme key.
            val askScheme = store?.state?.intent?.schemeData?.extParams?.optJSONObject("ext")?.optString("askScheme")
            if (StringUtils2.isEmpty(askScheme)) {
                askTagImageView.setBackgroundDrawable(SkinUtils.getDrawable(itemView.resources, R.drawable.live_ask_from_query_chat_msg_icon))
            } else {
                askTagImageView.setBackgroundDrawable(SkinUtils.getDrawable(itemView.resources, R.drawable.live_ask_from_query_emotional_chat_msg_icon))
            }
            // The click reports the message bound in this pass, through the listener given to the
            // constructor rather than the one passed to beforRender. The click handler is set
            // again on each render, so a recycled row reports its current message.
            askTagImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemClickListener.onItemQueryAskClick(message)
                }
            })
        }
    }

    override fun renderContentBackGround(message: LiveMessageBean) {
        // This local lookup shadows the store field. For a date live, date-style drawables are
        // used and the method returns before the default ones.
        val store = manager.getStore<LiveState>()
        if (store != null) {
            val state = store.state as LiveState?
            if (state != null) {
                val liveBean = state.liveBean
                if (liveBean != null && liveBean.isDateLive()) {
                    if (isSingleLine) {
                        itemView.setBackgroundResource(R.drawable.live_date_chat_item_bg_default)
                    } else {
                        itemView.setBackgroundResource(R.drawable.live_date_chat_item_bg_default_8)
                    }
                    return
                }
            }
        }

        if (isSingleLine) {
            itemView.setBackgroundResource(R.drawable.liveshow_chat_item_bg_default)
        } else {
            itemView.setBackgroundResource(R.drawable.liveshow_chat_item_bg_default_8)
        }
    }

    private fun getQueryTag(): String {
        return "来自搜索："
    }
}
