/*
 * Shows a popup ranking the members of a streamer's fans group, with a loading shimmer, an error
 * view with retry, an empty invite-to-join screen, and a ranked list. Opening the window shows the
 * loading state and asks the EventCallback to fetch data. The host then reports back through
 * notifyFetchDataSuccess or notifyFetchDataFailure. On success, the ranked entries are split into
 * adapter items: a three-slot podium card, single rows, a tail tip and bottom padding. The list
 * holders read the group name from a field on the popup, and they send clicks back through the
 * same callback.
 */
package com.baidu.searchbox.live.fansgroup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.model.LiveFansGroupLadderData
import com.baidu.searchbox.live.data.pojo.LiveFansGroup
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.fansgroup.util.configAsAvatar
import com.baidu.searchbox.live.fansgroup.util.formatAsFansGroupIntimacy
import com.baidu.searchbox.live.fansgroup.widget.LiveFansGroupBadgeView
import com.baidu.searchbox.live.fansgroup.widget.LiveFansGroupTopperView
import com.baidu.searchbox.live.utils.DpValue
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.setTextRes
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import com.facebook.drawee.view.SimpleDraweeView

import java.math.RoundingMode

/**
 * isHorizontal only picks the background drawable of the empty screen. Portrait and landscape
 * sizing come from the two obtain overrides.
 */
