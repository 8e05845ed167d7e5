/*
 * Builds a tabbed beat picker from two JSON lists stored in preferences: one tab and one
 * BeatFragment page per style, plus a filter panel. initViews uses the styleMode, draftId and
 * topicName that readArguments copies from the arguments. Selecting a tab bolds its label,
 * switches the pager without animation, and enables or greys out the filter button from that
 * style's canFilter flag. Confirming in the filter panel stores the chosen titles in filterTitles
 * and reloads the current page. Hiding the fragment pauses every page and sets the shared
 * BeatFragment pause state.
 */
package com.baidu.rap.app.beat

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.adapter.TabFragmentAdapter
import com.baidu.rap.app.beat.data.BeatStyleInfo
import com.baidu.rap.app.beat.data.FilterEntity
import com.baidu.rap.app.beat.data.FilterTitleEntity
import com.baidu.rap.app.beat.util.ArrowRotator
import com.baidu.rap.app.beat.util.BeatLogger
import com.baidu.rap.app.beat.view.FilterContainer
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

class BeatChoiceFragment : BaseLogFragment() {

    private var styleInfos: List<BeatStyleInfo>? = null
    private var fragments: MutableList<Fragment>? = null
    private var styleMode = 2
    private var draftId: String? = null
    private var topicName: String? = null
    private var logProvider: LogProvider? = null
    /**
     * Starts empty and is replaced by the panel's selection on each confirm.
     */
    var filterTitles = arrayListOf<FilterTitleEntity>()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // fragments stays null until initViews runs, so an early hide skips the pausing.
        if (!isVisibleToUser && fragments != null) {
            fragments?.forEach { fragment ->
                if (fragment is BeatFragment) {
                    fragment.onPause()
                }
            }
            BeatFragment.setResumePending(false)
            BeatFragment.setPaused(true)
        }

        if (isVisibleToUser) {
            logPage = "beat_choice"
            val arguments = arguments
            if (arguments != null) {
                // Bundle.getInt returns 0 for a missing key, and 0 matches neither mode below,
                // which leaves logSubpage unchanged.
                styleMode = arguments.getInt("style_mode")
                if (styleMode.toString() == "1") {
                    logSubpage = "free_beat"
                } else if (styleMode.toString() == "2") {
                    logSubpage = "ai_beat"
                }
                logPrepage = arguments.getString("logPrepage")
            }

            // A new provider is built on every hidden-to-visible change, so page_show is sent each
            // time the fragment becomes visible.
            logProvider = LogProvider.create(logPage, logSubpage, logPrepage, "")
            AppLog.with(logProvider).asAccess().value("page_show").send("3094")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_beat_style
    }

