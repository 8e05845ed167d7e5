/*
 * Shows a bottom dialog with two paged consult lists: pending consults and completed ones. Each
 * page pulls its data through PanelCallback.loadItems, using TYPE_WAIT or TYPE_COMPLETE. The count
 * from each successful load rewrites that page's tab label. Both lists send their item events
 * through one shared wrapper, which forwards them to PanelTabListener. For refusals and
 * auto-rejections, the wrapper also lowers a local pending counter and redraws the pending tab
 * label. onCreate wires the pager, the tab clicks and the initial labels, and later calls only
 * clear, update or feed the pending list.
 */
package com.baidu.live.start.room.consult.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.baidu.live.master.adp.adapter.ViewPagerAdapter
import com.baidu.live.sdk.res.R
import com.baidu.live.start.arch.Callback2
import com.baidu.live.start.room.consult.data.ConsultList
import com.baidu.live.start.room.consult.data.LinkCallData
import com.baidu.live.start.widget.AnimatedDialog
import com.baidu.live.start.widget.DialogViewFinder

class ConsultPanel(
    context: Context,
    private val dataProvider: PanelCallback,
    private val eventCallback: PanelTabListener,
) : AnimatedDialog(context, R.layout.live_start_consult_panel) {

    companion object {
        const val SERVICEING_REJECT_STATUS = "2" //已拒绝咨询
    }

    /**
     * Mirrors the pending tab label. A successful in-service load resets it, and refusals and
     * auto-rejections lower it.
     */
    private var pendingCount = 0

    private val portraitHeightMode = 3

    override val overridePortraitHeightMode: Int
        get() = portraitHeightMode

    private val panels = object : DialogViewFinder(this) {

        val tabInServiceGroup = findViewById<View>(R.id.group_tab_in_service)
        val tabInServiceText = findViewById<TextView>(R.id.tv_tab_in_service)

        val tabCompleteGroup = findViewById<View>(R.id.group_tab_service_complete)
        val tabCompleteText = findViewById<TextView>(R.id.tv_tab_service_complete)

        val viewPager = findViewById<ViewPager>(R.id.viewpager)

        // Both list pages share this wrapper, so events from either page reach the same handlers
        // and can change the pending count.
        private val listEventCallback = object : ConsultPanelListView.EventCallback {
            override fun onStart(item: ConsultList.ConsultItem) {
                eventCallback.onStart(item)
            }

            override fun onRefuse(
                item: ConsultList.ConsultItem,
                callback: Callback2<Unit>
            ) {
                eventCallback.onRefuse(item, object : Callback2<Unit> {
                    override fun onSuccess(data: Unit) {
                        // The counter and label change only after the refusal succeeds, for
                        // example 3 pending shows 2; on error both stay as they were.
                        tabInServiceText.text = getString(
                            R.string.live_start_consult_panel_tab_ing,
                            --pendingCount
                        )
                        callback.onSuccess(data)
                    }

                    override fun onError(e: Exception) {
                        callback.onError(e)
                    }
                })
            }

            override fun onRemind(
                item: ConsultList.ConsultItem,
                callback: Callback2<Unit>
            ) {
                eventCallback.onRemind(item, callback)
            }

            override fun onCallingTimeout() {
                eventCallback.onCallingTimeout()
            }

            override fun onAutoReject(item: ConsultList.ConsultItem) {
                eventCallback.onAutoReject(item)
                // Clamped at zero: with 0 pending, an auto-reject goes to -1, is set back to 0,
                // and the label shows 0.
                if (--pendingCount < 0) {
                    pendingCount = 0
                }
                tabInServiceText.text = getString(
                    R.string.live_start_consult_panel_tab_ing,
                    pendingCount
                )
            }

            override fun onStop(item: ConsultList.ConsultItem) {
                eventCallback.onStop(item)
            }
        }

        // Loads TYPE_WAIT pages; onStart, onRemind and onStop pass straight through to
        // eventCallback.
        val inServicePanel = ConsultPanelListView(
            context,
            object : ConsultPanelListView.DataProvider {
                override fun fetchPage(page: Int, callback: Callback2<ConsultList>) {
                    dataProvider.loadItems(
                        PanelCallback.TYPE_WAIT,
                        page,
                        object : Callback2<ConsultList> {
                            override fun onSuccess(data: ConsultList) {
                                tabInServiceText.text = getString(
                                    R.string.live_start_consult_panel_tab_ing,
                                    data.count
                                )
                                // Each successful page replaces the counter with the server count,
                                // discarding any earlier local decrements.
                                pendingCount = data.count
                                callback.onSuccess(data)
                            }

                            override fun onError(e: Exception) {
                                callback.onError(e)
                            }
                        })
                }
            },
            listEventCallback
        )

        val completePanel = ConsultPanelListView(
            context,
            object : ConsultPanelListView.DataProvider {
                override fun fetchPage(page: Int, callback: Callback2<ConsultList>) {
                    dataProvider.loadItems(
                        PanelCallback.TYPE_COMPLETE,
                        page,
                        object : Callback2<ConsultList> {
                            override fun onSuccess(data: ConsultList) {
                                // Only the label is updated here; no counter is kept for the
                                // completed tab.
                                tabCompleteText.text = getString(
                                    R.string.live_start_consult_panel_tab_complete,
                                    data.count
                                )
                                callback.onSuccess(data)
                            }

                            override fun onError(e: Exception) {
                                callback.onError(e)
                            }
                        })
                }
            },
            listEventCallback
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Page order matters: index 0 is the pending list and 1 the completed list, and the page
        // listener and tab clicks below rely on these indices.
        panels.viewPager.adapter = ViewPagerAdapter(
            listOf(
                panels.inServicePanel,
                panels.completePanel
            )
        )
        panels.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                panels.tabInServiceGroup.isSelected = position == 0
                panels.tabCompleteGroup.isSelected = position == 1

                when (position) {
                    0 -> eventCallback.onInServiceTabSelected()
                    1 -> eventCallback.onCompleteTabSelected()
                }
            }

            init {
                // Runs while the listener is built, before it is registered, so the tab highlight
                // and tab-selected callback fire once for the starting page.
                onPageSelected(panels.viewPager.currentItem)
            }
        })

        panels.tabInServiceGroup.setOnClickListener { panels.viewPager.currentItem = 0 }
        panels.tabCompleteGroup.setOnClickListener { panels.viewPager.currentItem = 1 }

        // Both labels show 0 until a fetch succeeds and overwrites them.
        panels.tabInServiceText.text = getString(
            R.string.live_start_consult_panel_tab_ing,
            0
        )

        panels.tabCompleteText.text = getString(
            R.string.live_start_consult_panel_tab_complete,
            0
        )

    }

    /**
     * Only the pending list receives the call data.
     */
    fun setLinkCallingData(linkCallData: LinkCallData?) {
        panels.inServicePanel.setMikeLinkCallingData(linkCallData)
    }

    /**
     * Clears both lists but leaves pendingCount and the tab labels unchanged.
     */
    fun refreshLists() {
        panels.inServicePanel.clearItems()
        panels.completePanel.clearItems()
    }

    /**
     * Removes the item from the pending list only; pendingCount and the label stay as they are.
     */
    fun updateItem(item: ConsultList.ConsultItem) {
        panels.inServicePanel.removeItem(item)
    }

    interface PanelCallback {

        companion object {
            /**
             * These match ConsultItem.STATE_WAIT and STATE_COMPLETE numerically.
             */
            const val TYPE_WAIT = 1
            const val TYPE_COMPLETE = 3
        }

        /**
        @param type 咨询类型 1 待咨询 3 已完成
         */
        fun loadItems(type: Int, page: Int, callback: Callback2<ConsultList>)

    }

    /**
     * One implementation receives both the forwarded list events and the tab selection changes.
     */
    interface PanelTabListener :
        ConsultPanelListView.EventCallback {

        fun onInServiceTabSelected()
        fun onCompleteTabSelected()

    }

}
