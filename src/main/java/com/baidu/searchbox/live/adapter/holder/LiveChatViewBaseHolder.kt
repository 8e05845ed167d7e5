/*
 * Binds one live-room chat message to a RecyclerView row by building a single
 * SpannableStringBuilder and assigning it to the content TextView. render drives a fixed sequence:
 * store the message, style the avatar, append badge and medal image spans, append the name, append
 * the content text, then set the background and wire listeners. Subclasses fill in the avatar and
 * name through open hooks and reuse renderNameDefault. Image spans load their bitmaps later and
 * reassign content.text so the row redraws with the loaded image. The holder's fields, such as
 * avatar, screenWidth and medalWidth on the message, carry state between these steps.
 */
package com.baidu.searchbox.live.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.frame.Store
import com.baidu.live.ui.span.ViewSpan
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupBadgeData
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.data.bean.LiveIMTaskInfoBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.fansgroup.widget.LiveFansGroupBadgeView
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.CenterClickableImageSpan
import com.baidu.searchbox.live.widget.ClickableMovementMethod
import com.baidu.searchbox.live.widget.ImFixSpanTextView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 直播间聊天消息体基类
 */
open class LiveChatViewBaseHolder(itemView: View,
                                  val manager: ComponentArchManager,
                                  val isSingleLine: Boolean) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by beforRender at the start of every render, so it always refers to the message most
     * recently bound to this row.
     */
    open var mMessageBean: LiveMessageBean? = null

    // 把头像暴露出来在外面使用 让单行的时候可以修改一些东西
    var avatar: SimpleDraweeView? = null

    /**
     * Read once from the account service when the holder is built and not refreshed afterwards; it
     * is null when no account service is registered.
     */
    protected var mCurrentUid: String? = null

    /**
     * In this class it is read only for debug logging in renderBackGroundAndHeight and
     * measureTextIsSingle.
     */
    var holderType: Int = 0

    //该holder是否展示meta规范化后的信息
    private var userInfoProtectedEnable = false

    /**
     * Reports the flag that setUserInfoProtectedEnable stores; this class only stores it and
     * leaves any use of it to callers.
     */
    fun isUserInfoProtectedEnable() = userInfoProtectedEnable

    fun setUserInfoProtectedEnable(enable: Boolean) {
        userInfoProtectedEnable = enable
    }

    /**
     * Resolved once in init through ServiceManager and may be null, so every read goes through a
     * safe call.
     */
    private var accountImpl: AccountManagerService?

    var store: Store<LiveState>? = null

    /**
     * Placeholder text that each image or badge span covers; measureTextIsSingle strips it so that
     * it does not count as glyph width.
     */
    internal val imgTag = "[img]"

    /**
     * Lazy, so the dp conversion runs only the first time a single-line height is applied.
     */
    private val dp24 by lazy { LiveUIUtils.dp2px(24f) }

    /**
     * Portrait mode uses 70% of the display width plus 10dp, and landscape uses the display height
     * instead. For example, a 1080px width with 10dp equal to 30px gives 1080 * 0.7 + 30 = 786px.
     */
    var screenWidth = 0f

    /**
     * Looked up in init and never inflated here; subclasses decide whether to inflate it and
     * assign avatar.
     */
    var avatarViewStub: ViewStub

    /**
     * All spans are built into one builder and set on this view, so medals, name and message share
     * a single line-wrapping layout.
     */
    var content: TextView

    init {
        accountImpl = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE)
        mCurrentUid = accountImpl?.uid
        screenWidth = if (DeviceUtil.ScreenInfo.isScreenPortrait())
            DeviceUtil.ScreenInfo.getDisplayWidth(LiveSdkRuntime.appContext) * 0.7f + LiveUIUtils.dp2px(
                    10f
            )
        else
            DeviceUtil.ScreenInfo.getDisplayHeight(LiveSdkRuntime.appContext) * 0.7f + LiveUIUtils.dp2px(
                    10f
            );
        avatarViewStub = itemView.findViewById(R.id.liveshow_chat_item_avatar_viewstub)
        content = itemView.findViewById(R.id.liveshow_chat_item_content)
    }

    /**
     * The order matters. Medals are appended before the name and the name before the content, so
     * badges always lead the line. content.text is assigned before renderContentBackGround and
     * afterRender so that they see the final text. Listeners are wired last.
     */
    fun render(message: LiveMessageBean, type: Int, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener) {
        // Must run first, because it records mMessageBean before any hook reads it.
        beforRender(message, type, itemClickListener)
        AvatarViewUtils.applyAvatarStyle(avatar, false)
        // Clears any color filter left on the avatar by an earlier binding of this reused row.
        avatar?.drawable?.setColorFilter(null)
        // Called without a listener, so the parameter takes its null default.
        renderAvatar(message);
        AvatarViewUtils.applyAvatarStyle(avatar, false)
        avatar?.drawable?.setColorFilter(null)
        // A fresh builder on every render keeps spans from a previously bound message out of the
        // text.
        val contentBuilder = SpannableStringBuilder();
        renderMedals(contentBuilder, message)
        renderName(contentBuilder, message, itemClickListener)
        renderContent(contentBuilder, message, itemClickListener)
        // Assigns the whole builder at once. Later bitmap callbacks reassign content.text to
        // itself so the view lays out and draws the spans again.
        content.text = contentBuilder
        renderContentBackGround(message);
        afterRender(message, type)
        setListener(message, type, itemClickListener)
    }

    /**
     * Suppresses the lint warning about setting a touch listener without overriding performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setListener(message: LiveMessageBean, type: Int, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener) {
        // The touch listener is installed on every render whatever the type, which lets span
        // clicks on content be detected through touch events.
        content.setOnTouchListener(ClickMovementMethod())
        // A transparent highlight hides the selection tint that Android shows when a clickable
        // span is pressed.
        content.setHighlightColor(Color.TRANSPARENT)
        when (type) {
            // For these types the avatar click goes to onAvatarClick. A single long-click listener
            // is shared by the row, the avatar and the content, so a long press on any of them
            // calls onItemLongClick.
            4, 5, 6, 10, 11, 12 -> {
                avatar?.setOnClickListener {
                    itemClickListener.onAvatarClick(message)
                }
                val longClickListener = View.OnLongClickListener {
                    itemClickListener.onItemLongClick(message)
                }
                itemView.setOnLongClickListener(longClickListener)
                avatar?.setOnLongClickListener(longClickListener)
                content.setOnLongClickListener(longClickListener)
            }
            7, 8, 9, 14 -> {
                // For types 7, 8, 9 and 14, clicks are wired only for message type "107" with
                // serviceType 422 or 710. Other messages in this group have those click listeners
                // cleared. Every unlisted type gets no listeners here.
                if (TextUtils.equals(107.toString(), message.type) && (
                                message.data?.serviceType == 422 ||
                                        message.data?.serviceType == 710)) {
                    avatar?.setOnClickListener {
                        itemClickListener.onAvatarClick(message)
                    }
                    itemView.setOnClickListener { itemClickListener.onItemClick(message) }
                } else {
                    avatar?.setOnClickListener(null)
                    // Setting a null listener does not clear clickability, so isClickable is reset
                    // explicitly; otherwise a reused row would still consume taps.
                    avatar?.isClickable = false
                    itemView.setOnClickListener(null)
                    itemView.isClickable = false
                }
            }
        }
    }

    /**
     * Empty hook. Subclasses that show an avatar override it to load the image.
     */
    open fun renderAvatar(message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener? = null) {
    }

    /**
     * Resets message.medalWidth to 0 and then adds the width of each medal bitmap as it loads, so
     * measurement code reads the live total. Mark spans from data.serviceInfo come first, then
     * marks from expand, then medals from expand's medal_list.
     */
    open fun renderMedals(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener? = null) {

        // 从data里解析
        try {
            // serviceInfo is parsed as JSON. A malformed or null string either skips this block or
            // throws into the catch, which drops the error silently.
            val markInfo = message.data?.serviceInfo?.let { JSONObject(it).optJSONArray("mark_info") }
            markInfo?.also { array ->
                renderMarks(contentBuilder, array)
            }
        } catch (e: Throwable) {
        }
        // 勋章
        message.medalWidth = 0
        try {
            // expand is parsed once. Its mark_info is rendered as a side effect inside also, and
            // the same object is then asked for medal_list.
            val medalList = (message.expand?.let(::JSONObject)?.also { json ->
                json.optJSONArray("mark_info")?.also { array ->
                    renderMarks(contentBuilder, array)
                }
            })?.optJSONArray("medal_list")
            medalList?.also {
                val length = it.length()
                // The list is walked in order and each valid medal appends one span, so medals
                // keep their server order.
                for (i in 0 until length) {
                    it.getJSONObject(i)?.also {
                        if (isMedalValid(it)) {
                            val data = AlaLiveMarkData()
                            data.mark_pic = it.optString("url")
                            // Auto-fit width lets the image span size itself from the loaded
                            // bitmap instead of fixed dimensions.
                            data.isWidthAutoFit = true
                            val alaMarkImageSpan = AlaMarkImageSpan(
                                itemView.context, data, false, object : AlaMarkImageSpan.OnResourceCallback {
                                override fun onBitmapLoaded(bitmap: Bitmap?) {
                                    // Adds the loaded bitmap's pixel width, or 0 when the bitmap
                                    // is null, to the running medal total. It then refreshes the
                                    // background and text so they reflect the new width.
                                    message.medalWidth += bitmap?.let { it.width } ?: 0
                                    renderContentBackGround(message);
                                    content.text = content.text
                                }

                                override fun onBitmapReady(alaMarkImageSpan: AlaMarkImageSpan, bitmap: Bitmap?) {}
                            })
                            // "[img] " has 6 characters. The span covers indices 0 to 5, the five
                            // tag characters, and leaves the trailing space as a gap after the
                            // image.
                            val sb = SpannableStringBuilder(imgTag + " ")
                            sb.setSpan(alaMarkImageSpan, 0, sb.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            contentBuilder.append(sb)
                        }
                    }

                }

            }
        } catch (e: JSONException) {
            // Only JSONException is caught here, so other exceptions raised while rendering marks
            // from expand reach the caller.
            e.printStackTrace();
        }
    }

    private fun renderMarks(contentBuilder: SpannableStringBuilder, markInfo: JSONArray) {
        val docs = markInfo.length()
        // optJSONObject returns null for entries that are not objects, so those entries are
        // skipped rather than failing the loop.
        for (i in 0..docs - 1) {
            markInfo.optJSONObject(i)?.also { renderMark(contentBuilder, it) }
        }
    }

    private fun renderMark(contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        // invalid_time is in seconds. A missing or zero value makes optLong return 0, so the mark
        // never expires.
        val validTime = mark.optLong("invalid_time")
        // Example: with invalid_time 1000 and a current time of 1001 seconds, 1001 > 1000 and the
        // mark is skipped.
        if (validTime > 0 && System.currentTimeMillis() / 1000 > validTime){
            //时戳过滤
            return
        }

        // Type 2 is drawn as a room-manager image and type 1 as a fans-group badge view. Any other
        // type, including a missing one, which optInt reads as 0, falls back to a plain image.
        when (mark.optInt("type")) {
            2 -> renderMarkAsRoomManager(contentBuilder, mark)
            1 -> renderMarkAsFansGroup(contentBuilder, mark)
            else -> renderMarkAsImage(contentBuilder, mark)
        }
    }

    /**
     * Uses the width and height from ext when ext is present, and still relies on auto-fit for the
     * final width.
     */
    private fun renderMarkAsRoomManager(contentBuilder: SpannableStringBuilder, mark: JSONObject){
        if (LiveSdkRuntime.isDebug) {
            Log.d(">>>>>>", ":renderMarkAsRoomManager mark:$mark")
        }
        AlaLiveMarkData().let { data ->
            data.mark_pic = mark.optString("mark_pic")
            //按规范使用宽度撑开
            mark.optJSONObject("ext")?.also {
                data.width = it.optInt("width")
                data.height = it.optInt("height")
            }
            data.isWidthAutoFit = true
            val alaMarkImageSpan = AlaMarkImageSpan(
                itemView.context, data, false, object : AlaMarkImageSpan.OnResourceCallback {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    // Reassigns the same text so the view redraws with the newly loaded image.
                    content.text = content.text
                }

                override fun onBitmapReady(alaMarkImageSpan: AlaMarkImageSpan, bitmap: Bitmap?) {}
            })
            val sb = SpannableStringBuilder(imgTag + " ")
            sb.setSpan(alaMarkImageSpan, 0, sb.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(sb)
        }
    }

    /**
     * The return inside run exits renderMarkAsFansGroup itself when the badge data fails its
     * availability check, so nothing is appended.
     */
    private fun renderMarkAsFansGroup(contentBuilder: SpannableStringBuilder, mark: JSONObject){
        return LiveFansGroupBadgeData(mark).run {
            if (!checkAvailability()) return
            val sb = SpannableStringBuilder(imgTag + " ")
            val badge = LiveFansGroupBadgeView(content.context).apply {
                // ext is dereferenced with !!, so it must be non-null once checkAvailability has
                // passed; otherwise a NullPointerException is thrown.
                setBackgroundColor(this@run.ext!!.background_color)
                setText(this@run.ext!!.fans_group_name)
                // The icon loads asynchronously. Its completion callback reassigns content.text to
                // redraw the badge.
                setSpanIcon(this@run.mark_pic) {
                    content.text = content.text
                }
            }
            // ViewSpan draws the badge view in place of the "[img]" characters, again leaving the
            // trailing space outside the span.
            sb.setSpan(
                ViewSpan(badge),
                0,
                sb.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(sb)
        }
    }

    private fun renderMarkAsImage(contentBuilder: SpannableStringBuilder, mark: JSONObject){
        // Only the time check from the fans-group data is reused here to filter expired image
        // marks.
        if (!LiveFansGroupBadgeData(mark).checkTimeAvailability()) return
        AlaLiveMarkData().let { data ->
            data.mark_pic = mark.optString("mark_pic")
            //按规范使用宽度撑开
            mark.optJSONObject("ext")?.also {
                data.width = it.optInt("width")
                data.height = it.optInt("height")
            }
            data.isWidthAutoFit = true
            val alaMarkImageSpan = AlaMarkImageSpan(
                itemView.context, data, false, object : AlaMarkImageSpan.OnResourceCallback {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    content.text = content.text
                }

                override fun onBitmapReady(alaMarkImageSpan: AlaMarkImageSpan, bitmap: Bitmap?) {}
            })
            val sb = SpannableStringBuilder(imgTag + " ")
            sb.setSpan(alaMarkImageSpan, 0, sb.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(sb)
        }
    }

    /**
     * Returns false when url is empty, true when endTime is empty, and otherwise true only if
     * endTime parsed as seconds is not yet past. Example: endTime "100" becomes 100000 ms, which
     * is valid only while currentTimeMillis is 100000 or less. A non-numeric endTime yields false.
     */
    private fun isMedalValid(medal: JSONObject?): Boolean {
        val expired = medal?.optString("endTime")
        return if (TextUtils.isEmpty(medal?.optString("url"))) {
            false
        } else {
            if (TextUtils.isEmpty(expired)) {
                true
            } else {
                // 与本地时间对比
                expired?.toLongOrNull()?.let {
                    it * 1000 - System.currentTimeMillis() >= 0
                } ?: false
            }
        }
    }

    /**
     * Empty hook. Subclasses append the sender's name here, usually through renderNameDefault.
     */
    open fun renderName(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener? = null) {
    }

    /**
     * Appends the plain message text and then any comment notice, each with its own color spans.
     */
    open fun renderContent(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener? = null) {
        message.content?.also {
            val contentSpan = SpannableString(it)
            // When the text equals the certification string, its first 5 characters take the name
            // color and the rest take the body color. This requires the string to be at least 5
            // characters long, or setSpan throws.
            if (message.content == itemView.context.resources.getString(R.string.liveshow_certification_text)) {
                contentSpan.setSpan(ForegroundColorSpan(
                        itemView.context.resources.getColor(R.color.liveshow_chat_view_item_name)),
                        0,
                        5,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                contentSpan.setSpan(ForegroundColorSpan(
                        itemView.context.resources.getColor(R.color.liveshow_alc2)),
                        5,
                        contentSpan.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                contentSpan.setSpan(ForegroundColorSpan(
                        itemView.context.resources.getColor(R.color.liveshow_alc2)),
                        0,
                        contentSpan.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            contentBuilder.append(contentSpan)
        }
        message.commentNotice?.also { notice ->
            notice.content?.also {
                // Two spaces are appended so that the last one can carry the button image span
                // while the other stays as a gap before it.
                val contentSpan = SpannableString("$it  ")
                contentSpan.setSpan(ForegroundColorSpan(
                        itemView.context.resources.getColor(R.color.liveshow_chat_view_item_comment_notice)),
                        0,
                        contentSpan.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // A type 0 notice shows its button only when btnUrl is non-empty and the button is
                // not shielded. Type 1 only requires that it is not shielded.
                if (message.commentNotice?.type == 0 && notice.btnUrl.isNotEmpty() && notice.isButtonShield == 0) {
                    val bitmap = MyHelper.loadBitmapForNotice(itemView.context, notice.btnText)
                    val drawable = BitmapDrawable(itemView.context.resources, bitmap).apply {
                        setBounds(0, 0, minimumWidth, minimumHeight)
                    }
                    // The image span covers just the final space character. The double-click guard
                    // drops rapid repeat taps before onItemCommentNoticeClick is called.
                    contentSpan.setSpan(CenterClickableImageSpan(drawable, 6, object : CenterClickableImageSpan.OnClickListener {
                        override fun onClick(index: Int) {
                            if (FastDoubleClickUtils.isFastDoubleClick()) {
                                return
                            }
                            if (message.commentNotice != null) {
                                itemClickListener?.onItemCommentNoticeClick(message)
                            }

                        }
                    }), contentSpan.length - 1, contentSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    // Without a movement method the TextView does not route taps to the clickable
                    // span.
                    content.movementMethod = ClickableMovementMethod.getInstance()
                }
                if (message.commentNotice?.type == 1 && notice.isButtonShield == 0) {
                    val bitmap = MyHelper.loadBitmapForNotice(itemView.context, notice.btnText)
                    val drawable = BitmapDrawable(itemView.context.resources, bitmap).apply {
                        setBounds(0, 0, minimumWidth, minimumHeight)
                    }
                    contentSpan.setSpan(CenterClickableImageSpan(drawable, 6, object : CenterClickableImageSpan.OnClickListener {
                        override fun onClick(index: Int) {
                            if (FastDoubleClickUtils.isFastDoubleClick()) {
                                return
                            }
                            if (message.commentNotice != null) {
                                itemClickListener?.onItemCommentNoticeClick(message)
                            }
                        }
                    }), contentSpan.length - 1, contentSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    content.movementMethod = ClickableMovementMethod.getInstance()
                }
                contentBuilder.append(contentSpan)
            }
        }
    }

    /**
     * Date-type live rooms get their own single-line and multi-line backgrounds and return early.
     * All other rooms get the default pair. Both changes apply only when content is an
     * ImFixSpanTextView.
     */
    open fun renderContentBackGround(message: LiveMessageBean) {
        if (manager.getStore<LiveState>()?.state?.liveBean?.isDateLive() == true) {
            //日程直播间
            if (content is ImFixSpanTextView) {
                (content as ImFixSpanTextView).setSingleLineBgResId(R.drawable.live_date_chat_item_bg_default)
                (content as ImFixSpanTextView).setMultiLineBgResId(R.drawable.live_date_chat_item_bg_default_8)
            }
            return
        }
        if (content is ImFixSpanTextView) {
            (content as ImFixSpanTextView).setSingleLineBgResId(R.drawable.liveshow_chat_item_bg_default)
            (content as ImFixSpanTextView).setMultiLineBgResId(R.drawable.liveshow_chat_item_bg_default_8)
        }
    }

    /**
     * 渲染背景同时也适配高度
     */
    private fun renderBackGroundAndHeight(isSingleLine: Boolean) {
        // Single-line rows have no vertical padding and a fixed 24dp height. Multi-line rows get
        // 6dp padding above and below and wrap their content.
        if (LiveSdkRuntime.isDebug) {
            Log.i("renderBackGround", "renderBackGroundAndHeight: type: $holderType ---- $isSingleLine")
        }
        // 单行的逻辑
        if (isSingleLine) {
            content.setPadding(content.paddingLeft, 0, content.paddingRight, 0)
        } else {
            content.setPadding(content.paddingLeft, LiveUIUtils.dp2px(6f), content.paddingRight, LiveUIUtils.dp2px(6f))
        }

        if (isSingleLine) {
            content.setBackgroundResource(R.drawable.liveshow_chat_item_bg_default_new)
        } else {
            content.setBackgroundResource(R.drawable.liveshow_chat_item_bg_default_8_new)
        }

        val lp = content.layoutParams
        // The height is changed only when the parent uses LinearLayout params; otherwise padding
        // and background still change but the height stays as it is.
        if (lp is LinearLayout.LayoutParams) {
            if (isSingleLine) {
                lp.height = dp24
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            content.layoutParams = lp
        }
    }

    /**
     * Nothing is appended when name is null. The click listener is created only when
     * itemClickListener is non-null, so otherwise the name is colored but taps do nothing.
     */
    protected fun renderNameDefault(contentBuilder: SpannableStringBuilder, message: LiveMessageBean, name: String?, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener? = null) {
        name?.also {
            val listener = itemClickListener?.let {
                View.OnClickListener {
                    itemClickListener.onNickNameClick(message, null)
                }
            }
            val nameSpan = SpannableString(it + getNameSeparator())
            // The span covers the separator as well as the name, so the separator takes the name
            // color and is clickable too.
            nameSpan.setSpan(NameClickableSpanClick(itemView.context.resources.getColor(R.color.liveshow_chat_view_item_name), listener), 0, nameSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(nameSpan)
        }
    }

    /**
     * Subclasses that override this should keep the assignment, since other code reads
     * mMessageBean.
     */
    open fun beforRender(message: LiveMessageBean, type: Int, itemClickListener: LiveChatListAdapter.LiveChatItemClickListener) {
        mMessageBean = message
    }

    /**
     * 测量span 返回是否是单行 true 是单行
     */
    private fun measureTextIsSingle(message: LiveMessageBean): Boolean {
        // 测量字体是否单行
        val avatarMargin = content.context.resources.getDimensionPixelSize(R.dimen.liveshow_chat_list_start_margin)
        // The available width is screenWidth minus the avatar margin, avatar size, avatar right
        // margin, both content paddings, and the message's medal and gift widths.
        val avatarSize = content.context.resources.getDimensionPixelSize(R.dimen.liveshow_chat_list_avatar_size)
        val avatarRightMargin = content.context.resources.getDimensionPixelSize(R.dimen.liveshow_chat_list_avatar_right_margin)
        val contentStartPadding = content.context.resources.getDimensionPixelSize(R.dimen.liveshow_chat_list_content_padding_start)
        val contentEndPadding = content.context.resources.getDimensionPixelSize(R.dimen.liveshow_chat_list_content_padding_end)
        val totalWidth: Float = (screenWidth - avatarMargin * 1 - avatarSize - avatarRightMargin - contentStartPadding - contentEndPadding - message.medalWidth - message.giftWidth)

        // Image placeholders are removed so their characters are not counted as text width.
        var text = content.text.toString()
        if (text.contains(imgTag)) {
            text = text.replace(imgTag, "")
        }
        val measureStart = 0
        val measureEnd: Int = text.length
        var textWidth = 0f
        val textPaint: TextPaint = content.paint
        // breakText returns how many characters fit within totalWidth. A value equal to the text
        // length means the text does not wrap.
        var length = textPaint.breakText(text, measureStart, measureEnd, true, totalWidth, null) // 以屏幕可用宽度为 breaktext
        textWidth = textPaint.measureText(text, measureStart, measureEnd)
        if (LiveSdkRuntime.isDebug) {
            Log.i("renderBackGround", "renderBackGround: $holderType -- $text -- $length")
        }
        // For a type 107 task message with serviceType 10013, a fixed suffix is appended before
        // measuring when the viewer has not yet followed or shared, which accounts for the extra
        // button text.
        if (TextUtils.equals(107.toString(), message.type)) {
            if (message.data.serviceType == 10013) {
                if (message.data?.taskService is LiveIMTaskInfoBean) {
                    val infoBean = message.data?.taskService as LiveIMTaskInfoBean
                    if (TextUtils.equals(infoBean.content, itemView.resources.getString(R.string.liveshow_chat_msg_follow)) &&
                            infoBean.followGuide == 1) {
                        if (store?.state?.followStatus == true) {
                            // 已经关注了，还是走默认逻辑
                        } else {
                            // 没有关注，或者已经取消关注了
                            text = content.text.toString() + " 我也关注"
                            // This recomputation starts from content.text itself, not from the
                            // stripped text above, and then adds the suffix.
                            length = textPaint.breakText(text, measureStart, text.length, true, totalWidth, null) // 以屏幕可用宽度为 breaktext
                            textWidth = textPaint.measureText(text, measureStart, text.length)
                            if (LiveSdkRuntime.isDebug) {
                                Log.i("renderBackGround", "renderBackGround: $text -- $length")
                            }
                            // The follow case returns here directly. The share case below only
                            // updates text, length and textWidth and falls through to the final
                            // return.
                            return length == text.length && textWidth <= totalWidth
                        }
                    }
                    if (TextUtils.equals(infoBean.content, itemView.resources.getString(R.string.liveshow_chat_msg_share))) {
                        if (store?.state?.liveBean?.liveShareInfo?.isShare == true) {
                            // 已经分享了，还是走默认逻辑
                        } else {
                            // 没有分享
                            text = content.text.toString() + " 我也分享"
                            length = textPaint.breakText(text, measureStart, text.length, true, totalWidth, null) // 以屏幕可用宽度为 breaktext
                            textWidth = textPaint.measureText(text, measureStart, text.length)
                            if (LiveSdkRuntime.isDebug) {
                                Log.i("renderBackGround", "renderBackGround: $text -- $length")
                            }
                        }
                    }
                }
            }
        }
        // Example: 20 characters with all 20 fitting and a width of 150 against a totalWidth of
        // 200 gives true, meaning a single line. If only 18 fit, the result is false.
        return length == text.length && textWidth <= totalWidth
    }

    /**
     * Empty hook, called after the text and background are set and before listeners are wired.
     */
    open fun afterRender(message: LiveMessageBean, type: Int) {}

    /**
     * 昵称等部分内容与分割符的分隔
     */
    open fun getNameSeparator(): String = " "

    /**
     * 直播间内特殊点击事件
     */
    class NameClickableSpanClick(private val color: Int, private val clickListener: View.OnClickListener? = null) : ClickableSpan() {

        /**
         * Forces the given color and removes the underline that ClickableSpan draws by default.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }

        /**
         * Does nothing when no listener was supplied.
         */
        override fun onClick(widget: View) {
            clickListener?.onClick(widget)
        }
    }

}
