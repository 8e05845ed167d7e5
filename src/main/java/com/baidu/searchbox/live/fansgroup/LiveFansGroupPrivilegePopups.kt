/*
 * Shows a live author's fans-group privileges in a popup: the author, fan avatars and fan count, a
 * grid of privilege items, and a join button with an optional discount label. On onCreate the
 * views are bound and reloadData shows a shimmer placeholder and asks the callback to fetch. The
 * host then answers through notifyFetchDataSuccess or notifyFetchDataFailure, which swap the
 * loading, error and content states. Clicks on fans, join, tips and retry all go back through
 * EventCallback, and tipsUrl carries the rule link from a successful load to the tips click.
 */
package com.baidu.searchbox.live.fansgroup

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.component.LiveFansGroupDataPlugin
import com.baidu.searchbox.live.consult.model.LiveFansGroupPrivilegeData
import com.baidu.searchbox.live.data.pojo.LiveFansGroup
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.fansgroup.util.configAsAvatar
import com.baidu.searchbox.live.utils.DpValue
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.setTextRes
import com.baidu.searchbox.live.widget.LiveMultiImageView
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import com.facebook.drawee.view.SimpleDraweeView

class LiveFansGroupPrivilegePopups(context: Context, val callback: EventCallback) : LivePopupsWindow(context, R.layout.liveshow_fans_group_privilege), LiveFansGroupDataPlugin.ILiveFansGroupPrivilegePopInterface {

    /**
     * Stays null until onCreate, and every method reaches it through views?, so dismiss or a fetch
     * result that arrives before onCreate leaves the UI untouched.
     */
    private var views: Views? = null
    /**
     * Created once per popup with a factory for PrivilegeHolder, so each successful load only has
     * to clear and refill it.
     */
    private val privilegeAdapter: LiveRecyclerAdapter = LiveRecyclerAdapter().apply {
        registerHolderType(PrivilegeHolder::class) { parent ->
            PrivilegeHolder(parent)
        }
    }
    /**
     * Stays null until a load succeeds with privilege data, so tapping the tips icon before then
     * does nothing.
     */
    private var tipsUrl: String? = null

    override fun obtainLandscapeContentWidth(): Int {
        return DpValue.DP_360
    }

    /**
     * Stops the shimmer before the window closes so the placeholder animation is not left running.
     */
    override fun dismiss() {
        views?.let {
            it.v_loading?.stopShimmerAnimation()
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = Views()
        reloadData()
    }

    /**
     * Built in onCreate after super.onCreate. As an inner class, its initializers can look up
     * views on the popup and attach click listeners that call the popup's callback and reloadData.
     */
    inner class Views {
        val iv_avatar = findViewById<SimpleDraweeView>(R.id.iv_avatar).configAsAvatar()
        val iv_fans_photos = findViewById<LiveMultiImageView>(R.id.live_consult_fansgroup_photos).apply {
            setOnClickListener {
                callback.onClickMoreFans()
            }
        }
        val tv_name = findViewById<TextView>(R.id.tv_name)
        val tv_fans_count = findViewById<TextView>(R.id.tv_fans_count).apply {
            setOnClickListener {
                callback.onClickMoreFans()
            }
        }
        val recycler_privilege = findViewById<RecyclerView>(R.id.recycler_privilege).apply {
            // Four columns, so for example six rights fill one row of four and a second row of
            // two.
            layoutManager = GridLayoutManager(context, 4)
            adapter = privilegeAdapter
        }
        val layout_loading = findViewById<View>(R.id.layout_loading)
        val v_loading = findViewById<BdShimmerView>(R.id.v_loading).apply {
            if (LiveSdkRuntime.getLiveContext().isNightMode) {
                setType(0)
            } else {
                setType(1)
            }
        }
        val layout_error = findViewById<View>(R.id.layout_error)
        /**
         * The retry control on the error layout runs the same load path as onCreate.
         */
        val tv_error_operate = findViewById<View>(R.id.tv_error_operate).apply {
            setOnClickListener {
                reloadData()
            }
        }
        val iv_fans_more = findViewById<View>(R.id.iv_fans_more).apply {
            setOnClickListener {
                callback.onClickMoreFans()
            }
        }
        /**
         * The rule URL is read when the icon is clicked, not when the listener is attached, so it
         * always uses the latest successful load.
         */
        val iv_tips = findViewById<View>(R.id.iv_tips).apply {
            setOnClickListener {
                tipsUrl?.let {
                    callback.onClickTips(it)
                }
            }
        }
        val tv_join = findViewById<TextView>(R.id.tv_join).apply {
            setOnClickListener {
                callback.onClickJoin()
            }
        }
        val tv_discount = findViewById<TextView>(R.id.tv_discount)

        val remind = findViewById<TextView>(R.id.tv_privilege_remind)
    }

    /**
     * Hides the error layout and shows the running shimmer before calling fetchData, so a retry
     * after a failure shows loading again until a notify method answers.
     */
    private fun reloadData() {
        views?.apply {
            layout_error.visibility = View.GONE
            layout_loading.visibility = View.VISIBLE
            v_loading.startShimmerAnimation()
            if (LiveSdkRuntime.getLiveContext().isNightMode) {
                v_loading.setType(1)
            } else {
                v_loading.setType(0)
            }
        }
        callback.fetchData()
    }


    /**
     * When privilegeData is null nothing changes, so the loading layout and shimmer stay as they
     * were.
     */
    override fun notifyFetchDataSuccess(authorData: LiveUserInfo, fansGroupData: LiveFansGroup, privilegeData: LiveFansGroupPrivilegeData?) {
        if (privilegeData != null) views?.apply {
            tipsUrl = privilegeData.rule_url
            layout_error.visibility = View.GONE
            layout_loading.visibility = View.GONE
            v_loading.stopShimmerAnimation()
            iv_avatar.setImageURI(authorData.portraitInfo.image33)
            tv_name.setTextRes(R.string.liveshow_fans_group_ladder_name, authorData.userName)
            val showImage = { view: SimpleDraweeView, url: String? ->
                if (url == null) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    view.setImageURI(url)
                }
            }
            // Configures the avatar strip before showing it: a default portrait, a negative margin
            // so the 15dp avatars overlap by 6dp, then the fan image URLs.
            iv_fans_photos?.setDefault(context?.resources?.getDrawable(R.drawable.liveshow_menu_login_portrait))
            iv_fans_photos?.setMarginPx(-DpValue.DP_6)
            iv_fans_photos?.setSizePx(DpValue.DP_15)
            iv_fans_photos?.setUrlsList(privilegeData.fans_images)
            iv_fans_photos?.show()
            tv_fans_count.setTextRes(R.string.liveshow_fans_group_privilege_fans_count, privilegeData.fans_group_num)
            // Clearing first keeps a reload from appending a second copy of the rights.
            privilegeAdapter.clear()
            privilegeAdapter.adds(PrivilegeHolder::class, privilegeData.rightsinfo)
            // This join text is the default and is replaced only in the limited-offer case below.
            tv_join.setTextRes(R.string.liveshow_fans_group_ladder_join_noY)
            tv_discount.visibility = View.VISIBLE
            // A value of 1 shows the limited-offer label and puts realAmount into the join text, 2
            // shows the free label, and any other value hides the discount label.
            when (fansGroupData.isTimeLimit) {
                1 -> {
                    tv_discount.setTextRes(R.string.liveshow_fans_group_limite_offer)
                    tv_join.setTextRes(R.string.liveshow_fans_group_ladder_join, fansGroupData.realAmount)
                }
                2 -> {
                    tv_discount.setTextRes(R.string.liveshow_fans_group_limite_free)
                }
                else -> {
                    tv_discount.visibility = View.GONE
                }
            }
            SkinUtils.setViewTextColor(tv_name, R.color.liveshow_alc51)
            SkinUtils.setViewTextColor(tv_fans_count, R.color.liveshow_alc52)
            SkinUtils.setViewTextColor(remind, R.color.liveshow_alc52)
        }
    }

