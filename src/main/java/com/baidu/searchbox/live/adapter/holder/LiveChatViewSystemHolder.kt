/*
 * Turns chat list messages of a fixed set of type codes into styled SpannableStringBuilder text
 * for one list row. renderName works out the display name for each message type and, for type 107,
 * each serviceType, masking it through LiveUtils.getProtectedName when user-info protection is on,
 * then hands it to renderNameDefault. renderContent appends the body with color spans and, in some
 * cases, a trailing CenterClickableImageSpan whose tap is forwarded to the
 * LiveChatItemClickListener. Both methods read state from, and dispatch to, the store taken from
 * the ComponentArchManager. Flags on the LiveMessageBean make each show or click statistic
 * dispatch happen at most once per message, even when the same message is rendered again.
 */
package com.baidu.searchbox.live.adapter.holder

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import com.baidu.live.arch.ComponentArchManager
import com.baidu.searchbox.live.adapter.LiveChatListAdapter.LiveChatItemClickListener
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.ala.ALAGroupChatMessage
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.data.bean.LiveIMTaskInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.CenterClickableImageSpan
import com.baidu.searchbox.live.widget.ClickableMovementMethod
import com.baidu.searchbox.live.widget.RadiusBackgroundSpan
import com.baidu.spswitch.emotion.EmotionLoader
import com.baidu.spswitch.emotion.EmotionType
import org.json.JSONObject

/**
 * The holder keeps the listener and type from the latest beforRender call. Those values replace
 * the ones from the constructor, so each render uses the listener supplied for the current
 * message.
 */
class LiveChatViewSystemHolder : LiveChatViewBaseHolder {

    private var mType = 7
    private var mItemClickListener: LiveChatItemClickListener

    /**
     * This is the default label appended after the name for serviceType 422 unless
     * renderNameAskAnswerTag swaps it. The custom getter returns the same literal, 提问 (question),
     * on every read.
     */
    private val quizTag: String
        get() = "提问"

    /**
     * The constructor keeps the listener and sets the base-class store from the manager. Every
     * store?.state read and store?.dispatch call below goes through that store, and a null store
     * makes those reads yield null and skips the dispatches.
     */
    constructor(itemView: View, manager: ComponentArchManager, isSingleLine: Boolean, itemClickListener: LiveChatItemClickListener) : super(itemView, manager, isSingleLine) {
        mItemClickListener = itemClickListener
        store = manager.getStore()
    }

    /**
     * The base preparation runs first. Then the type and listener passed for this message are
     * recorded, overwriting the ones from the constructor or from an earlier message.
     */
    override fun beforRender(message: LiveMessageBean, type: Int, itemClickListener: LiveChatItemClickListener) {
        super.beforRender(message, type, itemClickListener)
        mType = type
        mItemClickListener = itemClickListener
    }

