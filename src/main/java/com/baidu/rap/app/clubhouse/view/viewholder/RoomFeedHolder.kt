/*
 * Binds one room entry in a feed list. A RoomEntity is shown in one of two layouts: an official
 * one with a label, cover image, mask and up to five fixed avatars, or a normal one with a
 * horizontal avatar list. The room name becomes styled text with a highlighted, clickable topic
 * prefix. Tapping the row, or an avatar in the normal list, goes through itemClick, which makes
 * sure the account is logged in, then the IM session, and only then opens the room's scheme.
 * Within onBindViewHolder the call order matters: joinUserHandle sets both count views first, and
 * officialViewVisibility then moves that visibility onto the one the layout uses.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.baidu.android.imsdk.account.LoginManager
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.log.CHUBCLog
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.RoomEntity
import com.baidu.rap.app.clubhouse.view.adapter.UserAdapter
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.utils.CommonUtils
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.infrastructure.swipeback.callback.ActivityStackManager
import com.facebook.drawee.view.SimpleDraweeView
import com.im.impush.im.ShareViewModel
import com.im.impush.im.LoginStateListener
import common.adapter.BaseFeedHolder
import common.utils.DisplayUtils
import common.utils.LogUtils2
import common.utils.ResourceHelper

/**
 * Views are looked up with findViewById on every bind rather than cached. Each branch sets every
 * visibility it touches in both directions, so a reused holder never keeps state from an earlier
 * room.
 */
class RoomFeedHolder(itemView: View) : BaseFeedHolder<BaseEntity>(itemView) {

    companion object {
        private const val TAG = "FindRoomHolder"
        private const val ROOM_ID = "roomId" //房间ID key
        private const val PARAMS = "?params="
    }

    /**
     * Entities that are not RoomEntity return at once and leave the views exactly as the previous
     * bind left them.
     */
    override fun onBindViewHolder(entity: BaseEntity, position: Int) {
        if (entity !is RoomEntity) return
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle) //首页标题
        // Only an entity flagged as first shows the section title above its row.
        val bFirst = entity.isFirst
        if (bFirst) {
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }
        val constraintRoomRoot = itemView.findViewById<View>(R.id.constraintRoomRoot) //房间布局
        val tvRoomName = itemView.findViewById<TextView>(R.id.tvRoomName) //房间名称
        val tvJoinUserNumber = itemView.findViewById<TextView>(R.id.tvJoinUserNumber) //参与用户人数
        val tvJoinUserNumberOfficial =
            itemView.findViewById<TextView>(R.id.tvJoinUserNumberOfficial) //参与用户人数

        val tvLabelOfficial = itemView.findViewById<TextView>(R.id.tvLabelOfficial)  //官方标签
        val ivBgOfficial = itemView.findViewById<SimpleDraweeView>(R.id.ivBgOfficial) //背景图

        val ivBgMaskOfficial = itemView.findViewById<View>(R.id.ivBgMaskOfficial) //蒙层

        val constraintUserCoverOfficial =
            itemView.findViewById<View>(R.id.constraintUserCoverOfficial)

