/*
 * Builds the chat-list row for locally created IM messages of two kinds: a user entering the room
 * (type 1) and a gift being sent (type 2). renderName writes a clickable name only for gift
 * messages. Each later rule overrides the earlier one: the group-message nickname first, then
 * masking under protection mode, then an anonymity alias. renderContent appends either the
 * entering user's clickable nickname plus a fixed entry tip, or the gift text, an optional gift
 * image span and the suffixes from processGiftExtra. Follow clicks go through the store taken from
 * the manager at construction.
 */
package com.baidu.searchbox.live.adapter.holder

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import com.baidu.android.common.logging.Log
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.giftdata.GiftData
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.ALAGroupChatMessage
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.data.ala.ChatMessage
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.ToastUtils

import org.json.JSONObject

//app端 本地im 进入
class LiveChatViewEnterMsgHolder(itemView: View, manager: ComponentArchManager, isSingleLine: Boolean) : LiveChatViewBaseHolder(itemView, manager, isSingleLine) {

    /**
     * Values of imEnterMessage.type that choose a branch; a message of any other type gets neither
     * a name nor content from this holder.
     */
    private val ENTER_IM_TYPE  =1
   private val GIFT_IM_TYPE = 2 // 送礼物

    /**
     * Only gift messages get a name segment here; for entry messages the nickname is built inside
     * renderContent instead.
     */
    override fun renderName(contentBuilder: SpannableStringBuilder, msg: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        val type = msg.imEnterMessage.type
        if (type == GIFT_IM_TYPE) {
            val msgObj = msg.extObj
            if (msgObj is ALAGroupChatMessage) {
                msg.name = msgObj.userInfo.nameShow
            }

            // Masking applies only to other users' messages while global protection is on; the
            // viewer's own messages keep the real name.
            if (isUserInfoProtectedEnable() && !isSelfByUid(msg.uid)) {
                //全局(主播)保护模式, 个人非保护模式
                msg.name = LiveUtils.getProtectedName(msg.name)
            }
            try {
                // serviceInfo holds a JSON object whose "content" field is itself a JSON string,
                // hence the two parses; malformed JSON falls into the catch and leaves the name
                // chosen above.
                val content = JSONObject(msg.data.serviceInfo).optString("content")
                if (!TextUtils.isEmpty(content)) {
                    val contentJson = JSONObject(content)
                    val anonymity = contentJson.optInt("anonymity")
                    // anonymity 1 replaces the name with anonymity_name, and the sender's own copy
                    // also gets a localized suffix.
                    if (anonymity == 1) {
                        //匿名发言
                        msg.name = contentJson.optString("anonymity_name")
                        if (isSelfByUid(msg.uid)) {
                            msg.name = msg.name + LiveSdkRuntime.appContext?.getString(R.string.liveshow_audio_chat_anonymity_suffix)
                        }
                    }
                }
            } catch (e: Exception) {
                if (LiveSdkRuntime.isDebug) {
                    e.printStackTrace()
                }
            }
            // With a null name no name segment is appended, so the row begins directly with the
            // content.
            if (msg.name != null) {
                var clickListener: View.OnClickListener? = null
                if (itemClickListener != null) {
                    clickListener = View.OnClickListener {
                        itemClickListener.onNickNameClick(msg, null)
                    }
                }
                val nameContent = SpannableString(msg.name + getNameSeparator())
                // Fixed opaque ARGB colour; the span also covers the separator, so tapping the
                // colon counts as a nickname click.
                val clickableSpan =  NameClickableSpanClick(0xFFFFE187.toInt(), clickListener)
                nameContent.setSpan(clickableSpan, 0, nameContent.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                contentBuilder.append(nameContent)
            }
        }
    }

    override fun renderContent(contentBuilder: SpannableStringBuilder, msg: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        val enterMessage = msg.imEnterMessage
        if (enterMessage.type == ENTER_IM_TYPE) {

            val content = enterMessage.content
            if (content != null) {
                val userContent = SpannableStringBuilder()
                // 昵称变色
                val name = SpannableString(content)
                // Protection mode is checked when the name is tapped, not when the row is
                // rendered.
                val clickListener = getEnterMsgClickListener(enterMessage.uid, enterMessage.uName)
                name.setSpan(NameClickableSpanClick(itemView.resources.getColor(R.color.liveshow_alc4), clickListener), 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                userContent.append(name).append(" ")
                // 颜色调整, 固定字符串, 不添加到 LiveMessageBean 里
                val tip = SpannableString(itemView.resources.getString(R.string.liveshow_chat_msg_enter))
                val enterTextHighlight = ForegroundColorSpan(itemView.resources.getColor(R.color.liveshow_alc3))
                tip.setSpan(enterTextHighlight, 0, tip.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                userContent.append(tip)
                contentBuilder.append(userContent)

                // Logs the composed entry line under the ChatDebug tag.
                Log.i("ChatDebug", " enterMessage ： $userContent")
            }
        }
        //送礼物消息
        if (enterMessage.type == GIFT_IM_TYPE) {
            // Gift rows expect extObj to carry the gift details as a ChatMessage.
            val localGiftMsg = msg.extObj as ChatMessage
            val giftInfo = localGiftMsg.giftInfo

            //送礼 xxx
            var giftName = ""
            // Falls back to a generic gift label when there is no gift info or its name is empty.
            if (giftInfo != null && !TextUtils.isEmpty(giftInfo.giftName)) {
                giftName = giftInfo.giftName
            }else{
                giftName = itemView.context.getString(R.string.sdk_gift)

            }

            // The localized template takes the gift name as its single placeholder.
            val string = String.format(itemView.context.getString(R.string.ala_rec_gift), giftName)

            val giftNameTextSpan = SpannableString.valueOf(string)
            if (string != null) {
                giftNameTextSpan.setSpan(ForegroundColorSpan(color), 0, giftNameTextSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            contentBuilder.append(giftNameTextSpan)

            // Reset before any image load so a reused row does not keep the previous gift's width;
            // the load callback fills in the real value.
            msg.giftWidth = 0

            if (giftInfo != null && !TextUtils.isEmpty(giftInfo.giftUrl)) {
                val markData = AlaLiveMarkData()
                markData.mark_pic = giftInfo.giftUrl
                markData.isWidthAutoFit = true

                val callback = object : AlaMarkImageSpan.OnResourceCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        // Records the loaded bitmap's width, or 0 when loading gave no bitmap.
                        msg.giftWidth = bitmap?.width ?: 0
                        content?.let {
                            it.text = it.text
                        }
                    }

                    override fun onBitmapReady(src: AlaMarkImageSpan?, bitmap: Bitmap?) {
                    }
                }
                val span = AlaMarkImageSpan(itemView.context, markData, false, callback)
                // The leading space stays plain text; the span covers indices 1 to 6, so the five
                // characters of "[img]" are drawn as the gift image.
                val builder = SpannableStringBuilder(" [img]")
                builder.setSpan(span, 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                contentBuilder.append(builder)
            }

            // Runs even without an image, so count, download and rate suffixes still follow the
            // gift text.
            processGiftExtra(contentBuilder, giftInfo)
        }
    }

    private fun getEnterMsgClickListener(uid: String, uName: String): View.OnClickListener {
        return View.OnClickListener {
            if (isUserInfoProtectedEnable()) {
                ToastUtils.show(R.string.liveshow_user_info_has_protected)
                return@OnClickListener
            }
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uName)) {
                // If store is null, the click does nothing; both id and name must be non-empty for
                // a follow click.
                store?.dispatch(LiveAction.FollowAction.Clicked(uid, uName, false))
            }
        }
    }

    init {
        // Sets the inherited store during construction, before any click listener can fire.
        this.store = manager.getStore()
    }


    /**
     * Full-width colon, matching the Chinese text around it.
     */
    override fun getNameSeparator(): String = "："


     fun isSelfByUid(uid: String): Boolean {
        // TextUtils.equals is null-safe: a null uid matches only a null current uid.
        return TextUtils.equals(uid, mCurrentUid)
    }

    /**
     * Appends suffixes in a fixed order: count, downloading hint, then rate badge; null gift info
     * adds nothing.
     */
    private fun processGiftExtra(contentBuilder: SpannableStringBuilder, giftInfo: ChatMessage.GiftInfo?) {
        if (giftInfo == null) {
            return
        }
        val giftCount = giftInfo.giftCount
        val charmValue = giftInfo.charmValue

        if (!TextUtils.isEmpty(giftCount)) {
            // For example, giftCount "10" appends " ×10" in the gift colour.
            val count = SpannableString.valueOf(" ×$giftCount")
            count.setSpan(ForegroundColorSpan(color), 0, count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(count)
        }

        // 动态礼物尚未下载完成时提示下载中
        if (GiftData.isDynamicGift(giftInfo.giftId) && !GiftData.isDownloadSuccess(giftInfo.giftId) && GiftData.isDownloading(giftInfo.giftId)) {
            val downloading = SpannableString.valueOf(itemView.context.getString(R.string.ala_dynamic_gift_downloading))
            downloading.setSpan(ForegroundColorSpan(color), 0, downloading.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(downloading)
        }

        // 礼物倍率加成
         if (!giftInfo.isFree && giftInfo.giftRate > 0) {
            // Free gifts and non-positive rates get no badge; the label is the rate followed by 倍.
            val giftRateSpan =  ImGiftRateTextSpan(itemView.context, "" + giftInfo.giftRate + "倍")
            val builder = SpannableString(" rate")
            // ImGiftRateTextSpan draws over the four characters of "rate", after a plain leading
            // space.
            builder.setSpan(giftRateSpan, 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            contentBuilder.append(builder)
        }

    }

    /**
     * Shared highlight colour for gift text, count and downloading hint; the getter returns the
     * same constant each time.
     */
    val color: Int
        get() = 0xFFFFB280.toInt()

}
