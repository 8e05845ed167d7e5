/*
 * Shows a vertical playback shopping panel with a fold-arrow button on top and a horizontal list
 * of goods cards below it. Clicks on the arrow, the cards and a card's buy button are forwarded to
 * goodsSelectionHandler, and so are touches that reach onInterceptTouchEvent; while that handler
 * is null they do nothing. bindDataList loads the cards and can mark one as selected. Selecting a
 * card sets introduceStatus to 0 on every card and 1 on the card whose index field matches, then
 * scrolls the list to that card's adapter position. notifyTailInsert reports items appended to the
 * end of the list.
 */
package com.baidu.searchbox.live.goods.playback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.goods.playback.viewholder.LiveGoodsSliceItemHolder
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.view.LiveLinearLayoutWithAnimation
import com.baidu.searchbox.live.view.recycleview.BaseRecyclePageView
import com.baidu.searchbox.live.view.recycleview.adapter.BaseRecyclerAdapter
import com.baidu.searchbox.live.view.recycleview.adapter.BaseViewHolder
import com.baidu.searchbox.live.view.recycleview.adapter.SimpleAdapterHelper
import com.baidu.searchbox.live.view.recycleview.adapter.listener.OnItemClickListener

class LivePlayBackShoppingSectionContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : LiveLinearLayoutWithAnimation(context, attrs, defStyleAttr) {

    /**
     * The panel's final height, 128dp converted to pixels once at construction and returned by
     * getFinalHeight.
     */
    private val mHeight = DeviceUtil.ScreenInfo.dp2px(context, 128f)
    var goodsSelectionHandler: IGoodsSelectionHandlerProxy? = null

    /**
     * Lazy, so the list is built on first use, which happens in init when it is added and its
     * adapter's click listener is set.
     */
    val shoppingSectionListView: ShoppingSectionListView by lazy {
        ShoppingSectionListView(context)
    }

    init {
        orientation = LinearLayout.VERTICAL
        val hideArrowBtnView =
                LayoutInflater.from(context).inflate(R.layout.liveshow_playback_entrance_fold_layout, null, false)
        addView(
                hideArrowBtnView,
                LinearLayout.LayoutParams(DeviceUtil.ScreenInfo.dp2px(context, 60.9f), DeviceUtil.ScreenInfo.dp2px(context, 27.8f))
                        .apply {
                            leftMargin = DeviceUtil.ScreenInfo.dp2px(context, 12f)
                        }
        )
        hideArrowBtnView?.setOnClickListener {
            goodsSelectionHandler?.onHideArrowClick()
        }
        addView(shoppingSectionListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            topMargin = DeviceUtil.ScreenInfo.dp2px(context, 8f)
        })

        // The adapter is read once here; if mAdapter is null at this point, no click listener is
        // ever attached.
        shoppingSectionListView.mAdapter?.setOnItemClickListener(object : OnItemClickListener<LiveShoppingItemDate> {
            override fun onItemClick(view: View?, viewHolder: BaseViewHolder<*>?, position: Int) {
                val model = shoppingSectionListView.mAdapter?.getModel(position)
                model?.apply {
                    // The card's status is read before the handler is called, so the handler gets
                    // the value from before any change it makes.
                    val oldIntroStatus = this.introduceStatus
                    goodsSelectionHandler?.onShoppingItemClick(this, oldIntroStatus)
                }
            }

            override fun onBtnClick(shoppingModel: LiveShoppingItemDate) {
                goodsSelectionHandler?.onGoBuyClick()
            }
        })
    }

    /**
     * A non-null index is matched against each card's index field, not used as a list position.
     */
    fun bindDataList(mShoppingSection: List<LiveShoppingItemDate>, index: Int?) {
        shoppingSectionListView.setData(mShoppingSection)
        if (index == null) {
            shoppingSectionListView.dataChangeListener.onDataSetChange()
        } else {
            shoppingSectionListView.dataChangeListener.onDataSetChange()
            // Deferring until after the current message lets the new list reach the adapter first;
            // the selection path then scrolls via notifySelected, and the items are redrawn to
            // show the new selection.
            post {
                handleShoppingCardSelected(index)
                shoppingSectionListView.mAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun notifyTailInsert(positionStart: Int, itemCount: Int) {
        shoppingSectionListView.dataChangeListener.onTailDataChanged(positionStart, itemCount)
    }

    /**
     * If no card's index equals initSelectedId, every card is left at 0 and the list does not
     * scroll. The adapter is not refreshed here; callers such as bindDataList do that.
     */
    fun handleShoppingCardSelected(initSelectedId: Int?) {
        shoppingSectionListView.mAdapter?.dataList?.map { it.introduceStatus = 0 }
        shoppingSectionListView.mAdapter?.dataList?.find { it.index == initSelectedId }?.apply {
            introduceStatus = 1
            // Inside apply, index is the matched card's own index field.
            performCurrentSelected(index)
        }
    }


    /**
     * Sets introduceStatus to 0 on every card and redraws the list, so no card shows as selected.
     */
    open fun handleQACardUnSelected() {
        shoppingSectionListView.mAdapter?.dataList?.map { it.introduceStatus = 0 }
        shoppingSectionListView.mAdapter?.notifyDataSetChanged()
    }

    override fun getFinalHeight(): Int {
        return mHeight
    }

    private fun scrollSelectionPosition(selectionId: Int) {
        shoppingSectionListView?.notifySelected(selectionId)
    }

    /**
     * Finds the first adapter position whose card has this index. For example, with cards indexed
     * 5, 7 and 9 and selectionID 7, the loop stops at position 1 and scrolls there.
     */
    private fun performCurrentSelected(selectionID: Int?) {
        if (selectionID == null) return
        shoppingSectionListView?.mAdapter?.apply {
            (0 until itemCount).forEach {
                val model = getModel(it)
                if (selectionID == model?.index) {
                    scrollSelectionPosition(it)
                    return
                }
            }
        }
    }

    class ShoppingSectionListView @JvmOverloads constructor(context: Context) :
            BaseRecyclePageView<LiveShoppingItemDate>(context) {
        override fun makeNewAdapter(): BaseRecyclerAdapter<LiveShoppingItemDate> {
            return SimpleAdapterHelper.create(context)
                    .register(
                            LiveShoppingItemDate::class.java,
                            R.layout.liveshow_goods_slice_list_item,
                            LiveGoodsSliceItemHolder::class.java
                    ).apply()
        }

        override fun configRv() {
            // Lays the cards out in a horizontal row.
            defaultHorizontalRvConfig()
        }
    }

    interface IGoodsSelectionHandlerProxy {
        fun onHideArrowClick()
        fun onGoBuyClick()
        fun onShoppingItemClick(item: LiveShoppingItemDate, oldIntroStatus: Int)

        /**
         * Receives every event that passes through this panel's onInterceptTouchEvent.
         */
        fun onTouch(ev: MotionEvent?)
    }

    /**
     * Only reports the event to the handler; whether the touch is intercepted is still decided by
     * the superclass.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        goodsSelectionHandler?.onTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