        val recyclerView =
            itemView.findViewById<RecyclerView>(R.id.recyclerView) //用户列表 非官方
        //人数
        joinUserHandle(entity, tvJoinUserNumber, tvJoinUserNumberOfficial)
        //官方以外UI处理
        officialViewVisibility(
            tvJoinUserNumber, tvJoinUserNumberOfficial,
            recyclerView, constraintUserCoverOfficial, tvLabelOfficial, ivBgOfficial, ivBgMaskOfficial, entity
        )
        // This runs after officialViewVisibility and sets the label visibility again by the same
        // rule. The label must be settled before the layout pass that measures its width for the
        // indent.
        calculateSpanTitle(tvLabelOfficial, tvRoomName, entity)
        //处理房间列表点击
        constraintRoomRoot?.setOnClickListener {
            // The whole row and each avatar in the normal list lead to the same itemClick.
            itemClick(entity)
        }
    }

    /**
     * Cancelling login here does nothing. A successful login continues into login(), which checks
     * again before the IM step.
     */
    private fun itemClick(entity: RoomEntity) {
        //打开房间
        if (SapiLoginHelper.isLoggedIn()) {
            login(entity.cmd)
        } else {
            LoginFlow.startLogin(
                context,
                object : LoginCallback2 {
                    override fun onCancel() {
                    }

                    override fun onSuccess() {
                        login(entity.cmd)
                    }
                })
        }
        // The click is logged as soon as the flow starts, not in a callback, so it is counted even
        // if login is later cancelled or fails.
        CHUBCLog.clickLivingRoom(entity.room_id)
        LogUtils2.d(TAG, "房间ID:" + entity.room_id)
    }

    //登录
    private fun login(scheme: String?) {
        // The check is repeated because this also runs from itemClick's success callback. If the
        // user is still logged out, a second login flow starts, and cancelling it shows a long
        // toast.
        if (SapiLoginHelper.isLoggedIn()) {
            loginIM(scheme)
        } else {
            LoginFlow.startLogin(
                context,
                object : LoginCallback2 {
                    override fun onCancel() {
                        ToastUtil2.showLongText("登录失败")
                    }

                    override fun onSuccess() {
                        loginIM(scheme)
                    }
                })
        }
    }

    /**
     * The label overlays the start of the room name, so the first line of the name is indented by
     * the label's width.
     */
    private fun calculateSpanTitle(tvLabelOfficial: TextView, tvRoomName: TextView, entity: RoomEntity) {

        if (entity.is_official == true && !TextUtils.isEmpty(entity.label)) {
            tvLabelOfficial.visibility = View.VISIBLE
        } else {
            tvLabelOfficial.visibility = View.GONE
        }
        //设置富文本
        tvLabelOfficial.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The label's width is only known after layout, so the text is built in a global
                // layout listener. The listener removes itself first, so it runs once per bind and
                // does not pile up on a reused holder.
                tvLabelOfficial.viewTreeObserver.removeOnGlobalLayoutListener(this)
                var leftWidth = 0
                var highlightTxt = ""
                // Example: topic title "Rap" and room name "Night" give "#Rap Night", with the
                // highlight covering indices 0 to 5 ("#Rap "). With no title, highlightTxt is
                // empty and both the color span and the click span cover an empty range.
                if (!TextUtils.isEmpty(entity.topic?.title)) {
                    highlightTxt =
                        "#" + entity.topic?.title + " "
                }
                val originTxt = "$highlightTxt${entity.room_name}"
                //内容富文本字段
                val span = SpannableString(originTxt)
                if (tvLabelOfficial.visibility == View.VISIBLE) {
                    // A GONE label leaves the indent at 0. Example: a label 120px wide plus 3dp,
                    // which is 9px at a density of 3, gives a first-line indent of 129px.
                    leftWidth = tvLabelOfficial.width + DisplayUtils.dp2px(
                        context,
                        3.toFloat()
                    )
                }
                // Only the first line is indented; wrapped lines use margin 0 and run underneath
                // the label.
                val leadingMarginSpan = LeadingMarginSpan.Standard(leftWidth, 0)
                // 将leadingMarginSpan到Span中
                span.setSpan(
                    leadingMarginSpan,
                    0,
                    span.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                //高亮
                span.setSpan(
                    ForegroundColorSpan(ResourceHelper.getColor(R.color.color_5DFF6C)),
                    0, highlightTxt.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                //点击事件
                val clickSpan = object : ClickableSpan() {
                    // super is not called, so the link color and the underline are never applied,
                    // and the topic keeps the ForegroundColorSpan color.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    // A missing topic cmd is passed as an empty string.
                    override fun onClick(widget: View) {
                        SchemeLauncher.open(
                            context,
                            entity.topic?.cmd ?: ""
                        )
                    }
                }
                //设置点击的内容
                span.setSpan(
                    clickSpan,
                    0, highlightTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                //添加点击事件
                tvRoomName.movementMethod = LinkMovementMethod.getInstance()
                // The LinkMovementMethod set just above is what sends touches to the
                // ClickableSpan. requestLayout re-measures the view for the new indent.
                tvRoomName.text = span
                tvRoomName.requestLayout()
            }
        })
    }

    private fun joinUserHandle(
        entity: RoomEntity,
        tvJoinUserNumber: TextView,
        tvJoinUserNumberOfficial: TextView
    ) {

        //参与用户人数
        try {
            // A null or zero count hides both count views, and so does any exception thrown while
            // converting or formatting. Both views get the same text, and officialViewVisibility
            // later keeps only one of them.
            if (entity.user_num != null && (entity.user_num?.toInt() ?: 0) > 0) {
                tvJoinUserNumber.visibility = View.VISIBLE
                tvJoinUserNumberOfficial.visibility = View.VISIBLE
                tvJoinUserNumber.text = String.format(
                    ResourceHelper.getString(R.string.text_hot_chat),
                    CommonUtils.formatCount(entity.user_num?.toLong() ?: 0)
                )
                tvJoinUserNumberOfficial.text = String.format(
                    ResourceHelper.getString(R.string.text_hot_chat),
                    CommonUtils.formatCount(entity.user_num?.toLong() ?: 0)
                )
            } else {
                tvJoinUserNumber.visibility = View.GONE
                tvJoinUserNumberOfficial.visibility = View.GONE
            }
        } catch (e: Exception) {
            tvJoinUserNumber.visibility = View.GONE
            tvJoinUserNumberOfficial.visibility = View.GONE
        }
    }

    /**
     *  //非官方 用户聊天用户列表数据
     */
    private fun normalSpeakUser(
        entity: RoomEntity,
        recyclerView: RecyclerView
    ) {
        //用户列表-非官方
        val list = entity.user_list
        // With a null user_list, the adapter is null and the list shows nothing. A new layout
        // manager and adapter are created on every bind.
        LogUtils2.d(TAG, "用户数量:" + list?.size)
        val userAdapter = list?.run {
            UserAdapter(
                this,
                object : UserAdapter.UserClick {
                    override fun onClick() {
                        itemClick(entity)
                    }
                })
        }
        val layoutManager = FixLinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = userAdapter
    }

    /**
     *  //官方 用户聊天用户列表数据
     */
    private fun officialSpeakUser(entity: RoomEntity) {
        // Slots are filled in order from the head of the list. Slots beyond the list size are only
        // set GONE and keep any image URI loaded by an earlier bind.
        val imageCoverFirst: SimpleDraweeView = itemView.findViewById(R.id.image_cover_first)
        val imageCoverSecond: SimpleDraweeView = itemView.findViewById(R.id.image_cover_second)
        val imageCoverThird: SimpleDraweeView = itemView.findViewById(R.id.image_cover_third)
        val imageCoverFour: SimpleDraweeView = itemView.findViewById(R.id.image_cover_four)
        val imageCoverFive: SimpleDraweeView = itemView.findViewById(R.id.image_cover_five)

        //最大值展示5个，大于5个以5个展示
        entity.user_list.orEmpty().run {
            // Up to five avatars are shown, and more than five still shows only the first five. An
            // empty or null list hides all five.
            if (this.size >= 5) {
                //>=5
                imageCoverFirst.visibility = View.VISIBLE
                imageCoverSecond.visibility = View.VISIBLE
                imageCoverThird.visibility = View.VISIBLE
                imageCoverFour.visibility = View.VISIBLE
                imageCoverFive.visibility = View.VISIBLE
                imageCoverFirst.setImageURI(this[0].avatar)
                imageCoverSecond.setImageURI(this[1].avatar)
                imageCoverThird.setImageURI(this[2].avatar)
                imageCoverFour.setImageURI(this[3].avatar)
                imageCoverFive.setImageURI(this[4].avatar)
            } else if (this.size == 4) {
                imageCoverFirst.visibility = View.VISIBLE
                imageCoverSecond.visibility = View.VISIBLE
                imageCoverThird.visibility = View.VISIBLE
                imageCoverFour.visibility = View.VISIBLE
                imageCoverFive.visibility = View.GONE
                imageCoverFirst.setImageURI(this[0].avatar)
                imageCoverSecond.setImageURI(this[1].avatar)
                imageCoverThird.setImageURI(this[2].avatar)
                imageCoverFour.setImageURI(this[3].avatar)
            } else if (this.size == 3) {
                imageCoverFirst.visibility = View.VISIBLE
                imageCoverSecond.visibility = View.VISIBLE
                imageCoverThird.visibility = View.VISIBLE
                imageCoverFour.visibility = View.GONE
                imageCoverFive.visibility = View.GONE
                imageCoverFirst.setImageURI(this[0].avatar)
                imageCoverSecond.setImageURI(this[1].avatar)
                imageCoverThird.setImageURI(this[2].avatar)
            } else if (this.size == 2) {
                imageCoverFirst.visibility = View.VISIBLE
                imageCoverSecond.visibility = View.VISIBLE
                imageCoverThird.visibility = View.GONE
                imageCoverFour.visibility = View.GONE
                imageCoverFive.visibility = View.GONE
                imageCoverFirst.setImageURI(this[0].avatar)
                imageCoverSecond.setImageURI(this[1].avatar)
            } else if (this.size == 1) {
                imageCoverFirst.visibility = View.VISIBLE
                imageCoverSecond.visibility = View.GONE
                imageCoverThird.visibility = View.GONE
                imageCoverFour.visibility = View.GONE
                imageCoverFive.visibility = View.GONE
                imageCoverFirst.setImageURI(this[0].avatar)
            } else {
                imageCoverFirst.visibility = View.GONE
                imageCoverSecond.visibility = View.GONE
                imageCoverThird.visibility = View.GONE
                imageCoverFour.visibility = View.GONE
                imageCoverFive.visibility = View.GONE
            }
        }
    }

    //官方
    private fun officialViewVisibility(
        tvJoinUserNumber: TextView, tvJoinUserNumberOfficial: TextView,
        recyclerView: RecyclerView, constraintUserCoverOfficial: View,
        tvLabelOfficial: TextView,
        ivBgOfficial: SimpleDraweeView, ivBgMaskOfficial: View, entity: RoomEntity
    ) {
        // Official rooms use the fixed avatar slots, and the horizontal list is hidden.
        if (entity.is_official == true) {
            // The copy must come before tvJoinUserNumber is hidden. Otherwise the official count
            // would always end up GONE; joinUserHandle gave both views the same visibility.
            tvJoinUserNumberOfficial.visibility = tvJoinUserNumber.visibility
            tvJoinUserNumber.visibility = View.GONE
            recyclerView.visibility = View.GONE
            constraintUserCoverOfficial.visibility = View.VISIBLE
            tvLabelOfficial.visibility = View.VISIBLE
            ivBgOfficial.visibility = View.VISIBLE
            ivBgMaskOfficial.visibility = View.VISIBLE
            officialSpeakUser(entity)
            // The label is first made visible, then hidden again when its text is empty.
            if (TextUtils.isEmpty(entity.label)) {
                tvLabelOfficial.visibility = View.GONE
            } else {
                tvLabelOfficial.text = entity.label
            }
            // Without a cover image, only the image is hidden; the mask set visible above stays
            // visible.
            if (TextUtils.isEmpty(entity.cover_image)) {
                ivBgOfficial.visibility = View.GONE
            } else {
                ivBgOfficial.setImageURI(entity.cover_image)
            }
        } else {
            // This mirrors the official branch: the count decision moves back to the normal view
            // before the official view is hidden.
            tvJoinUserNumber.visibility = tvJoinUserNumberOfficial.visibility
            recyclerView.visibility = View.VISIBLE
            tvJoinUserNumberOfficial.visibility = View.GONE
            constraintUserCoverOfficial.visibility = View.GONE
            tvLabelOfficial.visibility = View.GONE
            ivBgOfficial.visibility = View.GONE
            ivBgMaskOfficial.visibility = View.GONE
            normalSpeakUser(entity, recyclerView)
        }
    }

    private fun loginIM(scheme: String?) {
        val appContext = context.applicationContext
        val instance = LoginManager.getInstance(appContext)
        // The IM session is separate from the account login and is checked through LoginManager's
        // isIMLogined.
        val imLogin = instance.isIMLogined

        // The room opens only once both logins hold. The else branch also runs when the account is
        // not logged in, and then it opens the room directly.
        if (SapiLoginHelper.isLoggedIn() && !imLogin) {
            val activity = ActivityStackManager.getInstance().getTopActivity()
            // If the top activity is not a ViewModelStoreOwner, nothing happens and the room is
            // not opened.
            if (activity is ViewModelStoreOwner) {
                // The ShareViewModel is scoped to the top activity, not to this holder's context.
                // The room opens from loginSuccess after init starts the IM login; a failure shows
                // a long toast.
                ViewModelProvider(activity).get(ShareViewModel::class.java).apply {
                    setLoginListener(object : LoginStateListener {
                        override fun loginSuccess() {
                            goLivingRoom(scheme)
                        }

                        override fun loginFail(errorCode: Int) {
                            ToastUtil2.showLongText("消息登录失败")
                        }
                    })
                    init(context)
                }
            }
        } else {
            goLivingRoom(scheme)
        }
    }

    private fun goLivingRoom(scheme: String?) {
        // A null or empty scheme is ignored, so the `?: ""` fallback below is never reached with
        // null.
        if (TextUtils.isEmpty(scheme)) {
            return
        }
        LogUtils2.d(TAG, "scheme:$scheme")
        SchemeLauncher.open(context, scheme ?: "")
    }
}
