/*
 * Binds one question row of a live Q&A list to its views. The constructor runs initView, which
 * finds the child views and applies skin colors. If ServiceManager returns a
 * CoolPraiseProxyService, initView also adds that service's praise view to the praise row. It then
 * waits for the first layout to widen the praise view's touch area. setData fills the name,
 * avatar, title, praise count and count color from a LiveAskAnswerItemInfo. It also installs a
 * click listener that changes that item's checked and totalMembers in place and then reports to
 * the adapter's listener. Every praise-service call is null-safe, so rows still bind when no
 * service is registered.
 */
package com.baidu.searchbox.live.qa.adapter

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.praise.PraiseClickListener
import com.baidu.searchbox.live.interfaces.service.bd.CoolPraiseProxyService
import com.baidu.searchbox.live.interfaces.service.bd.ICoolPraiseService
import com.baidu.searchbox.live.qa.data.LiveAskAnswerItemInfo
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.RadiusBackgroundSpan
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * In the shown code isPlaybackStatus is stored but never read.
 */
class LiveAskAnswerItemHolder(
    val view: View,
    isPlaybackStatus: Boolean,
    onItemClickListener: LiveAskAnswerAdapter.OnItemClickListener?
) : RecyclerView.ViewHolder(view) {
    /**是否是回放卡*/
    val isPlaybackStatus: Boolean

    private lateinit var mTitle: TextView
    private lateinit var mAvatar: SimpleDraweeView //用户头像
    private lateinit var mUserName: TextView  //用户昵称
    private lateinit var mCountText: TextView  //点赞数量
    /**
     * Stays null when ServiceManager has no CoolPraiseProxyService; then no praise view is added,
     * and every setPraise, setPraiseId and listener call in setData is skipped.
     */
    private var mCoolPraiseService: ICoolPraiseService? = null
    private var mCoolView: View? = null  //酷赞控件
    private lateinit var mPraiseLayoutView: ViewGroup  //点赞控件父布局
    private lateinit var mLookAnswerLayout: View  //查看回答 View
    private lateinit var mLookAnswerIcon: ImageView  //查看回答 图标
    private lateinit var mLookAnswerTv: TextView  //查看回答 文案
    private val mOnItemClickListener: LiveAskAnswerAdapter.OnItemClickListener?
    var isUserInfoProtectedEnabled = false

    init {
        mOnItemClickListener = onItemClickListener
        this.isPlaybackStatus = isPlaybackStatus
        initView()
    }

    private fun initView() {
        mTitle = view.findViewById(R.id.live_ask_answer_list_item_title)
        mAvatar = view.findViewById(R.id.live_ask_answer_list_item_avatar)
        mUserName = view.findViewById(R.id.live_ask_answer_list_item_name)
        mPraiseLayoutView = view.findViewById(R.id.live_ask_answer_list_item_praise_layout)
        mCountText = view.findViewById(R.id.live_ask_answer_list_item_praise_text)
        // The praise view comes from the service, not from the layout, so it exists only if the
        // service lookup succeeds.
        val serviceProvider: CoolPraiseProxyService? = ServiceManager.getService(CoolPraiseProxyService.SERVICE_REFERENCE)
        mCoolPraiseService = serviceProvider?.buildCoolPraiseViewInstance()
        mCoolView = mCoolPraiseService?.getView(view.context)
        mCoolView?.let {
            // Index 0 places the praise icon before the existing children of the praise layout,
            // such as the count text.
            mPraiseLayoutView.addView(it, 0)
            // The service's own count is hidden because mCountText shows the count with this
            // holder's formatting and colors.
            mCoolPraiseService?.setPraiseCntsVisibility(false)
            mCoolPraiseService?.setPraiseIconSize(LiveUIUtils.dp2px(16f), LiveUIUtils.dp2px(16f))
            mCoolPraiseService?.setImage(LiveSdkRuntime.getLiveContext().isNightMode)
        }

        mLookAnswerLayout = view.findViewById(R.id.live_ask_answer_list_item_look_answer)
        mLookAnswerIcon = view.findViewById(R.id.live_ask_answer_list_item_look_answer_icon)
        mLookAnswerTv = view.findViewById(R.id.live_ask_answer_list_item_look_answer_tv)

        SkinUtils.setBackgroundResource(view, R.drawable.liveshow_ask_answer_list_item_bg)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mUserName, R.color.liveshow_alc55)
        SkinUtils.setBackgroundResource(mLookAnswerLayout, R.drawable.liveshow_ask_answer_list_item_look_answer_bg)
        SkinUtils.setViewTextColor(mLookAnswerTv, R.color.liveshow_alc55)
        SkinUtils.setImageResource(mLookAnswerIcon, R.drawable.liveshow_ask_answer_list_item_look_answer)

        val roundingParams: RoundingParams? = mAvatar.hierarchy?.roundingParams //头像外圈颜色
        roundingParams?.setBorderColor(SkinUtils.getColor(view.resources, R.color.liveshow_host_avatar_border))
        //隐藏小v 认证标示
        AvatarViewUtils.hideVipIcon(mAvatar, false)
        //头像取消置灰
        val drawable: Drawable? = mAvatar.drawable
        drawable?.colorFilter = null

        // Width is zero before the first layout, so the touch-area expansion waits for it; the
        // praise layout's full width is passed as the rightward extension.
        val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mCoolView?.let { coolView ->
                    expandViewTouchDelegate(coolView, LiveUIUtils.dp2px(3f), LiveUIUtils.dp2px(3f), LiveUIUtils.dp2px(6f), mPraiseLayoutView.width)
                }
                // Removing the listener makes the expansion run once per holder instead of on
                // every later layout pass.
                mPraiseLayoutView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        mPraiseLayoutView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    /**
     * A null itemInfo changes nothing, so a recycled row keeps whatever the previous bind wrote.
     */
    fun setData(position: Int, itemInfo: LiveAskAnswerItemInfo?) {
        itemInfo?.let {
            // Masking applies only to other users; the current user's own name is always shown
            // unmasked.
            mUserName.text = if (isUserInfoProtectedEnabled && !LiveUtils.isSelfByUid(itemInfo.userInfo.uid.toString()))
                LiveUtils.getProtectedName(itemInfo.userInfo.nickname)
            else
                itemInfo.userInfo.nickname
            // An empty or null avatar URL falls back to the default login image, so a recycled row
            // does not keep the previous user's avatar.
            if (!TextUtils.isEmpty(itemInfo.userInfo.avatar)) {
                mAvatar.setImageURI(itemInfo.userInfo.avatar)
            } else {
                mAvatar.setImageResource(com.baidu.searchbox.live.sdk.R.drawable.account_user_login_img)
            }
            // Type 2 items get the "已回答" tag in front of the content and a wider 43 ems limit. If
            // their content is null or empty, the title shows it without the tag.
            if (it.type == 2) {
                mTitle.text = it.content
                mTitle.setMaxEms(43)
                // For non-empty content, setTitleContent replaces the plain text just set with the
                // tagged version; empty content keeps the plain text.
                itemInfo.content?.let { nonnullContent ->
                    setTitleContent(nonnullContent)
                    mTitle.setMaxEms(43)
                }
            } else {
                mTitle.setMaxEms(40)
                mTitle.text = it.content
            }
            // The praise icon state is set on every bind, because a recycled holder may still show
            // the previous item's state.
            mCoolPraiseService?.setPraise(it.checked)
            // A count of zero or below shows the word 赞 in place of a number.
            if (it.totalMembers <= 0) {
                mCountText.text = "赞"
            } else {
                mCountText.text = NumberUtils.convertNumber(it.totalMembers)
            }
            // Four colors cover night or day mode crossed with praised or not; the same choice is
            // repeated in the click listener.
            if (LiveSdkRuntime.getLiveContext().isNightMode) {
                if (it.checked) {
                    mCountText.setTextColor(view.context.resources.getColor(R.color.liveshow_ask_answer_list_item_praise_text_click_night))
                } else {
                    mCountText.setTextColor(view.context.resources.getColor(R.color.liveshow_ask_answer_list_item_praise_text_night))
                }
            } else {
                if (it.checked) {
                    mCountText.setTextColor(view.context.resources.getColor(R.color.liveshow_alc86))
                } else {
                    mCountText.setTextColor(view.context.resources.getColor(R.color.liveshow_alc55))
                }
            }
            mCoolPraiseService?.setPraiseId(it.askId.toString())
            mCoolPraiseService?.setUBC("live_ask_answer")
            mCoolPraiseService?.setPraiseSource("na_live_ask_answer")
            // The listener is replaced on every bind, so it always closes over the item currently
            // shown rather than one from an earlier position.
            mCoolPraiseService?.setOnClickPraiseListener(object : PraiseClickListener {
                override fun onClick(isPraised: Boolean, praiseCount: Int) {
                    // The item is changed locally by one step instead of taking praiseCount. For
                    // example, totalMembers 1 followed by an unpraise becomes 0, and the label
                    // falls back to 赞.
                    it.checked = isPraised
                    mCoolPraiseService?.setPraise(isPraised)
                    if (isPraised) {
                        it.totalMembers += 1
                    } else {
                        it.totalMembers -= 1
                    }
                    if (it.totalMembers <= 0) {
                        mCountText.text = "赞"
                    } else {
                        mCountText.text = NumberUtils.convertNumber(it.totalMembers)
                    }
                    if (LiveSdkRuntime.getLiveContext().isNightMode) {
                        if (it.checked) {
                            mCountText.setTextColor(view.context.resources.getColor(R.color.liveshow_ask_answer_list_item_praise_text_click_night))
                        } else {
                            mCountText.setTextColor(view.context.resources.getColor(R.color.liveshow_ask_answer_list_item_praise_text_night))
                        }
                    } else {
                        if (it.checked) {
                            mCountText.setTextColor(view.context.resources.getColor(R.color.liveshow_alc86))
                        } else {
                            mCountText.setTextColor(view.context.resources.getColor(R.color.liveshow_alc55))
                        }
                    }
                    // The adapter hears about the click only after the item and the row's views
                    // are updated, and it gets the service's praiseCount unchanged.
                    mOnItemClickListener?.onClickItemPraise(it, isPraised, praiseCount)
                }

            })
            // Called after every bind with a non-null item, including rebinds of the same item.
            mOnItemClickListener?.onBindItem(it)
        }

    }

    /**
     * Builds the title as the answered tag followed by the content; an empty string leaves mTitle
     * unchanged.
     */
    private fun setTitleContent(str: String) {
        if (str.isNotEmpty()) {
            val strBuilder = SpannableStringBuilder()
            val answeredTagSpan = SpannableString("已回答")
            // The rounded stroked background spans the whole tag text, so only the tag is boxed
            // and the content is not.
            answeredTagSpan.setSpan(
                RadiusBackgroundSpan(
                    LiveUIUtils.dp2px(10f),
                    SkinUtils.getColor(view.context.resources, R.color.liveshow_alc51),
                    SkinUtils.getColor(view.context.resources, R.color.liveshow_ask_answer_list_item_answered_tag),
                    LiveUIUtils.dp2px(9.5f),
                    LiveUIUtils.dp2px(17f),
                    LiveUIUtils.dp2px(4f),
                    LiveUIUtils.dp2px(4f),
                    Paint.Style.STROKE
                ), 0, answeredTagSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            strBuilder.append(answeredTagSpan)
            val contentSpan = SpannableString(str)
            // The content gets its own foreground span, so its color stays the same whatever span
            // the tag uses.
            contentSpan.setSpan(
                ForegroundColorSpan(
                    SkinUtils.getColor(
                        view.context.resources,
                        R.color.liveshow_alc51
                    )
                ), 0, contentSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            strBuilder.append(contentSpan)
            mTitle.text = strBuilder
        }
    }

    /**
     * 为指定view扩张可点击区域
     */
    fun expandViewTouchDelegate(
        view: View, top: Int, bottom: Int, left: Int, right: Int
    ) {
        (view.parent as View).post {
            // Running inside the parent's post means getHitRect reads the position after the
            // pending layout, in the parent's coordinates.
            val bounds = Rect()
            view.isEnabled = true
            view.getHitRect(bounds)
            // For example, a 48x48 hit rect at the origin with top 9, bottom 9, left 18 and right
            // 300 becomes left -18, top -9, right 348, bottom 57.
            bounds.top -= top
            bounds.bottom += bottom
            bounds.left -= left
            bounds.right += right

            // A parent holds only one TouchDelegate, so each call replaces the parent's earlier
            // delegate.
            val touchDelegate = TouchDelegate(bounds, view)
            // The check guards the cast, because a detached view's parent may be null or a
            // non-View ViewParent.
            if (View::class.java.isInstance(view.parent)) {
                (view.parent as View).touchDelegate = touchDelegate
            }
        }
    }

}
