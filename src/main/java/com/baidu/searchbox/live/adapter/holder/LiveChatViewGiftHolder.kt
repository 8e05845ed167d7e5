/*
 * Renders one gift chat row as styled text. renderName appends the sender name as a clickable
 * span, and swaps in a masked or anonymous name when the rules or the service info call for it.
 * renderContent picks one of two forms: the gift id in CONSULT_GAOKAO_WISHING_BARRAGE gets a wish
 * text with a tappable pray icon, and any other gift gets a sentence built by generateMsgContent.
 * That sentence adds a gift image span and then hands off to processGiftExtra for the count,
 * activity label, download notice and rate badge. Both render methods write into the caller's
 * builder and change fields on the shared LiveMessageBean: name, giftWidth and the pray-guide
 * report flag.
 */
package com.baidu.searchbox.live.adapter.holder

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.giftdata.GiftData
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.ALAGroupChatMessage
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.data.ala.ChatMessage
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.action.ConsultRoomAction
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.CenterClickableImageSpan
import com.baidu.searchbox.live.widget.ClickableMovementMethod

import org.json.JSONObject

open class LiveChatViewGiftHolder : LiveChatViewBaseHolder {

    companion object {
        /**
         * renderContent compares this against giftInfo.giftId; a match switches the row to the
         * wish text with the pray icon instead of the normal gift sentence.
         */
        const val CONSULT_GAOKAO_WISHING_BARRAGE = "11424"
    }

    constructor(itemView: View, manager: ComponentArchManager, isSingleLine: Boolean) : super(itemView, manager, isSingleLine) {}

    /**
     * The account service is looked up once per holder and may be null; with no service or
     * account, isSelfByUid compares against null, so no non-null uid counts as self.
     */
    private var accountImpl = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?