class LiveFansGroupLadderPopups(
    context: Context,
    private val callback: EventCallback,
    private val isHorizontal: Boolean = false,
) : LivePopupsWindow(context, R.layout.liveshow_fans_group_ladder) {

    /**
     * The host implements this. fetchData is called on create and on every retry, and it must lead
     * to exactly one of the notify methods.
     */
    interface EventCallback {
        fun fetchData()
        fun onClickFans(fans: LiveFansGroupLadderData.Info)
        fun onClickJoin()
        fun onShowBlank()
    }

    /**
     * Shared by every inner holder and read at bind time, so rows show the name from the most
     * recent successful load.
     */
    private var fansGroupName: String? = null

    /**
     * Null until onCreate. Every view-touching method goes through views?.apply, so a notify call
     * that arrives before onCreate changes nothing.
     */
    private var views: Views? = null

    /**
     * Each holder class is registered as its own view type. Items are later added by class, and
     * their data type must match that holder's generic type.
     */
    private val ladderAdapter = LiveRecyclerAdapter().apply {
        registerHolderType(LadderFansInfoTopThreeHolder::class, ::LadderFansInfoTopThreeHolder)
        registerHolderType(LadderFansInfoHolder::class, ::LadderFansInfoHolder)
        registerHolderType(LadderTailTipHolder::class, ::LadderTailTipHolder)
        registerHolderType(SpaceHolder::class, ::SpaceHolder)
    }

    /**
     * Content takes 70% of the screen height, for example 1600 * 0.7 = 1120.
     */
    override fun obtainPortraitContentHeight(): Int = (DpValue.SCREEN_HEIGHT * 0.7).toInt()

    override fun obtainLandscapeContentWidth(): Int = DpValue.DP_360

    /**
     * Views must be built after super.onCreate has set the layout, and before reloadData, which
     * reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = Views()
        reloadData()
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Called by the host when fetching succeeds. It hides the loading and error states, then shows
     * either the empty invite screen or the ranked list.
     */
    fun notifyFetchDataSuccess(
        authorData: LiveUserInfo,
        selfData: LiveUserInfo,
        fansGroupData: LiveFansGroup,
        ladderData: LiveFansGroupLadderData,
    ) {
        views?.apply {
            layout_error.visibility = View.GONE
            layout_loading.visibility = View.GONE
            v_loading.stopShimmerAnimation()

            // A zero member count or an empty top list both lead to the empty screen.
            if (ladderData.fans_group_num == 0 || ladderData.toplist.isEmpty()) {
                layout_fans_empty.visibility = View.VISIBLE
                iv_fans_empty_avatar_self.setImageURI(selfData.portraitInfo.image33)
                iv_fans_empty_avatar_author.setImageURI(authorData.portraitInfo.image33)
                setTextRes(tv_fans_empty_text_invite, R.string.liveshow_fans_group_ladder_text_invite, authorData.userName)
                setTextRes(tv_fans_empty_join, R.string.liveshow_fans_group_ladder_join_noY)
                tv_fans_empty_discount.visibility = View.VISIBLE
                // When isTimeLimit is 1, the join button shows realAmount and the offer label.
                // When it is 2, the button keeps the default text with the free label. Any other
                // value hides the label.
                if (fansGroupData.isTimeLimit == 1) {
                    setTextRes(tv_fans_empty_join, R.string.liveshow_fans_group_ladder_join, fansGroupData.realAmount)
                    setTextRes(tv_fans_empty_discount, R.string.liveshow_fans_group_limite_offer)
                } else if (fansGroupData.isTimeLimit == 2) {
                    setTextRes(tv_fans_empty_discount, R.string.liveshow_fans_group_limite_free)
                } else {
                    tv_fans_empty_discount.visibility = View.GONE
                }
                SkinUtils.setViewTextColor(tv_fans_empty_text_invite, R.color.liveshow_alc51)
                if (isHorizontal) {
                    SkinUtils.setBackgroundResource(layout_fans_empty, R.drawable.liveshow_fans_group_popups_bg_h)
                } else {
                    SkinUtils.setBackgroundResource(layout_fans_empty, R.drawable.liveshow_fans_group_popups_bg)
                }
                callback.onShowBlank()
            } else {
                // Names longer than seven characters are cut. For example, "ABCDEFGHIJ" becomes
                // "ABCDEFG...".
                val name = if (authorData.userName.length > 7) {
                    authorData.userName.substring(0, 7) + "..."
                } else {
                    authorData.userName
                }
                setTextRes(tv_name, R.string.liveshow_fans_group_ladder_name, name)
                setTextRes(tv_ladder_tips, R.string.liveshow_fans_group_ladder_tips, NumberUtils.convertNumber(ladderData.fans_group_num, RoundingMode.HALF_DOWN))

                // Clearing first keeps a repeated success, for example after a retry, from adding
                // the entries twice.
                ladderAdapter.clear()

                // With three or fewer entries, every entry becomes a plain row. With five entries,
                // the first three fill one podium item and the last two become rows.
                when (ladderData.toplist.size) {
                    0 -> {}
                    1, 2, 3 ->
                        ladderAdapter.adds(LadderFansInfoHolder::class, ladderData.toplist)
                    else -> {
                        ladderAdapter.add(LadderFansInfoTopThreeHolder::class, ladderData.toplist.subList(0, 3))
                        ladderAdapter.adds(LadderFansInfoHolder::class, ladderData.toplist.subList(3, ladderData.toplist.size))
                    }
                }

                // The tail tip is added only when the list holds 50 or more entries, and it
                // receives the entry count for its text.
                if (ladderData.toplist.size >= 50)
                    ladderAdapter.add(LadderTailTipHolder::class, ladderData.toplist.size)

                // The self bar appears only for a positive gap value. Zero or a negative value
                // hides it.
                if (ladderData.my_diff_close_value > 0) {
                    v_self_intimacy.visibility = View.VISIBLE
                    setTextRes(tv_self_intimacy, R.string.liveshow_fans_group_ladder_self_intimacy, ladderData.my_diff_close_value.formatAsFansGroupIntimacy(context))
                    iv_self_avatar.setImageURI(selfData.portraitInfo.image33)
                } else {
                    v_self_intimacy.visibility = View.GONE
                }

                // Holders read this field when they bind, not from their item data.
                fansGroupName = ladderData.fans_group_name

                // Always the last item: blank space 134dp tall, converted to pixels.
                ladderAdapter.add(SpaceHolder::class, getDp(134))
            }
            // These colors are applied in both branches, even though the empty branch does not
            // fill these two views.
            SkinUtils.setViewTextColor(tv_name, R.color.liveshow_alc51)
            SkinUtils.setViewTextColor(tv_ladder_tips, R.color.liveshow_alc52)
        }
    }

    /**
     * Switches to the error view only while loading is still showing. A failure that arrives after
     * a success, or while the error view is already up, leaves the screen unchanged.
     */
    fun notifyFetchDataFailure(e: Exception) {
        views?.apply {
            if (layout_loading.visibility != View.GONE) {
                layout_error.visibility = View.VISIBLE
                layout_loading.visibility = View.GONE
                v_loading.stopShimmerAnimation()
            }
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest value. At density 3, 134 dp gives 134 * 3 +
     * 0.5 = 402.5, which becomes 402.
     */
    private fun getDp(dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Stops the shimmer animation before the window goes away.
     */
    override fun dismiss() {
        views?.v_loading?.stopShimmerAnimation()
        super.dismiss()
    }

    /**
     * Shared by onCreate and the retry button. It resets to the loading state, picks the shimmer
     * type by night mode, then asks the host to fetch again. The fetch request is sent even when
     * views is null.
     */
    private fun reloadData() {
        views?.apply {
            layout_error.visibility = View.GONE
            layout_loading.visibility = View.VISIBLE
            v_loading.startShimmerAnimation()
            if (LiveSdkRuntime.liveContext.isNightMode()) {
                v_loading.setType(0)
            } else v_loading.setType(1)
        }
        callback.fetchData()
    }

    /**
     * Looks up and wires every view of the layout once. The retry view calls reloadData, and the
     * empty screen's join view calls onClickJoin.
     */
    private inner class Views {
        val tv_name = findViewById<TextView>(R.id.tv_name)
        val tv_ladder_tips = findViewById<TextView>(R.id.tv_ladder_tips)


        /**
         * Attaches the shared adapter, so items added later show up in this list.
         */
        val ladder_recycler = findViewById<RecyclerView>(R.id.ladder_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ladderAdapter
        }

        val v_self_intimacy = findViewById<View>(R.id.v_self_intimacy)
        val iv_self_avatar = findViewById<SimpleDraweeView>(R.id.iv_self_avatar).configAsAvatar()
        val tv_self_intimacy = findViewById<TextView>(R.id.tv_self_intimacy)


        val layout_loading = findViewById<View>(R.id.layout_loading)
        /**
         * The type is set here and again in each reloadData, so a night-mode change between
         * retries is picked up.
         */
        val v_loading = findViewById<BdShimmerView>(R.id.v_loading).apply {
            if (LiveSdkRuntime.liveContext.isNightMode()) {
                setType(0)
            } else setType(1)
        }

        val layout_error = findViewById<View>(R.id.layout_error)
        val tv_error_operate = findViewById<View>(R.id.tv_error_operate).apply {
            setOnClickListener {
                reloadData()
            }
        }

        val layout_fans_empty = findViewById<View>(R.id.layout_fans_empty)
        val iv_fans_empty_avatar_author = findViewById<SimpleDraweeView>(R.id.iv_fans_empty_avatar_author).configAsAvatar(getDp(3))
        val iv_fans_empty_avatar_self = findViewById<SimpleDraweeView>(R.id.iv_fans_empty_avatar_self).configAsAvatar(getDp(3))
        val tv_fans_empty_text_invite = findViewById<TextView>(R.id.tv_fans_empty_text_invite)
        val tv_fans_empty_join = findViewById<TextView>(R.id.tv_fans_empty_join).apply {
            setOnClickListener {
                callback.onClickJoin()
            }
        }
        val tv_fans_empty_discount = findViewById<TextView>(R.id.tv_fans_empty_discount)
    }

    /**
     * One item holding up to three entries. Each click listener reads the bound list when the
     * click happens, and getOrNull makes a tap on an empty slot do nothing.
     */
    private inner class LadderFansInfoTopThreeHolder(parent: ViewGroup) : LiveRecyclerAdapter.Holder<List<LiveFansGroupLadderData.Info>>(parent, R.layout.liveshow_fans_group_ladder_item_fans_info_top_three) {
        private val v_top_1 = findViewById<LiveFansGroupTopperView>(R.id.v_top_1)
            .apply {
                setOnClickListener {
                    data?.getOrNull(0)?.apply(::onClickFans)
                }
            }
        private val v_top_2 = findViewById<LiveFansGroupTopperView>(R.id.v_top_2)
            .apply {
                setOnClickListener {
                    data?.getOrNull(1)?.apply(::onClickFans)
                }
            }
        private val v_top_3 = findViewById<LiveFansGroupTopperView>(R.id.v_top_3)
            .apply {
                setOnClickListener {
                    data?.getOrNull(2)?.apply(::onClickFans)
                }
            }
        /**
         * Passes the rank 1, 2 or 3 along with the entry, or null when the list is shorter.
         */
        override fun onDataAttached(position: Int, data: List<LiveFansGroupLadderData.Info>, payload: Any?) {
            v_top_1.setData(1, fansGroupName, data.getOrNull(0))
            v_top_2.setData(2, fansGroupName, data.getOrNull(1))
            v_top_3.setData(3, fansGroupName, data.getOrNull(2))
        }

        private fun onClickFans(fans: LiveFansGroupLadderData.Info) {
            callback.onClickFans(fans)
        }
    }

    /**
     * One ranked member row. Tapping the avatar reports the currently bound entry.
     */
    private inner class LadderFansInfoHolder(parent: ViewGroup) : LiveRecyclerAdapter.Holder<LiveFansGroupLadderData.Info>(parent, R.layout.liveshow_fans_group_ladder_item_fans_info) {
        private val iv_avatar = findViewById<SimpleDraweeView>(R.id.iv_avatar).configAsAvatar().apply {
            setOnClickListener {
                data?.apply(callback::onClickFans)
            }
        }
        private val tv_name = findViewById<TextView>(R.id.tv_name)
        private val tv_intimacy = findViewById<TextView>(R.id.tv_intimacy)
        private val v_badge = findViewById<LiveFansGroupBadgeView>(R.id.v_badge)

        override fun onDataAttached(position: Int, data: LiveFansGroupLadderData.Info, payload: Any?) {
            iv_avatar.setImageURI(data.user_img)
            tv_name.text = data.nickname
            tv_intimacy.text = data.close_value.formatAsFansGroupIntimacy(itemView.context)
            v_badge.setBackgroundColor(data.fans_color)
            // The badge is lit only when rights_status equals 1.
            v_badge.setLight(data.rights_status == 1)
            v_badge.setIcon(data.fans_level_img)
            v_badge.setText(fansGroupName)

            SkinUtils.setViewTextColor(tv_name, R.color.liveshow_alc52)
            SkinUtils.setViewTextColor(tv_intimacy, R.color.liveshow_alc52)
        }
    }

    /**
     * The item data is the entry count. The layout's root view must be a TextView for the cast to
     * work.
     */
    private class LadderTailTipHolder(parent: ViewGroup) : LiveRecyclerAdapter.Holder<Int>(parent, R.layout.liveshow_fans_group_ladder_item_tail_tip) {
        override fun onDataAttached(position: Int, data: Int, payload: Any?) {
            setTextRes(itemView as TextView, R.string.liveshow_fans_group_ladder_tail_tip, data)
        }
    }

    /**
     * The item data is a height in pixels, applied as the Space view's minimum height.
     */
    private class SpaceHolder(parent: ViewGroup) : LiveRecyclerAdapter.Holder<Int>(Space(parent.context)) {
        override fun onDataAttached(position: Int, data: Int, payload: Any?) {
            (itemView as Space).minimumHeight = data
        }
    }

    /**
     * Turns on dimming behind the popup through the base window.
     */
    override val dimEnable = true
}