    /**
     * The method works in two phases. The branches only compute name, whether it is already
     * masked, and which listener to pass, and one renderNameDefault call at the end writes them.
     * Only the 107/430 branch appends to contentBuilder before that call, and only the 107/422
     * case appends after it. A type that matches no branch leaves name null and passes the
     * original listener unchanged.
     */
    override fun renderName(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatItemClickListener?) {
        var name: String? = null
        var isProtected = false
        var clickListener = itemClickListener
        // Type 101 takes the first entry of lastUserNames as the name. It pairs that name with the
        // first uid, if there is one, for the self check that decides masking.
        if (TextUtils.equals(101.toString(), message.type)) {
            message.data?.run {
                if (lastUserNames != null) {
                    name = message.data.lastUserNames[0]
                    val uid = message.data.lastUserUids?.getOrNull(0)
                    if (isUserInfoProtectedEnable() && !LiveUtils.isSelfByUid(uid.toString())) {
                        name = LiveUtils.getProtectedName(name)
                        isProtected = true
                    }
                    // With more than one name the result reads as first name plus 等N人. For
                    // example, names [A, B, C] give A等3人. A null listener is then passed on, so
                    // the merged name gets no click target.
                    if (message.data.lastUserNames.size > 1) {
                        name = name + "等" + message.data.lastUserNames.size + "人"
                        clickListener = null
                    }
                }
            }
        } else if (TextUtils.equals(107.toString(), message.type)) {
            // Type 107 branches on data.serviceType, and each branch takes the name from a
            // different source: a task bean, taskServiceInfo JSON, serviceInfo JSON or the message
            // itself.
            message.data.apply {
                if (serviceType == 10013) {
                    val taskService = message.data.taskService
                    // Only a LiveIMTaskInfoBean task service supplies a name. Any other value
                    // leaves name null and isProtected false.
                    if (taskService is LiveIMTaskInfoBean) {
                        val initiator = taskService
                        val num = initiator.num
                        name = initiator.name

                        // The self check here uses the message uid, not a uid carried by the task
                        // service, to decide whether the name is masked.
                        if (isUserInfoProtectedEnable() && !LiveUtils.isSelfByUid(message.uid)) {
                            name = LiveUtils.getProtectedName(name)
                            isProtected = true
                        }
                        // With num 2 and name A the result is A等2人, and the click listener is
                        // again dropped. A num of 1 or less keeps the plain name and the original
                        // listener.
                        if (num > 1) {
                            // 如果 taskService 里有值, 则用于替换掉name使用.
                            name = name + "等" + num + "人"
                            clickListener = null
                        }
                    }
                } else if (serviceType == 422) {
                    // The JSON in taskServiceInfo decides the name: anonymity 1 uses
                    // anonymity_name, and any other value uses nickname from the nested userinfo
                    // JSON string. A parse failure is swallowed, with a stack trace only in debug,
                    // and leaves name null.
                    try {
                        val jsonData = JSONObject(message.data.taskServiceInfo)
                        val uid = jsonData.optString("uid")
                        val isAnonymous = jsonData.optInt("anonymity")
                        if (isAnonymous == 1) {
                            name = jsonData.optString("anonymity_name")
                        } else {
                            val userInfo = jsonData.optString("userinfo")
                            val userInfoObject = JSONObject(userInfo)
                            name = userInfoObject.optString("nickname")
                        }
                        // Unlike the other branches, this one masks even the viewer's own name,
                        // since it makes no isSelfByUid check.
                        if (isUserInfoProtectedEnable()) {
                            name = LiveUtils.getProtectedName(name)
                            isProtected = true
                        }
                    } catch (e: Exception) {
                        if (LiveSdkRuntime.isDebug()) {
                            e.printStackTrace()
                        }
                    }
                } else if (serviceType == 430) {
                    // Only status 1 gets the colored 警告： (warning) prefix, appended to
                    // contentBuilder ahead of the name. Other statuses leave name null. This
                    // branch has no try, so a malformed taskServiceInfo throws out of renderName.
                    val jsonData = JSONObject(message.data.taskServiceInfo)
                    val status = jsonData.optInt("status")
                    if (status == 1) {
                        val prefix = SpannableString("警告：")
                        prefix.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc7)),
                            0,
                            prefix.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        contentBuilder.append(prefix)
                        name = message.name
                        if (isUserInfoProtectedEnable() && !LiveUtils.isSelfByUid(message.uid)) {
                            name = LiveUtils.getProtectedName(name)
                            isProtected = true
                        }
                    }
                } else if (serviceType == 1000) {
                    // 名字保持为空，且不再做保护处理
                    isProtected = true
                } else if (serviceType == 715 || serviceType == 717) {
                    // serviceType 715 and 717 use the message's own name and uid, just as the
                    // 1100xx types do further down.
                    name = message.name
                    if (isUserInfoProtectedEnable() && !LiveUtils.isSelfByUid(message.uid)) {
                        name = LiveUtils.getProtectedName(name)
                        isProtected = true
                    }
                } else if (serviceType == 205) {
                    message.data?.apply {
                        serviceInfo?.apply {
                            // serviceType 205 reads nickname from the serviceInfo JSON string. A
                            // null data or serviceInfo skips the branch and leaves name null.
                            val jsonData = JSONObject(this)
                            name = jsonData.optString("nickname")
                            if (isUserInfoProtectedEnable() && !LiveUtils.isSelfByUid(message.uid)) {
                                name = LiveUtils.getProtectedName(name)
                                isProtected = true
                            }
                        }
                    }
                } else if (serviceType == 1021) {
                    message.data?.apply {
                        serviceInfo?.apply {
                            // serviceType 1021 follows the same path as 205: nickname from
                            // serviceInfo, masked unless the message uid is the viewer's own.
                            val jsonData = JSONObject(this)
                            name = jsonData.optString("nickname")
                            if (isUserInfoProtectedEnable() && !LiveUtils.isSelfByUid(message.uid)) {
                                name = LiveUtils.getProtectedName(name)
                                isProtected = true
                            }
                        }
                    }
                }
            }
        } else if (TextUtils.equals(110011.toString(), message.type)
                || TextUtils.equals(110012.toString(), message.type)
                || TextUtils.equals(110014.toString(), message.type)
                || TextUtils.equals(110013.toString(), message.type)) {
            // The four 1100xx types use the message name directly, with the same self-checked
            // masking.
            name = message.name
            if (isUserInfoProtectedEnable() && !LiveUtils.isSelfByUid(message.uid)) {
                name = LiveUtils.getProtectedName(name)
                isProtected = true
            }
        }
        // isProtected prevents double masking. A name already masked in its branch passes through
        // unchanged, while an unmasked one is masked here when protection is on. So with
        // protection on, each name is masked exactly once, either in its branch or here. Only
        // serviceType 1000 avoids masking, because its branch presets isProtected while leaving
        // name null.
        renderNameDefault(
                contentBuilder,
                message,
                if (isUserInfoProtectedEnable() && !isProtected) LiveUtils.getProtectedName(name) else name,
                clickListener
        )

        // The question tag goes after the name, so it can only be appended once renderNameDefault
        // has written the name into the builder.
        if (TextUtils.equals(107.toString(), message.type)) {
            message.data?.run {
                if (serviceType == 422) {
                    renderNameAskAnswerTag(contentBuilder, message)
                }
            }
        }
    }

    /**
     * This appends a rounded-background tag after the name. Its text is chosen from the store's
     * live bean and the ask_source field of the message JSON.
     */
    private fun renderNameAskAnswerTag(contentBuilder: SpannableStringBuilder, message: LiveMessageBean) {
        var tagName = quizTag
        try {
            val jsonData = JSONObject(message.data.taskServiceInfo)
            val askSource = jsonData.optInt("ask_source")
            // The label switches to 来自搜索 (from search) only when the live bean reports
            // isConsultLive and ask_source is 1. A missing bean, a different source or a JSON
            // failure keeps the 提问 label.
            if (store?.state?.liveBean?.isConsultLive() == true && askSource == 1) {
                tagName = "来自搜索"
            }
        } catch (e: Exception) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        val formatTagName = SpannableString(tagName)
        // The background span covers the whole tag, from 0 to its length, so text and rounded
        // background are drawn as one unit.
        formatTagName.setSpan(
            RadiusBackgroundSpan(
                LiveUIUtils.dp2px(9f),
                LiveUIUtils.getColor(R.color.liveshow_alc72),
                LiveUIUtils.getColor(R.color.liveshow_ask_answer_bubble_text_bg),
                LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_chat_item_ask_answer_tag_bg_radius),
                LiveUIUtils.dp2px(13f),
                LiveUIUtils.dp2px(4f),
                LiveUIUtils.dp2px(3f),
                Paint.Style.FILL
            ),
            0,
            formatTagName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentBuilder.append(formatTagName)
    }

    /**
     * This mirrors renderName's dispatch on message.type and serviceType and appends the body
     * after the name. Most branches wrap the text in a SpannableString with a ForegroundColorSpan
     * over its full length. Branches with a trailing icon add one space and attach a
     * CenterClickableImageSpan to that last character. When no branch matches, or text stays null,
     * nothing is appended.
     */
    override fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatItemClickListener?) {
        var text: String? = null
        if (TextUtils.equals(101.toString(), message.type)) {
            // Type 101 appends the liveshow_chat_msg_enter string resource in the alc3 color.
            text = content.context.resources.getString(R.string.liveshow_chat_msg_enter)
            if (text != null) {
                val contentEnter = SpannableString(text)
                contentEnter.setSpan(
                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc3)),
                    0,
                    contentEnter.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                contentBuilder.append(contentEnter)
            }
        } else if (TextUtils.equals(107.toString(), message.type)) {
            message.data.apply {
                if (serviceType == 10013) {
                    // Only a LiveIMTaskInfoBean task service is rendered. Its content is compared
                    // with three string resources to decide whether a guide icon follows the text.
                    val taskService = message.data.taskService
                    if (taskService is LiveIMTaskInfoBean) {
                        val welcomeMessage = taskService
                        text = welcomeMessage.content
                        if (text != null) {
                            var contentMsg = SpannableString(text)
                            // Debug builds log the text and the two values that decide whether the
                            // follow icon appears.
                            if (LiveSdkRuntime.isDebug()) {
                                Log.d("LiveChatViewSystem", "msg = $text")
                                Log.d("LiveChatViewSystem", "followGuide = " + welcomeMessage.followGuide)
                                Log.d("LiveChatViewSystem", "followStatus = " + (store?.state?.followStatus == true))
                            }
                            // The follow icon appears only when three conditions all hold: the
                            // text equals liveshow_chat_msg_follow, followGuide is 1, and the
                            // store does not report a follow. A null store counts as not
                            // following.
                            if (TextUtils.equals(
                                text,
                                itemView.resources.getString(R.string.liveshow_chat_msg_follow)
                            ) && welcomeMessage.followGuide == 1 && !(store?.state?.followStatus ?: false)) {
                                // The extra space anchors the icon. For text "abc" the string is
                                // "abc " of length 4, so the color covers 0..3 and the image span
                                // covers 3..4.
                                contentMsg = SpannableString("$text ")
                                contentMsg.setSpan(
                                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc3)),
                                    0,
                                    contentMsg.length - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                val imageDrawable =
                                    itemView.resources.getDrawable(R.drawable.liveshow_chatview_follow_icon)
                                // Bounds at the drawable's minimum size are set before the span
                                // uses it, because a drawable with default bounds has zero size.
                                imageDrawable.setBounds(
                                    0,
                                    0,
                                    imageDrawable.minimumWidth,
                                    imageDrawable.minimumHeight
                                )
                                // The listener acts only when the reported position equals the
                                // code passed in, which is 1 here, and then calls
                                // onItemFollowGuideClick.
                                val centerClickableImageSpan =
                                    CenterClickableImageSpan(
                                        imageDrawable,
                                        1,
                                        CenterClickableImageSpan.OnClickListener { position ->
                                            if (position == 1) {
                                                itemClickListener?.onItemFollowGuideClick()
                                            }
                                        })
                                contentMsg.setSpan(
                                    centerClickableImageSpan,
                                    contentMsg.length - 1,
                                    contentMsg.length,
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                                // The movement method is set only when an icon span is added.
                                // Nothing in this class resets it, so it stays on this content
                                // view for later messages bound to the same holder.
                                content.movementMethod = ClickableMovementMethod.getInstance()
                                // hasFollowGuideReported is stored on the message, so rendering
                                // the same message again does not repeat the FollowBtnShow
                                // dispatch.
                                if (!message.hasFollowGuideReported) {
                                    val liveBean: LiveBean? = store?.state?.liveBean
                                    // The dispatch sends the anchor uid (or an empty string when
                                    // absent), whether liveRelationInfo.followStatus is 1, and the
                                    // constant 5.
                                    store?.dispatch(
                                        LiveAction.FollowBtnUbcAction.FollowBtnShow(
                                            liveBean?.anchorUserInfo?.uid ?: "",
                                            liveBean?.liveRelationInfo?.followStatus == 1,
                                            5
                                        )
                                    )
                                    message.hasFollowGuideReported = true
                                }
                            } else if (TextUtils.equals(
                                    text,
                                    itemView.resources.getString(R.string.liveshow_chat_msg_share)
                                ) && store?.state?.liveBean?.liveShareInfo?.isShare != true) {
                                // The share icon appears for the liveshow_chat_msg_share text
                                // unless liveShareInfo.isShare is exactly true, so a null store or
                                // bean still shows it. It uses the same trailing-space layout as
                                // the follow icon, with code 2 calling onItemShareGuideClick.
                                contentMsg = SpannableString("$text ")
                                contentMsg.setSpan(
                                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc3)),
                                    0,
                                    contentMsg.length - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                val imageDrawable =
                                    itemView.resources.getDrawable(R.drawable.liveshow_chatview_share_icon)
                                imageDrawable.setBounds(
                                    0,
                                    0,
                                    imageDrawable.minimumWidth,
                                    imageDrawable.minimumHeight
                                )
                                val centerClickableImageSpan =
                                    CenterClickableImageSpan(
                                        imageDrawable,
                                        2,
                                        CenterClickableImageSpan.OnClickListener { position ->
                                            if (position == 2) {
                                                itemClickListener?.onItemShareGuideClick()
                                            }
                                        })
                                contentMsg.setSpan(
                                    centerClickableImageSpan,
                                    contentMsg.length - 1,
                                    contentMsg.length,
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                                content.movementMethod = ClickableMovementMethod.getInstance()
                                // As with the follow guide, ShareBtnShow(1) is dispatched only
                                // once per message, guarded by hasShareGuideReported.
                                if (!message.hasShareGuideReported) {
                                    store?.dispatch(
                                        LiveAction.ShareBtnUbcAction.ShareBtnShow(1)
                                    )
                                    message.hasShareGuideReported = true
                                }
                            } else if (TextUtils.equals(
                                    text,
                                    itemView.resources.getString(R.string.liveshow_chat_msg_join_fans_group)
                                ) && store?.state?.liveBean?.hasOpenFansGroup() == true) {
                                // The fans-group text is handled only when hasOpenFansGroup() is
                                // true. In that case the text is always colored and always gets
                                // the trailing space.
                                contentMsg = SpannableString("$text ")
                                contentMsg.setSpan(
                                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc3)),
                                    0,
                                    contentMsg.length - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // The join icon, also code 2, is added only when
                                // hasJoinedFansGroup() is false. If the user has joined, or the
                                // store is null, the trailing space stays without an image.
                                if (store?.state?.liveBean?.hasJoinedFansGroup() == false) {
                                    val imageDrawable =
                                        itemView.resources.getDrawable(R.drawable.liveshow_fans_group_im_join)
                                    imageDrawable.setBounds(
                                        0,
                                        0,
                                        imageDrawable.minimumWidth,
                                        imageDrawable.minimumHeight
                                    )
                                    val centerClickableImageSpan =
                                        CenterClickableImageSpan(
                                            imageDrawable,
                                            2,
                                            CenterClickableImageSpan.OnClickListener { position ->
                                                if (position == 2) {
                                                    itemClickListener?.onItemJoinFansGroup()
                                                }
                                            })
                                    contentMsg.setSpan(
                                        centerClickableImageSpan,
                                        contentMsg.length - 1,
                                        contentMsg.length,
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                    )
                                    content.movementMethod = ClickableMovementMethod.getInstance()
                                }
                            } else {
                                // Any other content, or a guide text whose condition fails, gets
                                // the alc3 color over the whole string and no icon.
                                contentMsg.setSpan(
                                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc3)),
                                    0,
                                    contentMsg.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            contentBuilder.append(contentMsg)
                        }
                    }
                } else if (serviceType == 422) {
                    try {
                        // optString returns an empty string for a missing key, so text stays null
                        // only when the JSON itself fails to parse. In that case nothing is
                        // appended.
                        val jsonData = JSONObject(message.data.taskServiceInfo)
                        text = jsonData.optString("content")
                    } catch (e: Exception) {
                        if (LiveSdkRuntime.isDebug()) {
                            e.printStackTrace()
                        }
                    }

                    if (text != null) {
                        var contentMsg: SpannableString
                        try {
                            // When LiveSdkRuntime.isTieba() is true the text stays plain.
                            // Otherwise EmotionLoader.parseEmotion builds the spannable. Any
                            // exception from either path falls back to a plain SpannableString.
                            if (LiveSdkRuntime.isTieba()) {
                                contentMsg = SpannableString(text)
                            } else {
                                contentMsg = EmotionLoader.getInstance().parseEmotion(
                                    EmotionType.EMOTION_CLASSIC_TYPE,
                                    content.context,
                                    text,
                                    content
                                )
                            }
                        } catch (e: Exception) {
                            contentMsg = SpannableString(text)
                        }
                        // The color is set on the spannable that was actually returned, so it
                        // covers that object's full length.
                        contentMsg.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc2)),
                            0,
                            contentMsg.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        contentBuilder.append(contentMsg)
                    }
                } else if (serviceType == 430) {
                    try {
                        val jsonData = JSONObject(message.data.taskServiceInfo)
                        val toUidStr = jsonData.optString("ban_uid")
                        val banType = jsonData.optInt("ban_type")
                        val status = jsonData.optInt("status")
                        // role is 主播 (anchor) when ban_uid equals the anchor uid, and 房管 (room
                        // manager) otherwise. It fills the placeholder of whichever string
                        // resource is chosen below.
                        val role =
                            if (store?.state?.liveBean?.anchorUserInfo?.uid == toUidStr) "主播" else "房管"
                        // status 1 picks a ban string, and any other status picks an unban string.
                        // ban_type 1, 2 or 3 selects the room, week or permanent resource. Any
                        // other ban_type leaves text null, so nothing is appended. For example,
                        // status 0 with ban_type 2 formats liveshow_im_user_unban_words_week with
                        // the role.
                        if (status == 1) {
                            when (banType) {
                                1 -> {
                                    val contentBan = itemView.context
                                        .getString(R.string.liveshow_im_user_ban_words_room)
                                    text = String.format(contentBan, role)
                                }
                                2 -> {
                                    val contentBan = itemView.context
                                        .getString(R.string.liveshow_im_user_ban_words_week)
                                    text = String.format(contentBan, role)
                                }
                                3 -> {
                                    val contentBan = itemView.context
                                        .getString(R.string.liveshow_im_user_ban_words_permanent)
                                    text = String.format(contentBan, role)
                                }
                            }
                        } else {
                            when (banType) {
                                1 -> {
                                    val contentUnban = itemView.context
                                        .getString(R.string.liveshow_im_user_unban_words_room)
                                    text = String.format(contentUnban, role)
                                }
                                2 -> {
                                    val contentUnban = itemView.context
                                        .getString(R.string.liveshow_im_user_unban_words_week)
                                    text = String.format(contentUnban, role)
                                }
                                3 -> {
                                    val contentUnban = itemView.context
                                        .getString(R.string.liveshow_im_user_unban_words_permanent)
                                    text = String.format(contentUnban, role)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        if (LiveSdkRuntime.isDebug()) {
                            e.printStackTrace()
                        }
                    }

                    // Unlike the 422 and 1007 branches, this one always runs parseEmotion, with
                    // the same plain-text fallback on an exception.
                    if (text != null) {
                        var contentMsg: SpannableString
                        try {
                            contentMsg = EmotionLoader.getInstance().parseEmotion(
                                EmotionType.EMOTION_CLASSIC_TYPE,
                                content.context,
                                text,
                                content
                            )
                        } catch (e: Exception) {
                            contentMsg = SpannableString(text)
                        }
                        contentMsg.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc2)),
                            0,
                            contentMsg.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        contentBuilder.append(contentMsg)
                    }
                } else if (serviceType == 1007) {
                    try {
                        // Both fields come from taskServiceInfo. msg is read before displayname is
                        // appended, so a parse failure leaves both out and text null.
                        val jsonData = JSONObject(message.data.taskServiceInfo)
                        text = jsonData.optString("msg")
                        // The displayname goes before msg in the name color, so this row shows a
                        // sender name taken from the JSON rather than from renderName.
                        val displayName = SpannableString(jsonData.optString("displayname"))
                        displayName.setSpan(
                            ForegroundColorSpan(
                                itemView.context.resources.getColor(R.color.liveshow_chat_view_item_name)
                            ),
                            0,
                            displayName.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        contentBuilder.append(displayName)
                    } catch (e: Exception) {
                        if (LiveSdkRuntime.isDebug()) {
                            e.printStackTrace()
                        }
                    }
                    if (text != null) {
                        var contentMsg: SpannableString
                        try {
                            if (LiveSdkRuntime.isTieba()) {
                                contentMsg = SpannableString(text)
                            } else {
                                contentMsg = EmotionLoader.getInstance().parseEmotion(
                                    EmotionType.EMOTION_CLASSIC_TYPE,
                                    content.context,
                                    text,
                                    content
                                )
                            }
                        } catch (e: Exception) {
                            contentMsg = SpannableString(text)
                        }
                        contentMsg.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc2)),
                            0,
                            contentMsg.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        contentBuilder.append(contentMsg)
                    }
                } else if (serviceType == 1000) {
                    message.data?.run {
                        message.data.serviceInfo?.apply {
                            // A null data or serviceInfo skips the branch. Empty or missing
                            // content falls back to the liveshow_chat_share_group_join string.
                            val jsonData = JSONObject(this)
                            text = jsonData.optString("content")
                            if (text.isNullOrEmpty()) {
                                text = itemView.context.getString(R.string.liveshow_chat_share_group_join)
                            }
                            text?.let { messageText ->
                                val contentMsg = SpannableString("$messageText ")
                                // The name color covers everything except the trailing space. That
                                // space carries the join icon with code 4, which forwards to
                                // onItemJoinGroupClick.
                                contentMsg.setSpan(
                                    ForegroundColorSpan(
                                        itemView.context.resources.getColor(R.color.liveshow_chat_view_item_name)
                                    ),
                                    0,
                                    contentMsg.length - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                val joinDrawable =
                                    itemView.resources.getDrawable(R.drawable.liveshow_chat_shortcut_join_icon)
                                joinDrawable.setBounds(0, 0, joinDrawable.minimumWidth, joinDrawable.minimumHeight)
                                val centerClickableImageSpan =
                                    CenterClickableImageSpan(
                                        joinDrawable,
                                        4,
                                        CenterClickableImageSpan.OnClickListener { position ->
                                            if (position == 4) {
                                                itemClickListener?.onItemJoinGroupClick()
                                            }
                                        })
                                contentMsg.setSpan(
                                    centerClickableImageSpan,
                                    contentMsg.length - 1,
                                    contentMsg.length,
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                                content.movementMethod = ClickableMovementMethod.getInstance()
                                contentBuilder.append(contentMsg)
                            }
                        }
                    }
                } else if (serviceType == 205) {
                    message.data?.run {
                        message.data.serviceInfo?.apply {
                            // For serviceType 205, the serviceInfo JSON supplies content, h5_url
                            // and uid. Empty content falls back to
                            // liveshow_chat_emotion_assessment.
                            val jsonData = JSONObject(this)
                            text = jsonData.optString("content")
                            val h5_url = jsonData.optString("h5_url")
                            val anchorId = jsonData.optString("uid")
                            if (text.isNullOrEmpty()) {
                                text = itemView.context.getString(R.string.liveshow_chat_emotion_assessment)
                            }
                            text?.let { messageText ->
                                val contentMsg = SpannableString("$messageText ")
                                contentMsg.setSpan(
                                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc2)),
                                    0,
                                    contentMsg.length - 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // The icon is skipped when the uid in the JSON is the viewer's
                                // own, which leaves the trailing space bare. Otherwise a tap with
                                // code 6 passes h5_url to onItemEmotionAssessmentClick.
                                if (!LiveUtils.isSelfByUid(anchorId)) {
                                    val emotionAssessmentDrawable =
                                        itemView.resources.getDrawable(R.drawable.liveshow_chatview_emotion_assessment_icon)
                                    emotionAssessmentDrawable.setBounds(
                                        0,
                                        0,
                                        emotionAssessmentDrawable.minimumWidth,
                                        emotionAssessmentDrawable.minimumHeight
                                    )
                                    val centerClickableImageSpan =
                                        CenterClickableImageSpan(
                                            emotionAssessmentDrawable,
                                            6,
                                            CenterClickableImageSpan.OnClickListener { position ->
                                                if (position == 6) {
                                                    itemClickListener?.onItemEmotionAssessmentClick(h5_url)
                                                }
                                            })
                                    contentMsg.setSpan(
                                        centerClickableImageSpan,
                                        contentMsg.length - 1,
                                        contentMsg.length,
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                    )
                                    content.movementMethod = ClickableMovementMethod.getInstance()
                                }
                                contentBuilder.append(contentMsg)
                            }
                        }
                    }
                } else if (serviceType == 1008) {
                    // extObj is treated as an ALAGroupChatMessage. A null extObj appends nothing
                    // for this serviceType.
                    message.extObj?.run {
                        val contentMsg = SpannableString("${(this as ALAGroupChatMessage).content} ")
                        // Three fixed color ranges split the content. For content "abcdefg" the
                        // string is "abcdefg " (length 8): alc2 on 0..2, the name color on 2..5,
                        // alc2 on 5..7, and position 7 left for the icon.
                        contentMsg.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc2)),
                            0,
                            2,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )

                        contentMsg.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_chat_view_item_name)),
                            2,
                            5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        contentMsg.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc2)),
                            5,
                            contentMsg.length - 1,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        // The follow icon (code 1, calling onItemFollowLeadClick) is added only
                        // when the store does not report followStatus true. The movement method
                        // below is set either way.
                        if (store?.state?.followStatus != true) {
                            val imageDrawable = itemView.resources.getDrawable(R.drawable.liveshow_follow_guide)
                            imageDrawable.setBounds(0, 0, imageDrawable.minimumWidth, imageDrawable.minimumHeight)
                            val centerClickableImageSpan =
                                CenterClickableImageSpan(
                                    imageDrawable,
                                    1,
                                    CenterClickableImageSpan.OnClickListener { position ->
                                        if (position == 1) {
                                            itemClickListener?.onItemFollowLeadClick()
                                        }
                                    })
                            contentMsg.setSpan(centerClickableImageSpan, contentMsg.length - 1, contentMsg.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                        // The this@ label is needed because inside run the receiver is the extObj,
                        // so content would otherwise be resolved on it first.
                        this@LiveChatViewSystemHolder.content.movementMethod = ClickableMovementMethod.getInstance()
                        contentBuilder.append(contentMsg)
                    }
                } else if (serviceType == 715 || serviceType == 717) {
                    // serviceType 715 and 717 render message.content in alc3. A null content
                    // appends nothing.
                    text = message.content
                    if (text != null) {
                        val contentMsg = SpannableString(text)
                        contentMsg.setSpan(
                            ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc3)),
                            0,
                            contentMsg.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        contentBuilder.append(contentMsg)
                    }
                } else if (serviceType == 1021) {
                    message.data?.apply {
                        serviceInfo?.apply {
                            // serviceType 1021 delegates to genRedEnvelopeSendContent with the
                            // parsed serviceInfo. A malformed serviceInfo throws from the
                            // JSONObject constructor here.
                            contentBuilder.append(genRedEnvelopeSendContent(message, JSONObject(this), itemClickListener))
                        }
                    }
                }
            }
        } else if (TextUtils.equals(110011.toString(), message.type)
                || TextUtils.equals(110012.toString(), message.type)
                || TextUtils.equals(110014.toString(), message.type)
                || TextUtils.equals(110013.toString(), message.type)) {
            // The four 1100xx types render message.content in alc3, matching their branch in
            // renderName.
            text = message.content
            if (text != null) {
                val contentMsg = SpannableString(text)
                contentMsg.setSpan(
                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.liveshow_alc3)),
                    0,
                    contentMsg.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                contentBuilder.append(contentMsg)
            }
        }
    }

    /**
     * 发红包的展示
     */
    private fun genRedEnvelopeSendContent(item: LiveMessageBean, jsonData: JSONObject, itemClickListener: LiveChatItemClickListener?): SpannableStringBuilder {
        // A separate builder is used so the later color span covers exactly the prefix, picture
        // placeholder and content before the caller appends the whole result.
        val contentBuilder = SpannableStringBuilder()
        contentBuilder.append(jsonData.optString("prefix"))

        // A non-empty pic_url adds " [img]". The leading space separates the picture from the
        // prefix, and the AlaMarkImageSpan covers index 1 to the end, the five characters of
        // [img].
        val picUrl = jsonData.optString("pic_url")
        if (!TextUtils.isEmpty(picUrl)) {
            val alaLiveMarkData = AlaLiveMarkData()
            alaLiveMarkData.mark_pic = picUrl
            alaLiveMarkData.isWidthAutoFit = true
            val picSpannable = SpannableStringBuilder(" [img]")
            val alaMarkImageSpan = AlaMarkImageSpan(
                itemView.context,
                alaLiveMarkData,
                false,
                object : AlaMarkImageSpan.OnResourceCallback {
                    override fun onBitmapReady(alaMarkImageSpan: AlaMarkImageSpan, bitmap: Bitmap) {}

                    // When the bitmap arrives, setting the content view's text to itself makes it
                    // lay out and draw again, so the loaded image appears.
                    override fun onBitmapLoaded(bitmap: Bitmap) {
                        content.setText(content.text)
                    }
                })
            picSpannable.setSpan(alaMarkImageSpan, 1, picSpannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(picSpannable)
        }
        
        contentBuilder.append(jsonData.optString("content"))

        // status drives the color, the grab icon and which display statistic is sent. Status 1
        // gives 0xffffffff text plus a grab icon, and any other value gives 0xffffe918 text with
        // no icon.
        val status = jsonData.optInt("status")
        val color = if (status == 1) 0xffffffffL.toInt() else 0xffffe918L.toInt()
        // The color span is set before the trailing space is appended. With
        // SPAN_EXCLUSIVE_EXCLUSIVE it does not grow over that space.
        contentBuilder.setSpan(ForegroundColorSpan(color), 0, contentBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (status == 1) {
            // The appended space is the character the grab icon covers, from length-1 to length.
            contentBuilder.append(" ")
            val spanDrawable = itemView.resources.getDrawable(R.drawable.liveshow_chatview_redenvelope_grab)
            spanDrawable.setBounds(0, 0, spanDrawable.minimumWidth, spanDrawable.minimumHeight)

            // FastDoubleClickUtils filters rapid repeat taps before the position check. Only code
            // 7 calls onItemRedEnvelopeGrab, and the click statistic is dispatched only on the
            // first such tap for this message.
            val centerClickableImageSpan = CenterClickableImageSpan(spanDrawable, 7
            ) { position ->
                if (!FastDoubleClickUtils.isFastDoubleClick()) {
                    if (position == 7) {
                        itemClickListener?.onItemRedEnvelopeGrab()
                        if (!item.hasRedEnvelopeGrabClickReported) {
                            item.hasRedEnvelopeGrabClickReported = true
                            store?.dispatch(
                                RedEnvelopeAction.RedEnvelopeStatisticEvent(
                                    "3750",
                                    "click",
                                    "hongbao_rush_clk",
                                    null
                                )
                            )
                        }
                    }
                }
            }
            contentBuilder.setSpan(
                centerClickableImageSpan,
                contentBuilder.length - 1,
                contentBuilder.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            content.movementMethod = ClickableMovementMethod.getInstance()
        }
        
        // The display flag is set before status is checked, so a status other than 0 or 1 uses up
        // the flag without sending any event. Statuses 0 and 1 send the same id with different
        // keys.
        if (!item.hasRedEnvelopeDisplayReported) {
            item.hasRedEnvelopeDisplayReported = true
            if (status == 0) {
                store?.dispatch(
                    RedEnvelopeAction.RedEnvelopeStatisticEvent(
                        "3748",
                        "display",
                        "hongbao_pub_show",
                        null
                    )
                )

            } else if (status == 1) {
                store?.dispatch(
                    RedEnvelopeAction.RedEnvelopeStatisticEvent(
                        "3748",
                        "display",
                        "hongbao_rush_show",
                        null
                ))
            }
        }
        return contentBuilder
    }
}