    /**
     * Switches to the error layout only while loading is visible, so a late failure after content
     * or an error is already shown changes nothing.
     */
    override fun notifyFetchDataFailure(e: Exception) {
        views?.apply {
            if (layout_loading.visibility != View.GONE) {
                layout_error.visibility = View.VISIBLE
                layout_loading.visibility = View.GONE
                v_loading.stopShimmerAnimation()
            }
        }
    }


    /**
     * Both this and isShowing report the window's own showing state, and exit simply dismisses it.
     */
    override fun isShow(): Boolean {
        return isShowing
    }

    override fun exit() {
        dismiss()
    }

    override fun isShowing(): Boolean {
        return super.isShowing()
    }

    /**
     * Asks the base window to dim what lies behind the popup.
     */
    override val dimEnable = true

    /**
     * Binds one right: its name, its icon URL, and a waiting badge that is shown only when is_lock
     * equals 1.
     */
    class PrivilegeHolder(parent: ViewGroup) : LiveRecyclerAdapter.Holder<LiveFansGroupPrivilegeData.RightInfo>(parent, R.layout.liveshow_fans_group_privilege_item) {
        val tv_icon = itemView.findViewById<SimpleDraweeView>(R.id.tv_icon)
        val tv_text = itemView.findViewById<TextView>(R.id.tv_text)
        val v_wait = itemView.findViewById<TextView>(R.id.v_wait)
        override fun onDataAttached(position: Int, data: LiveFansGroupPrivilegeData.RightInfo, payload: Any?) {
            tv_text?.text = data.rights_name
            tv_icon.setImageURI(data.rights_img)
            v_wait.visibility = if (data.is_lock == 1) View.VISIBLE else View.GONE
            SkinUtils.setViewTextColor(tv_text, R.color.liveshow_alc51)
        }
    }

    /**
     * In portrait the height wraps its content, while in landscape the width is fixed at 360dp.
     */
    override fun obtainPortraitContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }


    /**
     * Supplied by the host, which does the fetching and handles navigation. The popup calls
     * fetchData on every load or retry and renders only what comes back through the notify
     * methods.
     */
    interface EventCallback {
        fun fetchData()

        fun onClickMoreFans()

        fun onClickJoin()

        fun onClickTips(url: String)
    }

}