    override fun renderName(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        // Group chat messages carry the display name in their user info, so it overrides
        // message.name before any masking.
        if (message.extObj is ALAGroupChatMessage) {
            message.name = (message.extObj as ALAGroupChatMessage).getUserInfo().nameShow
        }

        // Masking applies only to other users, and the result is written back into message.name on
        // the bean.
        if (isUserInfoProtectedEnable() && !isSelfByUid(message.uid)) {
            message.name = LiveUtils.getProtectedName(message.name)
        }

        var itemOnClick: View.OnClickListener? = null
        // 匿名送礼时显示匿名昵称
        try {
            // Anonymity sits in a JSON string nested inside serviceInfo, e.g.
            // {"content":"{\"anonymity\":1,\"anonymity_name\":\"X\"}"}. When anonymity is 1, "X"
            // replaces any name chosen above, including a masked one.
            val infoJson = message.data.serviceInfo
            val obj = JSONObject(infoJson)
            val content = obj.optString("content")
            if (!TextUtils.isEmpty(content)) {
                val contentJson = JSONObject(content)
                if (contentJson.optInt("anonymity") == 1) {
                    message.name = contentJson.optString("anonymity_name")
                    // Only the sender's own view of the row gets the anonymity suffix appended.
                    if (isSelfByUid(message.uid)) {
                        message.name += LiveSdkRuntime.getAppContext()?.getString(
                                R.string.liveshow_audio_chat_anonymity_suffix)
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed or absent service info keeps the name chosen above; the stack trace is
            // printed only in debug runtimes.
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }

        val tempName = message.name
        // A null name appends nothing, so the row starts directly with the content.
        if (tempName != null) {
            // A click listener is built only when an item listener was supplied; otherwise the
            // name span receives null.
            itemOnClick = itemClickListener?.let {
                View.OnClickListener { itemClickListener.onNickNameClick(message, null) }
            }
            // The separator is inside the span, so the trailing space shares the name color and
            // click target.
            val namePaint = SpannableString(tempName + getNameSeparator())
            namePaint.setSpan(LiveChatViewBaseHolder.NameClickableSpanClick(0xFFFFE187.toInt(), itemOnClick),
                    0, namePaint.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(namePaint)
        }
    }

    override fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?) {
        // Requires extObj to be a ChatMessage; any other type throws ClassCastException here.
        val msg = message.extObj as ChatMessage

        //礼物展示
        if (TextUtils.equals(msg.giftInfo.giftId, CONSULT_GAOKAO_WISHING_BARRAGE)) {
            val wishes = msg.giftInfo.wishMsg
            SpannableString(wishes)
            // The trailing space is a slot for the icon: the color covers only the wish text
            // (length - 1), and the image span below sits on that last character.
            val numbers = SpannableString(wishes + " ")
                    .apply {
                        setSpan(ForegroundColorSpan(getColor()),0, length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
            val icon = itemView.resources.getDrawable(R.drawable.liveshow_chatview_pray_icon)
            // An ImageSpan needs bounds on its drawable before it can draw; this uses the
            // drawable's minimum size.
            icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            // The span is built with index 3, and its callback acts only when the reported index
            // is 3, opening the pray guide with the gift's jumpUri.
            numbers.setSpan(CenterClickableImageSpan(icon, 3, object : CenterClickableImageSpan.OnClickListener {
                override fun onClick(clickedImageIndex: Int) {
                    if (clickedImageIndex == 3) {
                        itemClickListener?.onItemPrayGuideClick(msg.giftInfo.jumpUri)
                    }
                }
            }), numbers.length - 1, numbers.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // Without this movement method the TextView would not pass taps on to the clickable
            // image span.
            content.movementMethod = ClickableMovementMethod.getInstance()
            contentBuilder.append(numbers)
            // The display event is dispatched once per message bean; the flag stops repeat reports
            // when the same message is rendered again.
            if (!message.hasGaokaoPrayGuideReported) {
                store?.dispatch(ConsultRoomAction.ConsultCommonUbcDisplay("pray"))
                message.hasGaokaoPrayGuideReported = true
            }
        } else {
            val giftInfo = message.extObj as ChatMessage
            contentBuilder.append(generateMsgContent(message, giftInfo, itemClickListener))
        }
    }

    open fun isSelfByUid(uid: String): Boolean {
        return TextUtils.equals(uid, accountImpl?.getAccount()?.uid)
    }

    /**
     * Builds the gift sentence in a fresh builder. With showImType "1", benefitUsername "Ann",
     * gift "Rose" and count "3", the result is "送给 Ann Rose [img] ×3", with [img] drawn as the
     * gift picture. Otherwise the gift name is formatted into the ala_rec_gift string, and it
     * falls back to the sdk_gift string when empty.
     */
    protected open fun generateMsgContent(message: LiveMessageBean, msg: ChatMessage, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener?): SpannableStringBuilder {
        val contentBuilder = SpannableStringBuilder()

        val giftInfo = msg.giftInfo
        var tempGiftName = if (giftInfo == null || TextUtils.isEmpty(giftInfo.giftName)) {
            itemView.context.getString(R.string.sdk_gift)
        } else {
            giftInfo.giftName
        }

        // The recipient form needs both a non-empty benefitUsername and showImType equal to the
        // string "1"; anything else uses the generic received-gift phrase.
        if (!TextUtils.isEmpty(giftInfo.benefitUsername)
                && TextUtils.equals(giftInfo.showImType, "1")) {
            //显示关系
            contentBuilder
                    .append(SpannableString.valueOf("送给" + getNameSeparator())
                    .apply {
                        setSpan(ForegroundColorSpan(getColor()),
                                0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    })
            // Passing giftInfo, unlike the null passed for the sender name, lets the listener tell
            // a tap on the receiver apart.
            val itemClickListenerTemp = itemClickListener?.let {
                View.OnClickListener { itemClickListener.onNickNameClick(message, giftInfo) }
            }
            var benefitUserName = giftInfo.benefitUsername

            // The receiver is masked by the same rule as the sender, keyed on benefitUserid.
            if (isUserInfoProtectedEnable() && !isSelfByUid(giftInfo.benefitUserid)) {
                benefitUserName = LiveUtils.getProtectedName(benefitUserName)
            }
            contentBuilder
                    .append(SpannableString(benefitUserName + getNameSeparator())
                            .apply {
                                setSpan(LiveChatViewBaseHolder.NameClickableSpanClick(0xFFFFE187.toInt(), itemClickListenerTemp),
                                        0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                    )
            contentBuilder
                    .append(SpannableString.valueOf(tempGiftName)
                            .apply {
                                setSpan(ForegroundColorSpan(getColor()),
                                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    )
        } else {
            contentBuilder
                    .append(SpannableString.valueOf(String.format(itemView.context.getString(R.string.ala_rec_gift), tempGiftName))
                    .apply {
                        setSpan(ForegroundColorSpan(getColor()),
                                0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            )
        }

        // Reset to 0 on every render; it stays 0 when there is no gift image, and onBitmapLoaded
        // fills it in later.
        message.giftWidth = 0

        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.giftUrl)) {
            val markData = AlaLiveMarkData()
            markData.mark_pic = giftInfo.giftUrl
            markData.isWidthAutoFit = true
            val cacheSpanMap = AlaMarkImageSpan.mCachedMarkImgSpanMap
            // The span starts at index 1, so the leading space stays text between the gift name
            // and the picture, and "[img]" is drawn as the image.
            val mCurSpan = "" + " [img]"
            val markString = SpannableStringBuilder(mCurSpan)
            val span = AlaMarkImageSpan(itemView.context, markData, false,
                    object : AlaMarkImageSpan.OnResourceCallback {
                        override fun onBitmapReady(span: AlaMarkImageSpan?, bitmap: Bitmap?) {
                        }

                        // Runs after the text was already built; re-setting the content view's own
                        // text makes it lay out again with the loaded image. The bitmap width, or
                        // 0 for a null bitmap, is stored as giftWidth.
                        override fun onBitmapLoaded(bitmap: Bitmap?) {
                            val width = bitmap?.width ?: 0
                            message.giftWidth = width
                            content?.apply {
                                setText(text)
                            }
                        }
                    })
            markString.setSpan(span, 1, mCurSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(markString)
        }

        processGiftExtra(contentBuilder, giftInfo)

       return contentBuilder
    }

    /**
     * Appends optional tail pieces in a fixed order: count, activity label, downloading notice,
     * rate badge. Each is skipped when its field is empty or its condition fails, and a null item
     * adds nothing.
     */
    private fun processGiftExtra(contentBuilder: SpannableStringBuilder, item: ChatMessage.GiftInfo?) {
        if (item == null) {
            return
        }
        val giftCount = item.giftCount
        val charmValue = item.charmValue
        if (!TextUtils.isEmpty(giftCount)) {
            contentBuilder
                    .append(SpannableString.valueOf(" \u00d7$giftCount")
                            .apply {
                                setSpan(ForegroundColorSpan(getColor()),
                                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    )
        }

        // 添加活动标签
        if (!TextUtils.isEmpty(item.activityText)) {
            contentBuilder
                    .append(SpannableString.valueOf(item.activityText)
                            .apply {
                                setSpan(ForegroundColorSpan(getColor()),
                                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    )
        }

        // The downloading notice reflects the download state at render time: a dynamic gift whose
        // resources are not ready and are currently downloading.
        if (GiftData.isDynamicGift(item.giftId) &&
                !GiftData.isResourceReady(item.giftId) &&
                GiftData.isDownloading(item.giftId)) {
            contentBuilder
                    .append(SpannableString.valueOf(itemView.context.getString(
                            R.string.ala_dynamic_gift_downloading))
                            .apply {
                                setSpan(ForegroundColorSpan(getColor()),
                                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    )
        }
        // Paid gifts with a rate above 0 get a badge. The span covers " rate" from index 1, so
        // giftRate 2 draws "2倍" in place of "rate", after a plain space.
        if ((!item.isFree) && item.giftRate > 0) {
            contentBuilder
                    .append(SpannableString(" rate")
                            .apply {
                                setSpan(ImGiftRateTextSpan(itemView.context, "" + item.giftRate + "倍"),
                                        1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    )
        }
    }

    /**
     * One fixed ARGB color, used by every foreground color span in this holder, including the wish
     * text.
     */
    fun getColor(): Int = 0xFFFFE918.toInt()

    /**
     * A single space, appended after the sender name, the 送给 label and the receiver name.
     */
    override fun getNameSeparator(): String {
        return " "
    }
}
