/*
 * A level card popup for an author. On creation it wires the close button to dismiss the card and
 * picks a background drawable by window orientation. bindAuthorLevelDetailsData then fills it from
 * an AuthorLevelInfo: level text, rank label, text colours, area and strategy backgrounds, three
 * icons, the upgrade hint and a progress bar. Every rank-dependent choice calls
 * AuthorLevelRankHelper.getRank(data.level), where ranks 0 to 3 map to drawable variants 1 to 4
 * and any other rank maps to variant 5. Views are resolved lazily by id, so each lookup happens
 * the first time onCreate or the binder touches that view.
 */
package com.baidu.searchbox.live.author

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.base.LivePopups
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.NumberUtils

/**
 * The layout id passed to LivePopups is the source of every view id looked up by the lazy fields
 * below.
 */
class AuthorLevelCardPopups(context: Context, private val store: Store<LiveState>?) : LivePopups(context, R.layout.liveshow_author_level_card_pop) {
    /**
     * Each lazy view is looked up once on first access and then cached for later binds.
     */
    private val closeBtn: ImageView by lazy { findViewById(R.id.liveshow_author_level_close) as ImageView }
    /**
     * This background view is swapped per rank and sits behind the level number, label and
     * progress area.
     */
    private val v_level_area_bg: View by lazy { findViewById<View>(R.id.v_level_area_bg) }
    private val tv_author_level: TextView by lazy { findViewById(R.id.tv_author_level) as TextView }
    private val tv_author_level_label: TextView by lazy { findViewById(R.id.tv_author_level_label) as TextView }
    private val tv_author_level_upgrade_info: TextView by lazy { findViewById(R.id.tv_author_level_upgrade_info) as TextView }
    private val progress_author_level: ProgressBar by lazy { findViewById(R.id.progress_author_level) as ProgressBar }
    /**
     * The left and right strategy views only receive rank-specific backgrounds here and get no
     * other handling in this code.
     */
    private val helpStrategyLeft : View by lazy { findViewById(R.id.liveshow_author_level_card_pop_help_strategy_left)}
    private val helpStrategyRight : View by lazy { findViewById(R.id.liveshow_author_level_card_pop_help_strategy_right)}
    private val levelIcon : ImageView by lazy { findViewById(R.id.iv_author_level_icon) as ImageView}
    /**
     * The interactive and consume icons are image views whose drawables follow the same rank
     * mapping as the level icon.
     */
    private val interactiveIcon : ImageView by lazy { findViewById(R.id.tv_boost_author_level_by_interactive_icon) as ImageView}
    private val consumeIcon : ImageView by lazy { findViewById(R.id.tv_boost_author_level_by_consume_icon) as ImageView}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping close only dismisses the popup and has no other side effect.
        closeBtn.setOnClickListener { _ ->
            dismiss()
        }
        // Orientation is checked only at creation, so the background chosen here stays until the
        // popup is created again.
        if (isWindowPortrait) {
            setBackgroundResource(R.drawable.liveshow_author_level_card_pop_bg)
        } else {
            setBackgroundResource(R.drawable.liveshow_author_level_card_pop_hfull_bg)
        }
    }

    override fun obtainPortraitContentHeightMode() = 4

    /**
     * The landscape width is fixed at 360dp, converted to pixels for the current screen density.
     */
    override fun obtainLandscapeContentWidth() = DeviceUtil.ScreenInfo.dp2px(context, 360f)

    /**
     * Rebinds every rank-dependent view on each call, so a repeated call with new data fully
     * overwrites the previous look.
     */
    fun bindAuthorLevelDetailsData(state: LiveState, data: AuthorLevelInfo) {
        // The numeric level is formatted into the level string resource, and the label text comes
        // from the rank helper.
        tv_author_level.text = getString(R.string.liveshow_author_level_text, data.level)
        tv_author_level_label.text = AuthorLevelRankHelper.getText(data.level)
        // Ranks 0-3 use white text, higher ranks use a gold tone
        when (AuthorLevelRankHelper.getRank(data.level)) {
            0,
            1,
            2,
            3 -> {
                // Color.parseColor reads eight hex digits as ARGB, so this colour is opaque white.
                tv_author_level.setTextColor(Color.parseColor("#FFFFFFFF"))
                tv_author_level_label.setTextColor(Color.parseColor("#FFFFFFFF"))
                tv_author_level_upgrade_info.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
            else -> {
                // Six hex digits are read as RGB with full opacity, giving the gold tone used for
                // ranks above 3.
                tv_author_level.setTextColor(Color.parseColor("#FFD9A6"))
                tv_author_level_label.setTextColor(Color.parseColor("#FFD9A6"))
                tv_author_level_upgrade_info.setTextColor(Color.parseColor("#FFD9A6"))
            }
        }
        // Ranks 0 to 3 pick suffixes _1 to _4; rank 4, or any unexpected value such as a negative
        // rank, falls to _5.
        when (AuthorLevelRankHelper.getRank(data.level)) {
            0 -> v_level_area_bg.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_level_bg_1)
            1 -> v_level_area_bg.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_level_bg_2)
            2 -> v_level_area_bg.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_level_bg_3)
            3 -> v_level_area_bg.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_level_bg_4)
            else -> v_level_area_bg.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_level_bg_5)
        }

        when (AuthorLevelRankHelper.getRank(data.level)) {
            0 -> helpStrategyLeft.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_left_bg_1)
            1 -> helpStrategyLeft.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_left_bg_2)
            2 -> helpStrategyLeft.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_left_bg_3)
            3 -> helpStrategyLeft.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_left_bg_4)
            else -> helpStrategyLeft.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_left_bg_5)
        }

        when (AuthorLevelRankHelper.getRank(data.level)) {
            0 -> helpStrategyRight.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_right_bg_1)
            1 -> helpStrategyRight.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_right_bg_2)
            2 -> helpStrategyRight.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_right_bg_3)
            3 -> helpStrategyRight.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_right_bg_4)
            else -> helpStrategyRight.setBackgroundResource(R.drawable.liveshow_author_level_card_pop_help_strategy_right_bg_5)
        }
        // At the maximum level a fixed text is shown; otherwise the remaining experience is shown.
        // For example, with expMax 5000 and exp 3200, 1800 is formatted by
        // NumberUtils.convertNumber and shown with nextLevel.
        tv_author_level_upgrade_info.text = if (data.levelMax) {
            getString(R.string.liveshow_author_level_exp_max)
        } else {
            getString(R.string.liveshow_author_level_exp_upgrade, NumberUtils.convertNumber(data.expMax - data.exp), data.nextLevel)
        }
        // Progress is the percentage of experience gained within the current level
        if (data.expMax == 0L || data.expMax - data.expMin == 0L) {
            // An expMax of 0, or one equal to expMin, is treated as having no level range, so the bar stays empty.
            progress_author_level.progress = 0
        } else {
            // Multiplying by 100 before the Long division keeps precision until the final
            // truncation. For example, expMin 1000, expMax 3000 and exp 2500 give 100 * 1500 /
            // 2000 = 75.
            progress_author_level.progress = (100 * ((data.exp - data.expMin)) / ((data.expMax - data.expMin))).toInt()
        }
        // The level icon shares the rank-to-variant mapping used for the backgrounds above.
        when (AuthorLevelRankHelper.getRank(data.level)) {
            0 -> levelIcon.setImageResource(R.drawable.liveshow_author_level_icon_1)
            1 -> levelIcon.setImageResource(R.drawable.liveshow_author_level_icon_2)
            2 -> levelIcon.setImageResource(R.drawable.liveshow_author_level_icon_3)
            3 -> levelIcon.setImageResource(R.drawable.liveshow_author_level_icon_4)
            else -> levelIcon.setImageResource(R.drawable.liveshow_author_level_icon_5)
        }

        // Interactive and consume icons use the same five-variant mapping, so all rank visuals
        // stay in step.
        when (AuthorLevelRankHelper.getRank(data.level)) {
            0 -> interactiveIcon.setImageResource(R.drawable.liveshow_author_level_interactive_icon_1)
            1 -> interactiveIcon.setImageResource(R.drawable.liveshow_author_level_interactive_icon_2)
            2 -> interactiveIcon.setImageResource(R.drawable.liveshow_author_level_interactive_icon_3)
            3 -> interactiveIcon.setImageResource(R.drawable.liveshow_author_level_interactive_icon_4)
            else -> interactiveIcon.setImageResource(R.drawable.liveshow_author_level_interactive_icon_5)
        }

        when (AuthorLevelRankHelper.getRank(data.level)) {
            0 -> consumeIcon.setImageResource(R.drawable.liveshow_author_level_consume_icon_1)
            1 -> consumeIcon.setImageResource(R.drawable.liveshow_author_level_consume_icon_2)
            2 -> consumeIcon.setImageResource(R.drawable.liveshow_author_level_consume_icon_3)
            3 -> consumeIcon.setImageResource(R.drawable.liveshow_author_level_consume_icon_4)
            else -> consumeIcon.setImageResource(R.drawable.liveshow_author_level_consume_icon_5)
        }
    }
}