    override fun readArguments() {
        super.readArguments()
        arguments?.run {
            styleMode = getInt("style_mode")
            draftId = getString("draft_id")
            topicName = getString("topic_name")
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // setUserVisibleHint overwrites logPage with beat_choice whenever the fragment becomes
        // visible.
        if (styleMode.toString() == "1") {
            logPage = "free_beat"
        } else if (styleMode.toString() == "2") {
            logPage = "ai_beat"
        }
        // The listener is attached before any tab exists, so adding the first tab selects it and
        // runs onTabSelected while the pager still has no adapter.
        requireView().findViewById<TabLayout>(R.id.beats_style_tab)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, true)
                    updateFilterState(tab.position)
                    requireView().findViewById<ViewPager2>(R.id.beat_style_vp)
                        .setCurrentItem(tab.position, false)
                    // Tab positions index styleInfos because tabs are added in list order.
                    val logTitle = styleInfos?.get(tab.position)?.logTitle
                    BeatLogger.logClickByValue(logTitle)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        // The style list fixes the number and order of tabs and pages.
        styleInfos = parseStyleInfos()
        fragments = ArrayList()
        // A null from BeatFragment.newInstance adds no page for that tab.
        styleInfos!!.forEachIndexed { _, styleInfo ->
            val tab = requireView().findViewById<TabLayout>(R.id.beats_style_tab).newTab()
            val tabView =
                LayoutInflater.from(activity).inflate(R.layout.tab_style_choose_bg, null)

            val tvStyle = tabView.findViewById<TextView>(R.id.style_tab_tv)
            val ivStyle = tabView.findViewById<ImageView>(R.id.style_tab_iv)
            // Styles of a type other than "1" show an icon instead of the text label
            if (!TextUtils.isEmpty(styleInfo.styleType)
                && !TextUtils.equals(
                    styleInfo.styleType,
                    "1"
                )
            ) {
                ivStyle.visibility = View.VISIBLE
                tvStyle.visibility = View.INVISIBLE
            } else {
                ivStyle.visibility = View.GONE
                tvStyle.visibility = View.VISIBLE
                tvStyle.text = styleInfo.styleText
            }
            tab.setCustomView(tabView)
            requireView().findViewById<TabLayout>(R.id.beats_style_tab).addTab(tab)
            BeatFragment.newInstance(
                this,
                styleMode,
                styleInfo.styleId,
                draftId,
                topicName,
                styleInfo.canFilter
            )?.run {
                fragments?.add(this)
            }
        }
        requireView().findViewById<ViewPager2>(R.id.beat_style_vp).apply {
            // Swiping is off, so pages change only through tab selection.
            isUserInputEnabled = false
        }
        requireView().findViewById<ViewPager2>(R.id.beat_style_vp).adapter =
            activity?.let {
                TabFragmentAdapter(it, fragments!!)
            }

        // A limit equal to the style count keeps every page alive, so switching tabs does not
        // recreate them.
        requireView().findViewById<ViewPager2>(R.id.beat_style_vp).offscreenPageLimit =
            styleInfos?.size!!

        val filters = parseFilters()
        // Without filter data, which includes a parse failure, the filter button is hidden.
        if (filters != null && filters.isNotEmpty()) {
            // Brings the filter button in line with the first tab before any tap.
            updateFilterState(0)
            requireView().findViewById<LinearLayout>(R.id.liner_filter).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    // For a style whose canFilter is "0", the tap shows a toast naming that style
                    // instead of opening the panel.
                    val canFilterType = styleInfos?.let {
                        val tabLayout = requireView().findViewById<TabLayout>(R.id.beats_style_tab)
                        return@let styleInfos?.get(tabLayout.selectedTabPosition)?.canFilter
                    }
                    if (TextUtils.equals(canFilterType, FILTER_UNAVAILABLE)) {
                        ToastUtil2.showToastText(
                            resources.getString(
                                R.string.unfilter_tips,
                                styleInfos?.let {
                                    val tabLayout = requireView().findViewById<TabLayout>(R.id.beats_style_tab)
                                    return@let styleInfos?.get(tabLayout.selectedTabPosition)?.styleText
                                }
                            )
                        )
                    } else {
                        toggleFilterContainer()
                        BeatLogger.logScreenClick()
                    }
                }
            })
            requireView().findViewById<FilterContainer>(R.id.filterContainer).confirmClickListener = (
                object : FilterContainer.OnConfirmListener {
                    // Only the visible page reloads, and only when the pager index is within the
                    // page list; the panel is toggled afterwards in every case.
                    override fun onConfirm(selectItem: ArrayList<FilterTitleEntity>) {
                        filterTitles = selectItem
                        val currentItem =
                            requireView().findViewById<ViewPager2>(R.id.beat_style_vp).currentItem
                        if (currentItem >= 0 && currentItem < fragments!!.size) {
                            val fragment = fragments!![currentItem]
                            if (fragment is BeatFragment) {
                                fragment.loadBeats()
                            }
                            BeatLogger.logSubmitFilters(filterTitles)
                        }
                        toggleFilterContainer()
                    }
                })
            // Data is handed to the panel after both listeners are set.
            requireView().findViewById<FilterContainer>(R.id.filterContainer)
                .submitFilterData(filters)
        } else {
            requireView().findViewById<LinearLayout>(R.id.liner_filter).visibility = View.GONE
        }
    }

    /**
     * Also stores the list in styleInfos as well as returning it.
     */
    private fun parseStyleInfos(): List<BeatStyleInfo>? {
        val jsonList = PreferenceUtils.getString3("beat_style_info")
        val typeToken = BeatStyleListTypeToken().type
        styleInfos = Gson().fromJson(jsonList, typeToken)
        return styleInfos
    }

    /**
     * Any exception while reading or parsing yields null.
     */
    private fun parseFilters(): List<FilterEntity>? {
        try {
            val jsonList = PreferenceUtils.getString3("beat_filter")
            val typeToken = FilterListTypeToken().type
            return Gson().fromJson(jsonList, typeToken)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * rightSelect records whether the panel is open. For example, moving from a filterable tab
     * with the panel open to a style whose canFilter is "0" greys the icon and closes the panel.
     * Moving to a filterable style keeps the icon selected only if the panel is open.
     */
    fun updateFilterState(position: Int) {
        val rightSelect = requireView().findViewById<FilterContainer>(R.id.filterContainer)
            .visibility == View.VISIBLE
        val canFilterType = styleInfos?.get(position)?.canFilter
        if (TextUtils.equals(canFilterType, FILTER_UNAVAILABLE)) {
            requireView().findViewById<ImageView>(R.id.iv_filter).setBackgroundResource(R.drawable.icon_navigation_filter_gray)
            // The toggle runs before iv_filter is deselected, so it sees the state the panel was
            // opened with.
            if (rightSelect) {
                toggleFilterContainer()
            }
            requireView().findViewById<TextView>(R.id.tv_filter).isSelected = false
            requireView().findViewById<ImageView>(R.id.iv_filter).isSelected = false
        } else {
            requireView().findViewById<TextView>(R.id.tv_filter).isSelected = true
            requireView().findViewById<ImageView>(R.id.iv_filter).isSelected = rightSelect
            requireView().findViewById<ImageView>(R.id.iv_filter)
                .setBackgroundResource(R.drawable.icon_navigation_filter_high)
        }
    }

    /**
     * The panel's visibility follows whatever selected state iv_filter has after ArrowRotator
     * runs.
     */
    fun toggleFilterContainer() {
        ArrowRotator.toggleRotate(
            requireView().findViewById(R.id.iv_filter),
            !requireView().findViewById<ImageView>(R.id.iv_filter).isSelected
        )
        requireView().findViewById<FilterContainer>(R.id.filterContainer).visibility =
            if (requireView().findViewById<ImageView>(R.id.iv_filter).isSelected) View.VISIBLE else View.GONE
    }

    /**
     * Only the typeface changes: bold when selected, normal otherwise.
     */
    fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView
        val textView = customView?.findViewById<TextView>(R.id.style_tab_tv)
        if (selected) {
            textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Only FILTER_UNAVAILABLE is compared in this class. Any other canFilter value, null
         * included, counts as filterable.
         */
        const val FILTER_AVAILABLE = "1"

        const val FILTER_UNAVAILABLE = "0"

        /**
         * The bundle keys match those read in readArguments and setUserVisibleHint.
         */
        @JvmStatic
        fun newInstance(
            styleMode: Int,
            draftId: String?,
            topicName: String?,
            logPrepage: String
        ): BeatChoiceFragment {
            val fragment = BeatChoiceFragment()
            val args = Bundle().apply {
                putInt("style_mode", styleMode)
                putString("draft_id", draftId)
                putString("topic_name", topicName)
                putString("logPrepage", logPrepage)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
