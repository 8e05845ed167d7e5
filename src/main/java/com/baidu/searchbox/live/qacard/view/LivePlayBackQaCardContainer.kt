/*
 * Q&A card strip for playback: a fold button on top and a horizontal card list below it, stacked
 * vertically. Clicks, taps and touches go out to an IQaCardsHandlerProxy set from outside.
 * Selection marks exactly one card as asking and scrolls the list to it. bindDataList loads cards,
 * then selects one in a later post. The height this view reports is fixed.
 */
package com.baidu.searchbox.live.qacard.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.qacard.viewholder.LiveQaCardItemHolder
import com.baidu.searchbox.live.view.LiveLinearLayoutWithAnimation
import com.baidu.searchbox.live.view.recycleview.BaseRecyclePageView
import com.baidu.searchbox.live.view.recycleview.adapter.BaseRecyclerAdapter
import com.baidu.searchbox.live.view.recycleview.adapter.BaseViewHolder
import com.baidu.searchbox.live.view.recycleview.adapter.SimpleAdapterHelper
import com.baidu.searchbox.live.view.recycleview.adapter.listener.OnItemClickListener

class LivePlayBackQaCardContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LiveLinearLayoutWithAnimation(context, attrs, defStyleAttr) {

    var qaCardsHandler: IQaCardsHandlerProxy? = null
    /**
     * Fixed 113dp height that getFinalHeight returns, whatever the number of cards.
     */
    private val mHeight = DeviceUtil.ScreenInfo.dp2px(context, 113f)
    /**
     * Although lazy, this list is first read in init, so it is always created while the container
     * is built.
     */
    val qaHorListView by lazy {
        QaCardHorizontalView(context)
    }

    init {
        orientation = VERTICAL
        // Inflated without a parent, so its size and margin come from lp; a click asks the handler
        // to hide the strip.
        val inflate = LayoutInflater.from(context).inflate(R.layout.liveshow_playback_entrance_fold_layout, null, false)
        val lp = LinearLayout.LayoutParams(DeviceUtil.ScreenInfo.dp2px(context, 60.9f),
                DeviceUtil.ScreenInfo.dp2px(context, 27.8f))
        lp.leftMargin = DeviceUtil.ScreenInfo.dp2px(context, 9f)
        addView(inflate, lp)
        inflate?.setOnClickListener {
            qaCardsHandler?.onHideArrowClick()
        }
        val lp2 = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        lp2.topMargin = DeviceUtil.ScreenInfo.dp2px(context, 8f)
        addView(qaHorListView, lp2)
        // A row tap looks the model up by position. A tap on the row's button sends the card
        // straight to onGoDetailClick.
        qaHorListView?.mAdapter?.setOnItemClickListener(object : OnItemClickListener<LiveQaCardInfoBean> {
            override fun onItemClick(view: View?, viewHolder: BaseViewHolder<*>?, position: Int) {
                var model = qaHorListView?.mAdapter?.getModel(position)
                handelOnItemClick(model, position)
            }

            override fun onBtnClick(data: LiveQaCardInfoBean) {
                qaCardsHandler?.onGoDetailClick(data)
            }
        })
    }

    override fun getFinalHeight(): Int {
        return mHeight
    }


    /**
     * Every intercepted touch is passed to the handler first. The result of super is returned
     * unchanged, so the handler cannot alter interception.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        qaCardsHandler?.onTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * A null model is ignored. Otherwise the handler is told first, then asking flags are updated,
     * then the list scrolls to the tapped position.
     */
    private fun handelOnItemClick(qaCardInfoBean: LiveQaCardInfoBean?, position: Int) {
        if (qaCardInfoBean == null) {
            return
        }
        qaCardsHandler?.onQaCardItemClick(position, qaCardInfoBean)
        handleQACardSelected(qaCardInfoBean)
        scrollSelectionPosition(position)
    }

    /**
     * Only the passed card ends up with asking set. If it is not in the list, no listed card
     * does. The list is then scrolled to the first card with the same id.
     */
    fun handleQACardSelected(qaCardInfoBean: LiveQaCardInfoBean?) {
        qaHorListView?.mAdapter?.dataList?.map {
            it.asking = false
        }
        qaCardInfoBean?.asking = true
        qaCardInfoBean?.let {
            performCurrentSelected(it.id.toString())
        }
    }

    /**
     * Despite the parameter name, both callers pass an adapter position, not a card id.
     */
    fun scrollSelectionPosition(selectionId: Int) {
        qaHorListView?.notifySelected(selectionId)
    }

    /**
     * The list is replaced and listeners are told before selection. Selection is posted so it runs
     * after this call returns, against the new data.
     */
    fun bindDataList(qaCardList: List<LiveQaCardInfoBean>, qaCardInfoBean: LiveQaCardInfoBean?) {
        qaHorListView?.setData(qaCardList)
        qaHorListView?.dataChangeListener?.onDataSetChange()
        post {
            qaCardInfoBean?.let {
                handleQACardSelected(it)
            }
        }
    }

    /**
     * Linear search comparing ids as strings, e.g. id 42 matches "42". The first match is scrolled
     * to. No match or an empty adapter leaves the scroll unchanged.
     */
    fun performCurrentSelected(sectionId: String) {
        qaHorListView?.apply {
            var adapter = mAdapter
            var itemCount = adapter?.itemCount ?: 0
            for (index in 0 until itemCount) {
                val data = adapter?.getModel(index)
                if (TextUtils.equals(data?.id.toString(), sectionId)) {
                    scrollSelectionPosition(index)
                    break
                }
            }
        }
    }


    /**
     * Horizontal list that renders each card with LiveQaCardItemHolder inflated from the shared
     * Q&A item layout.
     */
    class QaCardHorizontalView(context: Context) : BaseRecyclePageView<LiveQaCardInfoBean>(context) {
        override fun configRv() {
            defaultHorizontalRvConfig()
        }


        override fun makeNewAdapter(): BaseRecyclerAdapter<LiveQaCardInfoBean> {
            return SimpleAdapterHelper.create(context)
                    .register(LiveQaCardInfoBean::class.java,
                            R.layout.liveshow_qa_card_list_item,
                            LiveQaCardItemHolder::class.java
                    ).apply()
        }

    }

    /**
     * Callbacks the container reports to. All of them are skipped while qaCardsHandler is null.
     */
    interface IQaCardsHandlerProxy {
        fun onQaCardItemClick(position: Int, shoppingModel: LiveQaCardInfoBean?)
        fun onGoDetailClick(shoppingModel: LiveQaCardInfoBean?)
        fun onHideArrowClick()
        fun onTouch(ev: MotionEvent?)
    }
}
